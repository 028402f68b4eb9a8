/*
 * Holds one shared starting Cell that views show before they are bound to a real board cell.
 */
package app.model;

import app.game.BoardSize;
import cell.Cell;

/** Cell states the views start from. */
public final class CellStates {
    /** An empty, unselected cell: every highlight layer hidden. */
    public static final Cell INITIAL = new Cell(BoardSize.SIZE_EMPTY, 0, 0, false);

    private CellStates() {
    }
}
