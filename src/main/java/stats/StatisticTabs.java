/*
 * Maps between pager pages and size tabs using integer division.
 */
package stats;

/**
 * Page layout of the statistics pager: page 0 is the overall page, then 4 level pages for each
 * board size. Size tab 0 is "common"; size tab t (1..6) owns pages 1 + 4 (t - 1) .. 4 t.
 */
public final class StatisticTabs {
    public static final int LEVELS = 4;

    private StatisticTabs() {
    }

    /** First page of size tab t. */
    public static int firstPage(int tab) {
        return tab <= 0 ? 0 : 1 + LEVELS * (tab - 1);
    }

    /** Size tab that holds page p. */
    public static int tabOf(int page) {
        // For example, page 5 gives 1 + 4 / 4 = 2 and page 8 gives 1 + 7 / 4 = 2, while page 4
        // gives 1.
        return page <= 0 ? 0 : 1 + (page - 1) / LEVELS;
    }
}
