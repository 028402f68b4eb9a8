/*
 * Forwards values to a downstream collector in one of two modes, fixed by which constructor built
 * it. Mode 0 emits a value only when its selected key is not equivalent to the last forwarded key,
 * which is kept in the shared state holder. Mode 1 passes each value, the context, a value from
 * b_2.u and a wrapped downstream to c_2.w.
 */
package flow

import f9.a0_2
import fe.y_2
import la.c_2
import coroutine.context.h_2
import rd.e_2
import sd.t_2
import ua.b_2

class TransformingCollector : NextCollector {
    // 0: forwards only values whose key differs from the previous one, 1: emits within the given context
    private val label: Int
    private val source: Any?
    private val state: Any?
    private val next: Any?

    private constructor(label: Int, source: Any?, state: Any?, next: Any?) : super() {
        this.label = label
        this.source = source
        this.state = state
        this.next = next
    }

    constructor(source: DistinctSpec, state: t_2, next: NextCollector) : this(0, source, state, next)

    constructor(next: NextCollector, context: h_2) : this(
        1,
        context,
        b_2.u(context),
        y_2(next, null)
    )

    override suspend fun emit(value: Any?) {
        if (this.label == 0) {
            val key = (source as DistinctSpec).keySelector.t(value)
            val lastKeyState = state as t_2

            // The sentinel a0_2.K means nothing has been forwarded yet, so the first value always
            // passes; with plain equality, keys 1, 1, 2 forward only the first and third values.
            if (lastKeyState.B === a0_2.K || !(source.areEquivalent.q(lastKeyState.B, key) as Boolean)) {
                lastKeyState.B = key
                (next as NextCollector).emit(value)
            }
            return
        }

        c_2.w(source as h_2, value, state, next as e_2)
    }
}
