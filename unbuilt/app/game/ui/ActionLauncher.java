/*
 * Zero-argument click action that launches one of four sheet continuations in the captured
 * coroutine scope, choosing by kind. The constructor used sets the kind: the first fixes 0, the
 * second fixes 1, and the third takes any value; perform then dispatches on it. Kinds 2 and above
 * also put the view model's game state back to Init before launching.
 */
package app.game.ui;

import androidx.compose.material3.DrawerState;

import app.utils.Coroutines;

import game.GameState;
import game.GameViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

public final class ActionLauncher extends Lambda implements Function0 {

    /**
     * Selects the branch in perform: 0 launches SheetHideContinuation, 1
     * SheetAutoCloseContinuation, 2 SheetShowContinuation, and any other value
     * SheetCollapseContinuation.
     */
    public final int kind;
    public final CoroutineScope scope;
    public final DrawerState sheetState;
    public final GameViewModel viewModel;

    public ActionLauncher(CoroutineScope scope, GameViewModel viewModel, DrawerState sheetState) {
        super(0);
        this.kind = 0;
        this.scope = scope;
        this.viewModel = viewModel;
        this.sheetState = sheetState;
    }

    /**
     * Takes the same three values as the first constructor, but the swapped parameter order fixes
     * kind to 1.
     */
    public ActionLauncher(CoroutineScope scope, DrawerState sheetState, GameViewModel viewModel) {
        super(0);
        this.kind = 1;
        this.scope = scope;
        this.sheetState = sheetState;
        this.viewModel = viewModel;
    }

    public ActionLauncher(GameViewModel viewModel, CoroutineScope scope, DrawerState sheetState, int kind) {
        super(0);
        this.kind = kind;
        this.viewModel = viewModel;
        this.scope = scope;
        this.sheetState = sheetState;
    }

    public final void perform() {
        GameState init = GameState.Init;
        GameViewModel vm = viewModel;

        switch (kind) {
            case 0:
                Coroutines.launch(scope, null, 0, new SheetHideContinuation(sheetState, vm, null), 3);
                return;
            case 1:
                Coroutines.launch(scope, null, 0, new SheetAutoCloseContinuation(sheetState, vm, null), 3);
                return;
            case 2:
                // The state is written before the launch call, so it is already Init when the
                // continuation is created.
                vm.gameState.setValue(init);
                Coroutines.launch(scope, null, 0, new SheetShowContinuation(sheetState, null), 3);
                return;
            default:
                vm.gameState.setValue(init);
                // Any kind other than 0, 1 or 2 ends up here, so it also resets the state.
                Coroutines.launch(scope, null, 0, new SheetCollapseContinuation(sheetState, null), 3);
                return;
        }
    }

    @Override
    public final Object invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
