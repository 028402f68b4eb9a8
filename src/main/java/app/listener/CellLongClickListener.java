/*
 * Called with the board cell view itself when that cell is pressed.
 */
package app.listener;

import app.view.CellView;

/** Hears a long press (or the very first tap) on a board cell. */
public interface CellLongClickListener {
    void onCellClick(CellView cell);
}
