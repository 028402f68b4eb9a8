/*
 * Keeps coroutine context elements as an immutable linked chain: each node holds one element and
 * the context to its left, and the rightmost element was added last. fold walks from the oldest
 * element to the newest. get searches from the newest back, and minusKey copies only the nodes to
 * the right of the removed one. equals ignores order, comparing size and looking up every element
 * by its key.
 */
package coroutine.context

import java.io.Serializable

internal class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun <K5 : CoroutineContext.Element> get(key: CoroutineContext.Key<K5>): K5? {
        var cur = this
        while (true) {
            // Example: CombinedContext(C, CombinedContext(B, A)) checks C, then B, then asks A
            // directly.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // If the key is absent, newLeft is the same object and this node is returned without
        // allocating. If nothing would remain on the left, the lone element stands in for the
        // node.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because the innermost node counts its element and its non-combined left.
        // Example: CombinedContext(C, CombinedContext(B, A)) gives 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The innermost left is taken as a single element.
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is CombinedContext && other.size() == size() && other.containsAll(
            this
        )
    }
    override fun hashCode(): Int {
        // Recursing through left makes this the sum of all element hashes, which stays independent
        // of order like equals.
        return left.hashCode() + element.hashCode()
    }
    /**
     * Folding oldest first prints, for example, "[A, B, C]".
     */
    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
