/*
 * Turns touch callbacks on a MinesGridView into grid actions, with kind choosing the behaviour.
 * Kind 0 maps a tap's x and y to a column and row and calls the controller's click handler. Kind 1
 * does the same with the long-click handler, and any higher kind pans the board by the given
 * deltas. Cell coordinates go to the handler column first, or row first when the view reports
 * isReversed.
 */
package app.game.ui;

import functions.BinaryFunction;
import game.BoardViewController;
import lambdas.ParamBase;
import shared.Sentinel;

public final class BoardTouchHandler extends ParamBase implements BinaryFunction {
    public final MinesGridView view;
    // Selects which of the merged lambda bodies runs.
    public final int kind;

    public BoardTouchHandler(MinesGridView view, int kind) {
        super(2);
        this.kind = kind;
        this.view = view;
    }

    /**
     * Dispatches a cell click or long click, not a drag. It returns null when either coordinate
     * maps to no cell or the view has no controller, and returns Sentinel.INSTANCE once a handler
     * has been called.
     */
    public final Sentinel handleDrag(float x, float y) {
        Sentinel sentinel = null;
        int i = this.kind;
        MinesGridView minesGridView = this.view;
        switch (i) {
            case 0:
                Number column = MinesGridView.columnAt(minesGridView, x);
                if (column != null) {
                    int columnIndex = column.intValue();
                    Number row = MinesGridView.rowAt(minesGridView, y);
                    if (row != null) {
                        int rowIndex = row.intValue();
                        // With isReversed true the handler receives (row, column), otherwise
                        // (column, row). For a tap on column 3, row 5, that is (5, 3) instead of
                        // (3, 5).
                        if (minesGridView.isReversed()) {
                            BoardViewController controller = minesGridView.gridModel;
                            if (controller != null) {
                                controller.clickHandler.invoke(Integer.valueOf(rowIndex), Integer.valueOf(columnIndex));
                                sentinel = Sentinel.INSTANCE;
                            }
                        } else {
                            BoardViewController controller2 = minesGridView.gridModel;
                            if (controller2 != null) {
                                controller2.clickHandler.invoke(Integer.valueOf(columnIndex), Integer.valueOf(rowIndex));
                                sentinel = Sentinel.INSTANCE;
                            }
                        }
                    }
                }
                return sentinel;
            // Kind 1, and any other kind that reaches this point, uses longClickHandler. invoke
            // only sends kinds 0 and 1 to this method.
            default:
                Number longColumn = MinesGridView.columnAt(minesGridView, x);
                if (longColumn != null) {
                    int longColumnIndex = longColumn.intValue();
                    Number longRow = MinesGridView.rowAt(minesGridView, y);
                    if (longRow != null) {
                        int longRowIndex = longRow.intValue();
                        if (minesGridView.isReversed()) {
                            BoardViewController controller3 = minesGridView.gridModel;
                            if (controller3 != null) {
                                controller3.longClickHandler.invoke(Integer.valueOf(longRowIndex), Integer.valueOf(longColumnIndex));
                                sentinel = Sentinel.INSTANCE;
                            }
                        } else {
                            BoardViewController controller4 = minesGridView.gridModel;
                            if (controller4 != null) {
                                controller4.longClickHandler.invoke(Integer.valueOf(longColumnIndex), Integer.valueOf(longRowIndex));
                                sentinel = Sentinel.INSTANCE;
                            }
                        }
                    }
                }
                return sentinel;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return handleDrag(((Number) obj).floatValue(), ((Number) obj2).floatValue());
            case 1:
                return handleDrag(((Number) obj).floatValue(), ((Number) obj2).floatValue());
            default:
                // The deltas are subtracted, so with offsetX 100 and dx 30 the new offsetX is 70.
                // centerGrid runs after both offsets are set and before invalidate.
                float dx = ((Number) obj).floatValue();
                float dy = ((Number) obj2).floatValue();
                MinesGridView minesGridView = this.view;
                minesGridView.setOffsetX(minesGridView.getOffsetX() - dx);
                minesGridView.setOffsetY(minesGridView.getOffsetY() - dy);
                minesGridView.centerGrid();
                minesGridView.invalidate();
                return Sentinel.INSTANCE;
        }
    }
}
