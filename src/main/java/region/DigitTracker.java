/*
 * Keeps the digit buttons in step with the board. countPlaced adjusts one digit's count, turns its
 * button off once the count reaches boardSize and on again below it, then reports the remaining
 * count. select only clears the checked flag of the old choice.
 */
package region;

import app.common.Counter;
import game2.GameListener;

/**
 * The digit pad's state: the board size, the listener, the digit picked first (or null), one
 * RegionItem per digit (index digit - 1) and how many of each digit are placed.
 */
public final class DigitTracker {
    public int boardSize;
    public GameListener listener = new Counter(0);
    public Integer selectedDigit;
    public RegionItem[] items = new RegionItem[0];
    public int[] placedCounts = new int[0];

    /** A digit was placed (delta 1) or removed (delta -1). */
    public void countPlaced(int value, int delta) {
        // Values outside 1..placedCounts.length are ignored. items must be at least as long, since
        // it is indexed the same way.
        if (value < 1 || value > placedCounts.length) {
            return;
        }
        placedCounts[value - 1] += delta;
        RegionItem item = items[value - 1];
        // With boardSize 9, placing the ninth 5 makes the count 9, so the 5 button turns off and 0
        // remaining is reported.
        boolean enabled = placedCounts[value - 1] < boardSize;
        if (item.enabled != enabled) {
            item.enabled = enabled;
            item.refresh();
        }
        reportRemaining(value);
    }

    /** Picks a digit (null = none); the digit picked before is unchecked. */
    public void select(Integer value) {
        if (selectedDigit != null && !selectedDigit.equals(value) && selectedDigit <= items.length) {
            RegionItem old = items[selectedDigit - 1];
            if (old.checked) {
                old.checked = false;
                old.refresh();
            }
        }
        selectedDigit = value;
    }

    /** Reports how many of value remain to be placed. */
    public void reportRemaining(int value) {
        if (value >= 1 && value <= placedCounts.length) {
            listener.onDigitCountChange(value, boardSize - placedCounts[value - 1]);
        }
    }
}
