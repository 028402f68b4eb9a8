/*
 * Coroutine body launched by GameViewModel.openCell that opens one cell on the game held by the
 * view model.
 */
package game;

import coroutine.Continuation;
import functions.Action2;
import lang.Sentinel;
import result.Results;
import suspend.SuspendLambda;

public final class ClickCellTask extends SuspendLambda implements Action2 {
    public final GameViewModel model;
    public final int row;
    public final int column;

    public ClickCellTask(GameViewModel model, int row, int column, Continuation completion) {
        super(2, completion);
        this.model = model;
        this.row = row;
        this.column = column;
    }

    /**
     * Builds a fresh task with the same model and cell for each run, bound to the given
     * completion; value is ignored.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        int row = this.row;
        int column = this.column;
        return new ClickCellTask(this.model, row, column, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Results.throwOnFailure(result);
        GameViewModel model = this.model;
        int row = this.row;
        int column = this.column;
        // Calls the inner game directly, because GameViewModel.openCell would only launch another
        // task instead of opening the cell.
        model.game.openCell(row, column);
        return Sentinel.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 must be a Continuation; the new task starts with Sentinel.INSTANCE as its resume
        // value.
        return ((ClickCellTask)this.create(p1, (Continuation)p2)).invokeSuspend(Sentinel.INSTANCE);
    }
}
