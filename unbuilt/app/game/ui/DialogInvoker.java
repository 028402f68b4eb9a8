/*
 * Recomposes one of three game screen parts, header, board or controls, for the captured view
 * model and modifier, choosing by kind. invoke unboxes the composer and flag arguments and hands
 * them to drawContent, which forwards the captured flags rather than the incoming value.
 */
package app.game.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.utils.ComposeSupport;

import game.GameViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import parts.GamePartsKt;

public final class DialogInvoker extends Lambda implements Function2 {

    /**
     * 0 draws GameHeader, 1 draws GameBoard, and any other value draws GameControls.
     */
    public final int kind;
    public final GameViewModel viewModel;
    public final Modifier modifier;
    public final int flags;
    public final int flags2;

    public DialogInvoker(GameViewModel viewModel, Modifier modifier, int flags, int flags2, int kind) {
        super(2);
        this.kind = kind;
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.flags = flags;
        this.flags2 = flags2;
    }

    public final void drawContent(Composer composer, int changed) {
        GameViewModel vm = viewModel;
        Modifier mod0 = modifier;
        switch (kind) {
            case 0:
                // Bit 0 is set on the captured flags before they pass through updateChangedFlags,
                // while flags2 is passed on as captured; the other two branches do the same.
                GamePartsKt.GameHeader(vm, mod0, composer, ComposeSupport.updateChangedFlags(flags | 1), flags2);
                return;
            case 1:
                GamePartsKt.GameBoard(vm, mod0, composer, ComposeSupport.updateChangedFlags(flags | 1), flags2);
                return;
            default:
                GamePartsKt.GameControls(vm, mod0, composer, ComposeSupport.updateChangedFlags(flags | 1), flags2);
                return;
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The second argument must be a Number, or the cast throws ClassCastException.
        int changed = ((Number) changedArg).intValue();
        drawContent(composer, changed);
        return Unit.INSTANCE;
    }
}
