/*
 * Disposable-effect body that, only when enabled is false, launches a ReleaseFocusBlock built from
 * the interaction channel and modifier node on the given scope.
 */
package app.sudoku;

import base.ParamBase;
import coroutines.LaunchScope;
import fn.CellLongClickListener;
import holders.ValueHolder;
import interaction.InteractionChannel;
import state.snapshot.DisposableEffectScope;
import util.Coroutines;

public final class EffectDisposableLambda extends ParamBase implements CellLongClickListener {
    public final boolean enabled;
    public final LaunchScope scope;
    public final ValueHolder modifierNode;
    public final InteractionChannel interactions;

    public EffectDisposableLambda(boolean z, LaunchScope coroutineScope, ValueHolder longPressInteractionNode, InteractionChannel interactionChannel) {
        super(1);
        this.enabled = z;
        this.scope = coroutineScope;
        this.modifierNode = longPressInteractionNode;
        this.interactions = interactionChannel;
    }

    @Override
    public final Object invoke(Object obj) {
        Coroutines.checkParam((DisposableEffectScope) obj, "$this$DisposableEffect");
        // Both branches return an EmptyDisposable, so disposing the effect releases nothing; the
        // release job is launched only when the effect starts with enabled false.
        if (!this.enabled) {
            ReleaseFocusBlock releaseBlock = new ReleaseFocusBlock(interactions, modifierNode, null);
            Coroutines.launch(scope, null, 0, releaseBlock, 3);
            return new EmptyDisposable(0);
        }
        return new EmptyDisposable(0);
    }
}
