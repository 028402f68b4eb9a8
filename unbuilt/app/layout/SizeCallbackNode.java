/*
 * Modifier element that reports size changes to a callback and skips any report equal to the last
 * one seen. lastSize is its only mutable state. onSizeChanged compares against it with
 * IntSize.areEqual; on a difference it wraps the new size in IntSize for the callback, then stores
 * it. Equality and hashing use the callback only, so lastSize never affects whether two nodes are
 * equal.
 */
package app.layout;

public final class SizeCallbackNode extends formatting.TimeFormatter implements SizeListener {
    public final functions.CellLongClickListener callback;
    public long lastSize;

    public SizeCallbackNode(app.sudoku.SizeCallback callback) {
        super(androidx.compose.ui.platform.i0_2.J);
        this.callback = callback;
        // The starting value is built from Integer.MIN_VALUE twice, and a first report must differ
        // from it to reach the callback.
        long initialSize = com.bumptech.glide.e_2.b(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.lastSize = initialSize;
    }

    @Override
    public void onSizeChanged(long size) {
        if (!units.IntSize.areEqual(lastSize, size)) {
            // The callback runs before lastSize is updated, so if it throws, the same size is
            // delivered again on the next call.
            callback.invoke(new units.IntSize(size));
            this.lastSize = size;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SizeCallbackNode)) {
            return false;
        }
        functions.CellLongClickListener otherCallback = ((SizeCallbackNode) other).callback;
        return core.Coroutines.areEqual(callback, otherCallback);
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }

    @Override
    public final boolean matches(final functions.CellLongClickListener predicate) {
        return core.ModifierElements.matches(this, predicate);
    }

    @Override
    public final modifier.ModifierChain combine(final modifier.ModifierChain other) {
        return core.ModifierElements.combine(this, other);
    }

    @Override
    public final Object fold(final Object initial, final functions.PairFunction operation) {
        return operation.invoke(initial, this);
    }
}
