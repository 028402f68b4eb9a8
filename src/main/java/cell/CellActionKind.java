/*
 * Lists the eight cell-action constants. Reordering them changes every ordinal that the code
 * switching on them sees.
 */
package cell;

/** What a CellAction does to the cells; SudokuGame.applyAction switches on this order. */
public enum CellActionKind {
    HELP_CELL,
    ACTIVE_CELL,
    INPUT_POSSIBLE_VAL,
    CLEAR_ONLY_POSSIBLES,
    CLEAR_ONLY_VALUE,
    INPUT_VALUE,
    SHOW,
    HIDE
}
