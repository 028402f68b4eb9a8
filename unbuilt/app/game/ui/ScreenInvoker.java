/*
 * Recomposes either the game overlay or the game panel, passing both the same snackbar state, view
 * model and two callbacks, chosen by kind. invoke unboxes the composer and flag and passes them to
 * drawContent, which forwards the captured flags rather than the incoming value.
 */
package app.game.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.utils.ComposeSupport;

import game.GameViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import overlay.OverlayKt;

import panel.PanelKt;

public final class ScreenInvoker extends Lambda implements Function2 {

    /**
     * 0 draws GameOverlay; any other value draws GamePanel.
     */
    public final int kind;
    public final State snackbarState;
    public final GameViewModel viewModel;
    /**
     * Passed unchanged to whichever screen is drawn, as is onAction.
     */
    public final Function0 onBack;
    public final Function0 onAction;
    public final int flags;
    public final int flags2;

    public ScreenInvoker(State snackbarState, GameViewModel viewModel, Function0 onBack, Function0 onAction, int flags, int flags2, int kind) {
        super(2);
        this.kind = kind;
        this.snackbarState = snackbarState;
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.onAction = onAction;
        this.flags = flags;
        this.flags2 = flags2;
    }

    public final void drawContent(Composer composer, int changed) {

        switch (kind) {
            case 0: {
                // Bit 0 is set on the captured flags before updateChangedFlags, and flags2 goes
                // through as captured; the panel branch below does the same.
                OverlayKt.GameOverlay(
                        snackbarState,
                        viewModel,
                        onBack,
                        onAction,
                        composer,
                        ComposeSupport.updateChangedFlags(flags | 1),
                        flags2);
                return;
            }
            default: {
                PanelKt.GamePanel(
                        snackbarState,
                        viewModel,
                        onBack,
                        onAction,
                        composer,
                        ComposeSupport.updateChangedFlags(flags | 1),
                        flags2);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        // Throws ClassCastException unless the first argument is a Composer and the second a
        // Number.
        drawContent((Composer) composer, ((Number) flag).intValue());
        return Unit.INSTANCE;
    }
}
