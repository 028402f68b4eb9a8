/*
 * Chains suspended callers so that one call to r releases them all.
 */
package app.support

import app.layout.d0_2
import app.layout.k_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CancellableJob : d0_2 {
    var job : Continuation<Unit>? = null
    var isCancelled = false

    // suspends until the next call or until the first placement
    suspend operator fun invoke() {
        // Each call replaces job with its own continuation and, once resumed, resumes the one it
        // replaced, so cancelling unwinds the chain newest first.
        if (isCancelled) return
        val currentJob = job
        suspendCoroutine<Unit> { job = it }
        currentJob?.resume(Unit)
    }

    /**
     * Only the first call acts; after it, invoke returns without suspending.
     */
    override fun r(e: k_2) {
        if (!isCancelled) {
            isCancelled = true
            job?.resume(Unit)
            job = null
        }
    }
}
