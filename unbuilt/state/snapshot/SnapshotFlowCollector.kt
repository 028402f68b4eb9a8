package state.snapshot

import kotlinx.coroutines.suspendCancellableCoroutine
import sync.Gate

/**
 * [FrameClock] that holds back frame requests while its [gate] is closed and
 * then forwards them to [upstream].
 */
class SnapshotFlowCollector(
    val upstream: FrameClock
) : FrameClock {

    val gate = Gate(2)

    override suspend fun <R> withFrame(onFrame: (Long) -> R): R {
        // An open gate forwards straight to upstream without suspending.
        if (!gate.isOpen()) {
            // Wait until the gate opens; a cancelled waiter is taken off the list again.
            suspendCancellableCoroutine<Unit> { continuation ->
                synchronized(gate.lock) { (gate.awaiters as MutableList<Any>).add(continuation) }
                continuation.invokeOnCancellation {
                    synchronized(gate.lock) { (gate.awaiters as MutableList<Any>).remove(continuation) }
                }
            }
        }
        // Reached directly when the gate is open, or after the waiter is resumed. Cancellation
        // throws before this line.
        return upstream.withFrame(onFrame)
    }

    fun releaseGate() {
        synchronized(gate.lock) { gate.opened = false }
    }
}
