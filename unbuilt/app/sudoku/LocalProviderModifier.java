/*
 * Reads the value stored under SharedKeys.key from each scope it is given and pushes it into the
 * ValueHolder passed at construction. Folding, chaining and predicate checks go to the operation
 * and to MathUtils, as for any single modifier element.
 */
package app.sudoku;

import fn.CellLongClickListener;
import fn.TwoArgFunction;
import locals.SharedKeys;
import modifier.ModifierChain;
import modifierlocal.LocalScope;
import modifierlocal.ModifierLocalReader;
import snapshots.ValueHolder;
import state.snapshot.FloatConsumer;
import util.Coroutines;
import util.MathUtils;

// Copies the value read from the modifier-local scope into the held state.
public final class LocalProviderModifier implements ModifierLocalReader {
    public final ValueHolder owner;

    public LocalProviderModifier(ValueHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object fold(Object initial, TwoArgFunction operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final ModifierChain then(ModifierChain other) {
        return MathUtils.combine(this, other);
    }

    @Override
    public final boolean all(CellLongClickListener predicate) {
        return MathUtils.matchesAll(this, predicate);
    }

    @Override
    public final void onScope(LocalScope scope) {
        // The owner must be a FloatConsumer, since the next line casts it; any other ValueHolder
        // fails with ClassCastException.
        Coroutines.checkParam(scope, "scope");
        ((FloatConsumer) this.owner).update(scope.current(SharedKeys.key));
    }
}
