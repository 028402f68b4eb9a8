/*
 * Function reference recorded as GameViewModel.onExit; when invoked, it launches a
 * GameFlowCoroutine for the bound view model in that view model's scope.
 */
package app.game.ui;

import app.utils.Coroutines;

import com.bumptech.glide.ComposeFunctions;

import game.GameFlowCoroutine;
import game.GameViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ExitAction extends FunctionReferenceImpl implements Function0 {

    public ExitAction(GameViewModel viewModel) {
        super(0, viewModel, GameViewModel.class, "onExit", "onExit()V");
    }

    @Override
    public final Object invoke() {
        GameViewModel viewModel = (GameViewModel) this.receiver;
        // Throws NullPointerException here if the bound receiver is null, before any coroutine is
        // launched.
        viewModel.getClass();
        Coroutines.launch(ComposeFunctions.viewModelScope(viewModel), null, 0, new GameFlowCoroutine(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
