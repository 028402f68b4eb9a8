/*
 * Suspending helper whose only step is calling c_2.m with 300L.
 */
package game

import la.c_2

suspend fun delayCoroutine() {
    c_2.m(300L)
}
