package game;

import functions.Action2;
import lang.Sentinel;
import runtime.FunctionReference;

public final class CellClickHandler extends FunctionReference implements Action2 {
    public final int kind;

    /**
     * kind 1 names onLongClickCell; any other kind names onClickCell.
     */
    public CellClickHandler(int kind, Object receiver) {
        super(2, receiver, GameViewModel.class, kind !=1 ? "onClickCell" : "onLongClickCell", kind != 1 ? "onClickCell(II)V" : "onLongClickCell(II)V");
        this.kind = kind ;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int p11 = ((Number) p1).intValue();
        int n = ((Number) p2).intValue();
        p2 = Sentinel.INSTANCE;
        Object target = this.receiver;
        int p1_ = p11;
        int p2_ = n;
        p11 = this.kind ;
        // kind 0 opens the cell; every other kind flags it.
        switch (p11) {
            case 0:

        ((GameViewModel) target).openCell(p1_, p2_);
        break;


            default:
                ((GameViewModel) target).flagCell(p1_, p2_);

        }

        // Always returns the shared sentinel.
        return p2;
    }
}
