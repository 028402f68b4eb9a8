/*
 * Turns a possibly null cell value into its display text.
 */
package app.view;

/** Gives the symbol shown for a cell value. */
public interface CellTextProvider {
    String format(Integer value);
}
