/*
 * Shared singleton whose onCellClick does nothing, for places that need a CellLongClickListener
 * but no long-press behavior.
 */
package app.handlers;

import app.listener.CellLongClickListener;
import app.view.CellView;

/** A cell long-press listener that does nothing. */
public final class DefaultCellListener implements CellLongClickListener {
    public static final DefaultCellListener INSTANCE = new DefaultCellListener();

    private DefaultCellListener() {
    }

    @Override
    public void onCellClick(CellView cell) {
    }
}
