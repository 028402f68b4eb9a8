/*
 * Declares a single callback that draws through a ContentDrawer.
 */
package app.sudoku;

import nodes.ContentDrawer;

public interface DrawListener {
    void draw(ContentDrawer contentDrawer);
}
