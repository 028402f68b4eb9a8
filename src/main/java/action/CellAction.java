/*
 * Immutable value holding one cell action: the digit, the index, the action kind, how a mark is
 * toggled and whether the selection is kept. The constructor sets every field once, and no method
 * changes them afterwards.
 */
package action;

import cell.CellActionKind;

/** One action applied to every cell by SudokuGame.applyAction. */
public final class CellAction {
    public final Integer value;
    public final Integer index;
    public final CellActionKind kind;
    /** For INPUT_POSSIBLE_VAL: null flips the mark, FALSE only sets it. */
    public final Boolean toggle;
    public final boolean keepSelection;

    /** The last argument is unused (kept from the call sites). */
    public CellAction(Integer value, Integer index, CellActionKind kind, Boolean toggle, boolean keepSelection, int unused) {
        this.value = value;
        this.index = index;
        this.kind = kind;
        this.toggle = toggle;
        this.keepSelection = keepSelection;
    }
}
