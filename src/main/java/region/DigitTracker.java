package region;

import app.common.Counter;
import game2.GameListener;

/**
 * The digit pad's state: B = board size, C = listener, D = the digit picked first (or null),
 * E = one RegionItem per digit (index digit - 1), F = how many of each digit are placed.
 */
public final class DigitTracker {
    public int B;
    public GameListener C = new Counter(0);
    public Integer D;
    public RegionItem[] E = new RegionItem[0];
    public int[] F = new int[0];

    /** A digit was placed (delta 1) or removed (delta -1). */
    public void b(int value, int delta) {
        if (value < 1 || value > F.length) {
            return;
        }
        F[value - 1] += delta;
        RegionItem item = E[value - 1];
        boolean enabled = F[value - 1] < B;
        if (item.enabled != enabled) {
            item.enabled = enabled;
            item.refresh();
        }
        i(value);
    }

    /** Picks a digit (null = none); the digit picked before is unchecked. */
    public void d(Integer value) {
        if (D != null && !D.equals(value) && D <= E.length) {
            RegionItem old = E[D - 1];
            if (old.checked) {
                old.checked = false;
                old.refresh();
            }
        }
        D = value;
    }

    /** Reports how many of value remain to be placed. */
    public void i(int value) {
        if (value >= 1 && value <= F.length) {
            C.onDigitCountChange(value, B - F[value - 1]);
        }
    }
}
