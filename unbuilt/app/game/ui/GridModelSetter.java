/*
 * A one-argument callback with behaviour chosen by mode. Modes 0 and 1 take a MinesGridView and
 * set the view model's controller as its grid model; BoardScreen uses one of these per tile theme.
 * Any other mode takes a number and passes it as a long to the model's elapsedFlow. invoke returns
 * Sentinel.INSTANCE in all three cases.
 */
package app.game.ui;

import base.ParamBase;
import callbacks.CellLongClickListener;
import common.Sentinel;
import game.GameViewModel;
import runtime.Coroutines;

public final class GridModelSetter extends ParamBase implements CellLongClickListener {
    public final int mode;
    public final GameViewModel model;

    public GridModelSetter(GameViewModel model, int mode) {
        super(1);
        this.mode = mode;
        this.model = model;
    }

    public final void applyModel(MinesGridView minesGridView) {
        int i = this.mode;
        GameViewModel viewModel = this.model;
        switch (i) {
            case 0:
                Coroutines.checkParameter(minesGridView, "it");
                minesGridView.setGridModel(viewModel.controller);
                return;
            default:
                Coroutines.checkParameter(minesGridView, "it");
                minesGridView.setGridModel(viewModel.controller);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Sentinel result = Sentinel.INSTANCE;
        switch (this.mode) {
            case 0:
                applyModel((MinesGridView) obj);
                return result;
            case 1:
                applyModel((MinesGridView) obj);
                return result;
            default:
                // Any Number is accepted. longValue truncates, so a Double of 1.9 is passed on as
                // 1.
                long longValue = ((Number) obj).longValue();
                this.model.elapsedFlow.accept(longValue);
                return result;
        }
    }
}
