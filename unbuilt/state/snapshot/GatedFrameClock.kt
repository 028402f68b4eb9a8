/*
 * Delays each frame request until releaseGate opens the gate, then passes the request to upstream;
 * once the gate is open, requests go straight through. Waiting requests are kept as continuations
 * in the gate's awaiters list, guarded by gate.lock. withFrame adds to that list, and releaseGate
 * drains it in one step under the same lock.
 */
package state.snapshot

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import sync.Gate

/**
 * [FrameClock] that holds back frame requests while its [gate] is closed and
 * then forwards them to [upstream].
 */
class GatedFrameClock(
    val upstream: FrameClock
) : FrameClock {

    val gate = Gate(2)

    override suspend fun <R> withFrame(onFrame: (Long) -> R): R {
        // An open gate forwards straight to upstream without suspending.
        if (!gate.isOpen()) {
            // Wait until the gate opens; a cancelled waiter is taken off the list again. The gate is
            // checked again under the lock, so one opened in between resumes at once.
            suspendCancellableCoroutine<Unit> { continuation ->
                synchronized(gate.lock) {
                    if (gate.opened) continuation.resume(Unit) else (gate.awaiters as MutableList<Any>).add(continuation)
                }
                // The handler is registered even after an immediate resume; removing a
                // continuation that is not in the list changes nothing.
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
        // Opens the gate and resumes every waiting frame request outside the lock.
        val waiters = synchronized(gate.lock) {
            // opened is set under the same lock that withFrame checks before adding a waiter. So
            // each request either sees the open gate and resumes itself, or is already in the list
            // that is drained here, and none is left waiting.
            gate.opened = true
            (gate.awaiters as MutableList<Any>).toList().also { (gate.awaiters as MutableList<Any>).clear() }
        }
        for (waiter in waiters) (waiter as CancellableContinuation<Unit>).resume(Unit)
    }
}
