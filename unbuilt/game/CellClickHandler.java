/*
 * Function reference that forwards a cell click, given as boxed row and column numbers, to a
 * GameViewModel receiver.
 */
package game;

import functions.Action2;
import lang.Sentinel;
import runtime.FunctionReference;

public final class CellClickHandler extends FunctionReference implements Action2 {
    public final int kind;

    public CellClickHandler(int kind, Object receiver) {
        // kind 1 reports the name onLongClickCell; any other kind reports onClickCell.
        super(2, receiver, GameViewModel.class, kind !=1 ? "onClickCell" : "onLongClickCell", kind != 1 ? "onClickCell(II)V" : "onLongClickCell(II)V");
        this.kind = kind ;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int row = ((Number) p1).intValue();
        int column = ((Number) p2).intValue();
        Object target = this.receiver;
        // kind 0 opens the cell and every other kind flags it; the result is always
        // Sentinel.INSTANCE.
        switch (this.kind) {
            case 0:

        ((GameViewModel) target).openCell(row, column);
        break;


            default:
                ((GameViewModel) target).flagCell(row, column);

        }

        return Sentinel.INSTANCE;
    }
}
