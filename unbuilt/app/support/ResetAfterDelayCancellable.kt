/*
 * Runs replayTimes.a with a chosen spec and clears runningState only if that call is not
 * cancelled.
 */
package app.support

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class ResetAfterDelayCancellable(val any : BoolValueAfterDelay, val cons: q.w_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // When the current value is true, cons is kept only if it is q.q0_2, and
        // AnimationDefaults.spec is used otherwise.
        val spec =
            if (any.replayTimes.d.value as Boolean)
                if (cons is q.q0_2) cons
                else AnimationDefaults.spec
            else cons
        try {
            any.run {
                replayTimes.a(
                    z1.g_2(replayDuration),
                    spec
                )
            }
            any.runningState.a(false)
        } catch (e: CancellationException) {
            // a cancelled animation leaves the state as it is
        }
    }

}
