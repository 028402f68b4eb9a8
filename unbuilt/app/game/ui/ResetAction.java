/*
 * Zero-argument action that changes the game through the view model, picked by kind: it opens the
 * custom size dialog, restarts at the current board size, or runs the controller.
 */
package app.game.ui;

import game.GameState;
import game.GameViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAction extends Lambda implements Function0 {

    /**
     * 0 sets CustomSizeDialog, 1 and 2 both restart, and any other value calls controller.execute.
     */
    public final int kind;
    public final GameViewModel viewModel;

    public ResetAction(GameViewModel viewModel, int kind) {
        super(0);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    public final void perform() {
        GameState state = GameState.Init;
        GameViewModel vm = viewModel;

        switch (kind) {
            case 0:
                vm.gameState.setValue(GameState.CustomSizeDialog);
                return;
            case 1:
                // The state goes back to Init first, and then the restart reuses the size read
                // from the view model.
                vm.gameState.setValue(state);
                vm.restartWithSize(vm.getBoardSize());
                return;
            case 2:
                vm.gameState.setValue(state);
                vm.restartWithSize(vm.getBoardSize());
                return;
            default:
                vm.controller.execute();
                return;
        }
    }

    @Override
    public final Object invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
