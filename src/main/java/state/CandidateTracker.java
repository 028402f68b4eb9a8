/*
 * Tracks per-value counts and the filled total, and callback hears the total after each change.
 */
package state;

import app.common.Counter;
import game2.GameListener;

/** Counts the values on the board: per value, and filled cells (start) of all cells (end). */
public final class CandidateTracker {
    public int[] values = new int[0];
    public int start;
    public int end;
    public GameListener callback = new Counter(0);
    public final CandidateCounter counter = new CandidateCounter();

    public void adjustCount(int value, int delta) {
        if (value >= 1 && value <= values.length) {
            values[value - 1] += delta;
        }
        // start changes even for a value outside 1..values.length; for example, start 30 of end 81
        // plus a delta of 1 reports 31 of 81.
        start += delta;
        callback.setRange(start, end);
    }
}
