/*
 * Modifier element that passes each coordinates update straight to its wrapped callback. Its
 * identity is the callback alone: equals compares callbacks through areEqual and hashCode reuses
 * the callback's hash, so two owners wrapping the same callback count as equal. Matching and
 * chaining are handed to ModifierElements, and fold treats this object as one element.
 */
package app.layout;

public final class CallbackOwner extends formatting.TimeFormatter implements CallbackModifier {
    public final functions.CellLongClickListener callback;

    public CallbackOwner(functions.CellLongClickListener callback) {
        super(androidx.compose.ui.platform.i0_2.J);
        core.Coroutines.requireParam(callback, "callback");
        this.callback = callback;
    }

    @Override
    public void onUpdate(LayoutCoordinates coordinates) {
        callback.invoke(coordinates);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallbackOwner)) {
            return false;
        }
        functions.CellLongClickListener otherCallback = ((CallbackOwner) other).callback;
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
        // A single element folds in one step: the operation gets the accumulated value and this
        // element, and its result is returned.
        return operation.invoke(initial, this);
    }
}
