/*
 * Turns a cell value into the text drawn in the cell, according to kind. A null, zero or negative
 * value gives an empty string.
 */
package app.view;

/**
 * Shows values as symbols (setting typeShowNumbers). kind 1: numbers only (ALL_NUM); kind 2:
 * 1-9 then letters A, B, ... from 10 (STANDARD); kind 0: letters only, 1 = A (ALL_ALP).
 */
public final class CellTextFormatter implements CellTextProvider {
    public final int kind;
    /** The setting this formatter shows. */
    public final InputMode mode;

    public CellTextFormatter(int kind) {
        this.kind = kind;
        this.mode = kind == 1 ? InputMode.ALL_NUM : kind == 2 ? InputMode.STANDARD : InputMode.ALL_ALP;
    }

    @Override
    public String format(Integer value) {
        if (value == null || value <= 0) {
            return "";
        }
        int v = value;
        switch (kind) {
            case 0:
                // Value 1 gives "A" and value 3 gives "C".
                return String.valueOf((char) ('A' + v - 1));
            case 2:
                // Value 9 stays "9", 10 gives "A" and 11 gives "B".
                return v <= 9 ? String.valueOf(v) : String.valueOf((char) ('A' + v - 10));
            default:
                // Kind 1 and any other kind print the number itself.
                return String.valueOf(v);
        }
    }
}
