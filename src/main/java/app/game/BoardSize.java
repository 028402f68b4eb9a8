package app.game;

import com.miratix.stud.sudoku10.R;

/**
 * Every entry keeps size = boxHeight * boxWidth and cellCount = size * size; the solver and the
 * shuffler locate boxes from these.
 */
public enum BoardSize {
    /**
     * A 1x1 placeholder whose clue bounds are both zero.
     */
    SIZE_EMPTY(1, 1, 1, 1, 0, 0),
    /**
     * Entries with six arguments set their own clue bounds instead of taking the defaults.
     */
    SIZE16(16, 16 * 16, 4, 4, 4, 25),
    SIZE10(10, 10 * 10, 2, 5, R.string.t_size_10x10),
    SIZE9(9, 9 * 9, 3, 3, R.string.t_size_9x9),
    SIZE8(8, 8 * 8, 2, 4, R.string.t_size_8x8),
    SIZE6(6, 6 * 6, 2, 3, 7, 50),
    SIZE4(4, 4 * 4, 2, 2, 8, 55),
    ;

    public final int size;
    public final int cellCount;
    public final int boxHeight;
    public final int boxWidth;
    public final int minClues;
    public final int maxClues;

    // The title argument is not stored; the clue bounds default to 5 and 35
    private BoardSize(int size, int cellCount, int boxHeight, int boxWidth, int title) {
        this(size, cellCount, boxHeight, boxWidth, 5, 35);
    }

    BoardSize(int size, int cellCount, int boxHeight, int boxWidth, int minClues, int maxClues) {
        this.size = size;
        this.cellCount = cellCount;
        this.boxHeight = boxHeight;
        this.boxWidth = boxWidth;
        this.minClues = minClues;
        this.maxClues = maxClues;
    }

    public String getKey() {
        return switch (this) {
            case SIZE_EMPTY -> "S_EMPTY";
            case SIZE16 -> "S_16";
            case SIZE10 -> "S_10";
            case SIZE9 -> "S_9";
            case SIZE8 -> "S_8";
            case SIZE6 -> "S_6";
            case SIZE4 -> "S_4";
        };
    }

    /** The board with this side (9 gives SIZE9); SIZE_EMPTY when none has it. */
    public static BoardSize ofSide(int side) {
        for (BoardSize b : values()) {
            if (b.size == side) {
                return b;
            }
        }
        return SIZE_EMPTY;
    }

    /** The board with this many cells (81 gives SIZE9); SIZE_EMPTY when none has it. */
    public static BoardSize ofCellCount(int cellCount) {
        for (BoardSize b : values()) {
            if (b.cellCount == cellCount) {
                return b;
            }
        }
        return SIZE_EMPTY;
    }
}
