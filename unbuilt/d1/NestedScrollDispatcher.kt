/*
 * Routes each nested scroll call to the object in c when one is set, and otherwise falls back to
 * fixed results. It also hands out the scope that d reads through the replaceable lambda a.
 */
package d1

import be.v_2
import t0.c_2
import z1.l_2

class NestedScrollDispatcher {

    /**
     * The default a reads b again on every call, so setting b after construction changes what d
     * returns.
     */
    var b: v_2? = null

    var c: a_2? = null

    // Supplies the scope returned by d()
    var a: () -> v_2? = { b }

    /**
     * Without c, returns l_2(l_2.b).
     */
    suspend fun a(available: Long, velocity: Long): l_2 =
        c?.h(available, velocity) ?: l_2(l_2.b)

    /**
     * Without c, returns c_2.b.
     */
    fun b(source: Int, available: Long, offset: Long): Long =
        c?.f(source, available, offset) ?: c_2.b

    /**
     * When c is unset, this builds the same fallback as the suspend a.
     */
    suspend fun c(available: Long): l_2 =
        c?.g(available) ?: l_2(l_2.b)

    /**
     * Throws IllegalStateException when a yields null.
     */
    fun d(): v_2 = a.invoke() ?: error(
        "in order to access nested coroutine scope you need to attach dispatcher to " +
            "the `Modifier.nestedScroll` first."
    )
}
