/*
 * Models one cell and works out its peers when it is built: the other cells in its row, column and
 * box. Conflict checks then need no scan of the board. Each cell keeps, for every value, a count
 * of its peers holding that value. These counts stay current only if each placement and removal is
 * reported through updateCandidate, and isValidValue reads them. toggleCandidate writes the value,
 * clears the check mark, recomputes invalid against the solution, may report a wrong entry, and
 * then notifies through refresh.
 */
package cell;

import app.game.BoardSize;
import kotlin.jvm.functions.Function1;

/**
 * One board cell: the single cell model of the game (the screen, the engine and the saves all use
 * it). Holds the solution, the given flag, the entered value, pencil marks and the display flags
 * the engine sets; refresh() tells the screen that the cell changed.
 */
public final class Cell {
    public final BoardSize size;
    public final int index;
    /** Solution value of the cell. */
    public final int solution;
    /** True for a given (task) cell, which never changes. */
    public final boolean fixed;
    /**
     * Null means empty; a given cell starts with its solution value.
     */
    private Integer value;
    /** Pencil marks, index value - 1; null for given cells. */
    public final boolean[] masks;
    /** Indices of the cells sharing a row, column or box with this one. */
    public final int[] regionValues;
    /** For each value, how many cells of regionValues hold it. */
    private final int[] peerCounts;
    /** The value whose conflicts are checked (the cell's own value). */
    public Integer hintValue;
    /** The value conflicts with an equal value in the row, column or box. */
    public boolean hasError;
    /** The entered value differs from the solution. */
    public boolean invalid;
    /** Marked wrong by the check button. */
    public boolean markedWrong;
    /** Holds the highlighted (help) value. */
    public boolean matchesActive;
    /** The highlighted value when it is among the pencil marks, else null. */
    public Integer displayedValue;
    /** The selected cell. */
    public boolean inActiveRegion;
    /** Shares a row, column or box with the selected cell. */
    public boolean sameValueCandidate;
    /** Shown (the game runs); hidden while paused. */
    public boolean selected;
    /** Called with the index on every change. */
    public Function1 valueAction;
    /** Called with true when a wrong value is entered. */
    public Function1 selectAction;

    public Cell(BoardSize size, int index, int solution, boolean given) {
        this.size = size;
        this.index = index;
        this.solution = solution;
        this.fixed = given;
        this.value = given ? Integer.valueOf(solution) : null;
        // Given cells get no pencil-mark array, so callers must handle null masks.
        this.masks = given ? null : new boolean[size.size];
        // The counts start at zero even for given cells; they change only through later
        // updateCandidate calls.
        this.peerCounts = new int[size.size];
        int n = size.size;
        // On a 9x9 board with 3x3 boxes, index 40 is row 4 and column 4, and its box starts at row
        // 3, column 3.
        int row = index / n, col = index % n;
        int boxRow = row / size.boxHeight * size.boxHeight, boxCol = col / size.boxWidth * size.boxWidth;
        // The set removes the overlap between row, column and box while keeping insertion order,
        // so a 9x9 cell ends with 8 + 8 + 4 = 20 peers.
        java.util.LinkedHashSet<Integer> peers = new java.util.LinkedHashSet<>();
        for (int k = 0; k < n; k++) {
            peers.add(row * n + k);
            peers.add(k * n + col);
        }
        for (int r = boxRow; r < boxRow + size.boxHeight; r++) {
            for (int c = boxCol; c < boxCol + size.boxWidth; c++) {
                peers.add(r * n + c);
            }
        }
        // The cell is added once through its own row and once through its column, so it is removed
        // here.
        peers.remove(index);
        this.regionValues = new int[peers.size()];
        int i = 0;
        for (Integer p : peers) {
            regionValues[i++] = p;
        }
    }

    public Integer getValue() {
        return value;
    }

    public boolean[] getMasks() {
        return masks;
    }

    /** Tells the listener that this cell changed. */
    public void refresh() {
        if (valueAction != null) {
            valueAction.invoke(index);
        }
    }

    /** True when fewer than limit cells of the row, column or box hold value. */
    public boolean isValidValue(int value, int limit) {
        // Values outside 1..size always count as valid. With limit 1, any peer already holding the
        // value makes it invalid.
        return value < 1 || value > peerCounts.length || peerCounts[value - 1] < limit;
    }

    /** A value was put (delta 1) or removed (delta -1) at target; counts it when target is a peer. */
    public void updateCandidate(Integer target, int value, int delta) {
        if (target == null || value < 1 || value > peerCounts.length) {
            return;
        }
        for (int peer : regionValues) {
            // A linear scan of the peers; a target outside them, including the cell's own index,
            // changes nothing.
            if (peer == target) {
                // delta is added as given, so placements and removals must be reported in pairs to
                // keep the count right.
                peerCounts[value - 1] += delta;
                return;
            }
        }
    }

    /**
     * Writes newValue (null clears) into this cell. A wrong value reports itself through
     * selectAction when report is set (entries, hints, loading; not undo).
     */
    public void toggleCandidate(int value, Integer newValue, boolean report) {
        this.value = newValue;
        this.hintValue = newValue;
        this.markedWrong = false;
        // Clearing with null is never invalid. Unboxing compares the numbers, so an Integer equal
        // to the solution matches.
        this.invalid = newValue != null && newValue != solution;
        // Given cells never report. When a report fires, it runs before refresh.
        if (invalid && report && !fixed && selectAction != null) {
            selectAction.invoke(Boolean.TRUE);
        }
        refresh();
    }

    /** Re-shows the cell after a neighbour lost its value. */
    public void updateNeighbours(int changed) {
        // Only re-renders the cell. Peer counts are not touched here, so updateCandidate must be
        // called separately.
        refresh();
    }
}
