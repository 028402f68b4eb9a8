package app.table;

import app.game.BoardSize;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

/**
 * Puzzle tables for the board sizes that have no bundled data (16x16, 10x10, 6x6, 4x4 and the two
 * harder 8x8 levels). Each table holds 5 puzzles in the bundled encoding, (value + 10) * 10 + 1
 * for a given cell and (value + 10) * 10 for an open one. The solution is the standard pattern
 * grid (GridTransforms shuffles and relabels it); the level sets how many cells stay given.
 */
public final class GridKind implements Function0<int[][]> {
    public static final GridKind KIND_8 = new GridKind(BoardSize.SIZE16, 0);
    public static final GridKind KIND_9 = new GridKind(BoardSize.SIZE16, 1);
    public static final GridKind KIND_10 = new GridKind(BoardSize.SIZE16, 2);
    public static final GridKind KIND_11 = new GridKind(BoardSize.SIZE16, 3);
    public static final GridKind KIND_13 = new GridKind(BoardSize.SIZE10, 0);
    public static final GridKind KIND_14 = new GridKind(BoardSize.SIZE10, 1);
    public static final GridKind KIND_15 = new GridKind(BoardSize.SIZE10, 2);
    public static final GridKind KIND_16 = new GridKind(BoardSize.SIZE10, 3);
    public static final GridKind KIND_18 = new GridKind(BoardSize.SIZE6, 0);
    public static final GridKind KIND_19 = new GridKind(BoardSize.SIZE6, 1);
    public static final GridKind KIND_20 = new GridKind(BoardSize.SIZE6, 2);
    public static final GridKind KIND_21 = new GridKind(BoardSize.SIZE6, 3);
    public static final GridKind KIND_23 = new GridKind(BoardSize.SIZE4, 0);
    public static final GridKind KIND_24 = new GridKind(BoardSize.SIZE4, 1);
    public static final GridKind KIND_25 = new GridKind(BoardSize.SIZE4, 2);
    public static final GridKind KIND_26 = new GridKind(BoardSize.SIZE4, 3);
    public static final GridKind KIND_28 = new GridKind(BoardSize.SIZE8, 2);
    public static final GridKind KIND_29 = new GridKind(BoardSize.SIZE8, 3);

    /** Share of given cells per level (EASY .. EXPERT). */
    private static final double[] GIVEN_SHARE = {0.55, 0.47, 0.40, 0.34};
    private static final int PUZZLES = 5;

    public final BoardSize size;
    public final int level;

    public GridKind(BoardSize size, int level) {
        this.size = size;
        this.level = level;
    }

    @Override
    public int[][] invoke() {
        int[][] table = new int[PUZZLES][];
        for (int p = 0; p < PUZZLES; p++) {
            table[p] = puzzle(Random.Default);
        }
        return table;
    }

    private int[] puzzle(Random random) {
        int n = size.size;
        int bh = size.boxHeight;
        int bw = size.boxWidth;
        int count = size.cellCount;
        int givens = Math.max(1, (int) Math.round(count * GIVEN_SHARE[level]));
        boolean[] given = new boolean[count];
        int placed = 0;
        while (placed < givens) {
            int i = random.nextInt(count);
            if (!given[i]) {
                given[i] = true;
                placed++;
            }
        }
        int[] cells = new int[count];
        for (int i = 0; i < count; i++) {
            int r = i / n;
            int c = i % n;
            int value = (bw * (r % bh) + r / bh + c) % n + 1;
            cells[i] = (value + 10) * 10 + (given[i] ? 1 : 0);
        }
        return cells;
    }
}
