/*
 * Calls replayTimes.d with replayDuration, then sets runningState to false once that call returns.
 */
package app.support

import kotlinx.coroutines.CoroutineScope

class ResetAfterDelay(val any : BoolValueAfterDelay) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        any.run {
            replayTimes.d(z1.g_2(replayDuration))
        }
        any.runningState.a(false)
    }
}
