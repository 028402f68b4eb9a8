package game;

import runtime.NullBase;

/**
 * Serves as the controller's board provider; its value must be a RowTile array.
 */
public final class NullBoardRenderer extends NullBase {
    protected NullBoardRenderer(Object receiver) {

        super(receiver);
    }

}
