/*
 * Randomizes a stored puzzle before play. decodePuzzle works in place on the given array: it
 * applies a random rotation, optional vertical and horizontal mirrors, swaps of whole row and
 * column blocks, and single row and column swaps inside each block. All the swaps go through
 * swapRows and swapColumns, which hand index functions to swapAt. It then splits each encoded cell
 * into a value and a given flag and relabels the values with a random permutation. Static lazy
 * fields hold the puzzle tables.
 */
package app.game;

import app.table.GridKind;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.random.Random;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public abstract class GridTransforms {
    // Lazily created values, one per initializer
    public static final Lazy lazyPuzzles6x6Easy = LazyKt.lazy(GridKind.KIND_18);
    /**
     * Kotlin's lazy with only an initializer runs it at most once, under a lock, on the first
     * getValue, and returns that same object afterwards.
     */
    public static final Lazy lazyPuzzles6x6Expert = LazyKt.lazy(GridKind.KIND_21);
    public static final Lazy lazyPuzzles6x6Hard = LazyKt.lazy(GridKind.KIND_20);
    public static final Lazy lazyPuzzles6x6Normal = LazyKt.lazy(GridKind.KIND_19);
    public static final Lazy lazyPuzzles4x4Easy = LazyKt.lazy(GridKind.KIND_23);
    public static final Lazy lazyPuzzles4x4Expert = LazyKt.lazy(GridKind.KIND_26);
    public static final Lazy lazyPuzzles4x4Hard = LazyKt.lazy(GridKind.KIND_25);
    public static final Lazy lazyPuzzles4x4Normal = LazyKt.lazy(GridKind.KIND_24);
    public static final Lazy lazyPuzzles8x8Hard = LazyKt.lazy(GridKind.KIND_28);
    public static final Lazy lazyTemplateLayout1 = LazyKt.lazy(StartupStep.TEMPLATE_LAYOUT_1);
    public static final Lazy lazyTemplateLayout0 = LazyKt.lazy(StartupStep.TEMPLATE_LAYOUT_0);
    public static final Lazy lazyPuzzles8x8Expert = LazyKt.lazy(GridKind.KIND_29);
    public static final Lazy lazyTemplateLayout3 = LazyKt.lazy(StartupStep.TEMPLATE_LAYOUT_3);
    public static final Lazy lazyTemplateLayout6 = LazyKt.lazy(StartupStep.TEMPLATE_LAYOUT_6);
    public static final Lazy lazyTemplateLayout5 = LazyKt.lazy(StartupStep.TEMPLATE_LAYOUT_5);
    public static final Lazy lazyTemplateLayout4 = LazyKt.lazy(StartupStep.TEMPLATE_LAYOUT_4);
    public static final Lazy lazyPuzzles16x16Easy = LazyKt.lazy(GridKind.KIND_8);
    public static final Lazy lazyPuzzles16x16Expert = LazyKt.lazy(GridKind.KIND_11);
    public static final Lazy lazyPuzzles16x16Hard = LazyKt.lazy(GridKind.KIND_10);
    public static final Lazy lazyPuzzles16x16Normal = LazyKt.lazy(GridKind.KIND_9);
    public static final Lazy lazyPuzzles10x10Easy = LazyKt.lazy(GridKind.KIND_13);
    public static final Lazy lazyPuzzles10x10Expert = LazyKt.lazy(GridKind.KIND_16);
    public static final Lazy lazyPuzzles10x10Hard = LazyKt.lazy(GridKind.KIND_15);
    public static final Lazy lazyPuzzles10x10Normal = LazyKt.lazy(GridKind.KIND_14);
    public static final Lazy lazyEmptyGrid7 = LazyKt.lazy(StartupStep.EMPTY_GRID_7);

    // The puzzle tables by board size (BoardSize ordinal 1..6) and level (Difficulty ordinal).
    public static final Lazy puzzlesSize1Level0 = lazyPuzzles16x16Easy;
    public static final Lazy puzzlesSize1Level1 = lazyPuzzles16x16Normal;
    public static final Lazy puzzlesSize1Level2 = lazyPuzzles16x16Hard;
    public static final Lazy puzzlesSize1Level3 = lazyPuzzles16x16Expert;
    public static final Lazy puzzlesSize2Level0 = lazyPuzzles10x10Easy;
    public static final Lazy puzzlesSize2Level1 = lazyPuzzles10x10Normal;
    public static final Lazy puzzlesSize2Level2 = lazyPuzzles10x10Hard;
    public static final Lazy puzzlesSize2Level3 = lazyPuzzles10x10Expert;
    /**
     * Each alias is the same Lazy object as its source field, so its table is built only once
     * whichever name is read first.
     */
    public static final Lazy puzzlesSize3Level0 = lazyTemplateLayout3;
    public static final Lazy puzzlesSize3Level1 = lazyTemplateLayout4;
    public static final Lazy puzzlesSize3Level2 = lazyTemplateLayout5;
    public static final Lazy puzzlesSize3Level3 = lazyTemplateLayout6;
    public static final Lazy puzzlesSize4Level0 = lazyTemplateLayout0;
    public static final Lazy puzzlesSize4Level1 = lazyTemplateLayout1;
    public static final Lazy puzzlesSize4Level2 = lazyPuzzles8x8Hard;
    public static final Lazy puzzlesSize4Level3 = lazyPuzzles8x8Expert;
    public static final Lazy puzzlesSize5Level0 = lazyPuzzles6x6Easy;
    public static final Lazy puzzlesSize5Level1 = lazyPuzzles6x6Normal;
    public static final Lazy puzzlesSize5Level2 = lazyPuzzles6x6Hard;
    public static final Lazy puzzlesSize5Level3 = lazyPuzzles6x6Expert;
    public static final Lazy puzzlesSize6Level0 = lazyPuzzles4x4Easy;
    public static final Lazy puzzlesSize6Level1 = lazyPuzzles4x4Normal;
    public static final Lazy puzzlesSize6Level2 = lazyPuzzles4x4Hard;
    public static final Lazy puzzlesSize6Level3 = lazyPuzzles4x4Expert;

    // ================================ Swap ================================

    public static void swapRows(
            int[] grid,
            int from,
            int to,
            BoardSize boardSize
    ) {
        // An index at or above size is skipped and leaves the grid unchanged; negative indices are
        // not filtered here.
        if (from < boardSize.size && to < boardSize.size) {
            swapAt(grid, new IndexFunction(from, 0), new IndexFunction(to, 1), boardSize);
        }
    }

    /**
     * For each i from 0 to size-1, it exchanges the two cells whose positions the functions return
     * for (i, size), so one call moves size pairs of cells.
     */
    public static void swapAt(int[] grid, IndexFunction first, IndexFunction second, BoardSize boardSize) {
        int i = 0;
        while (i < boardSize.size) {
            int x = ((Number) first.invoke(i, boardSize.size)).intValue();
            int y = ((Number) second.invoke(i, boardSize.size)).intValue();
            int tmp = grid[x];
            grid[x] = grid[y];
            grid[y] = tmp;
            i++;
        }
    }

    public static void swapColumns(
            int[] grid,
            int col1,
            int col2,
            BoardSize boardSize
    ) {
        // As in swapRows, an index at or above size makes the call do nothing.
        if (col1 < boardSize.size && col2 < boardSize.size) {
            swapAt(grid, new IndexFunction(col1, 2), new IndexFunction(col2, 3), boardSize);
        }
    }

    // ================================ Decode ================================

    public static Pair decodePuzzle(int[] puzzle,
                                    BoardSize boardSize) {
        // nextInt(3) gives 0, 1 or 2, one per rotation case; each case clones the grid first so
        // reads come from the untouched copy while writes go to puzzle.
        int triesForRotate = Random.Default.nextInt(3);
        int size = boardSize.size;
        int boxHeight = boardSize.boxHeight;
        int boxWidth = boardSize.boxWidth;
        int[] data;
        int idx;

        // Rotate
        switch (triesForRotate) {
            case 2:
                // A quarter turn would swap box height and width, which no longer match boardSize,
                // so non-square boxes leave the grid unrotated in this case.
                if (boxWidth == boxHeight) {
                    // Rotate 90° CCW (Left)
                    data = puzzle.clone();
                    idx = 0;
                    for (int aData : data) {
                        // Cell (r, c), with idx = r*size + c, goes to (size-1-c)*size + r; on 9x9
                        // cell 0 lands on 72, the bottom-left corner, a counter-clockwise turn.
                        int new_idx_right = (puzzle.length - size) + (idx / size) - ((idx % size) * size);
                        puzzle[new_idx_right] = aData;
                        idx++;
                    }
                }
                break;
            case 1:
                // Rotate 180°
                data = puzzle.clone();
                idx = 0;
                for (int aData : data) {
                    // Reversing the array maps (r, c) to (size-1-r, size-1-c), a half turn that
                    // keeps box shape, so this case needs no guard.
                    puzzle[puzzle.length - idx - 1] = aData;
                    idx++;
                }
                break;
            case 0:
                if (boxWidth == boxHeight) {
                    // Rotate 90° CW (Right)
                    data = puzzle.clone();
                    idx = 0;
                    for (int aData : data) {
                        // Cell (r, c) goes to c*size + (size-1-r); on 9x9 cell 0 lands on 8, the
                        // top-right corner, and cell 8 on 80, a clockwise turn.
                        int new_idx_right = (size - idx / size) + (idx % size * size) - 1;
                        puzzle[new_idx_right] = aData;
                        idx++;
                    }
                }
        }

        // Top to bottom
        if (Random.Default.nextBoolean()) {
            data = puzzle.clone();
            idx = 0;
            for (int aData : data) {
                // Row r moves to row size-1-r with its column kept; on 9x9 cell 1 goes to 73.
                int index = (idx % size) + ((size - (idx / size) - 1) * size);
                puzzle[index] = aData;
                idx++;
            }
        }

        // Left to right
        if (Random.Default.nextBoolean()) {
            data = puzzle.clone();
            idx = 0;
            for (int aData : data) {
                // Column c moves to size-1-c within the same row; on 9x9 cell 1 goes to 7.
                int index = (size - (idx % size)) + (idx / size * size) - 1;
                puzzle[index] = aData;
                idx++;
            }
        }

        // Random number of rounds, below the larger box side
        int tries = Math.max(boxWidth, boxHeight);
        // Each round swaps two random row bands and two random column stacks
        tries = RangesKt.random(RangesKt.until(0, tries), Random.Default);
        // until(0, tries) excludes tries, so a 9x9 board gets 0, 1 or 2 rounds and a 16x16 board 0
        // to 3.
        for (int round = 0; round < tries; round++) {
            // Rows are grouped here in blocks of boxWidth, giving size/boxWidth blocks; on 9x9
            // box1 and box2 are each 0..2 and may be equal.
            int box1 = Random.Default.nextInt(size / boxWidth);
            int box2 = Random.Default.nextInt(size / boxWidth);
            if (box1 < size / boxWidth && box2 < size / boxWidth) {
                IntIterator iter = RangesKt.until(0, boxWidth).iterator();
                while (iter.hasNext()) {
                    int offset = iter.nextInt();
                    // offset runs 0..boxWidth-1, so whole blocks move together: box1 0 and box2 2
                    // on 9x9 swap rows 0-6, 1-7 and 2-8.
                    swapRows(puzzle, box1 * boxWidth + offset, box2 * boxWidth + offset, boardSize);
                }
            }

            // Column blocks use boxHeight and are picked independently of the row blocks just
            // swapped.
            box1 = Random.Default.nextInt(size / boxHeight);
            box2 = Random.Default.nextInt(size / boxHeight);
            if (box1 < size / boxHeight && box2 < size / boxHeight) {
                IntIterator iter = RangesKt.until(0, boxHeight).iterator();
                while (iter.hasNext()) {
                    int offset = iter.nextInt();
                    swapColumns(puzzle, box1 * boxHeight + offset, box2 * boxHeight + offset, boardSize);
                }
            }
        }

        // Within each band, swap two random rows
        for (IntIterator iter = RangesKt.until(0, size / boxWidth).iterator(); iter.hasNext(); ) {
            // One swap per block of boxWidth rows, both rows picked inside the block starting at
            // box1Start; the two picks may be the same row.
            int box1Start = iter.nextInt() * boxWidth;
            swapRows(puzzle, box1Start + Random.Default.nextInt(boxWidth), box1Start + Random.Default.nextInt(boxWidth), boardSize);
        }

        // Within each stack, swap two random columns
        for (IntIterator iter = RangesKt.until(0, size / boxHeight).iterator(); iter.hasNext(); ) {
            // Same as the row step, with blocks of boxHeight columns.
            int box1Start = iter.nextInt() * boxHeight;
            swapColumns(puzzle, box1Start + Random.Default.nextInt(boxHeight), box1Start + Random.Default.nextInt(boxHeight), boardSize);
        }

        // Split values and given flags
        int[] decodedValues = new int[puzzle.length];
        for (int i = 0; i < puzzle.length; i++) {
            // The value sits above the units digit, offset by 10, and the units digit is a flag:
            // 147 decodes to value 4 with flag 7.
            decodedValues[i] = puzzle[i] / 10 - 10;
        }

        int[] givenFlags = new int[puzzle.length];
        for (int i = 0; i < puzzle.length; i++) {
            givenFlags[i] = puzzle[i] % 10;
        }

        boolean[] isGiven = new boolean[givenFlags.length];
        for (int i = 0; i < givenFlags.length; i++) {
            // A units digit of 1 or more marks a given cell; 0 marks an open one.
            isGiven[i] = givenFlags[i] >= 1;
        }

        // The Pair holds the decodedValues array itself, so the relabeling below still reaches the
        // values the caller receives.
        Pair result = new Pair(decodedValues, isGiven);

        // Random relabeling of the values 1..size
        int[] mapping = new int[size];
        for (int i = 0; i < size; i++) {
            mapping[i] = i + 1;
        }
        IntRange range = new IntRange(0, size);
        // IntRange(0, size) includes size, so 0 to size random swaps happen, and a swap may pick
        // one slot twice; mapping stays a permutation of 1..size either way.
        int shuffles = RangesKt.random(range, Random.Default);

        for (int i = 0; i < shuffles; i++) {
            int a = Random.Default.nextInt(size);
            int tmp = mapping[a];
            int b = Random.Default.nextInt(size);
            mapping[a] = mapping[b];
            mapping[b] = tmp;
        }

        for (IntIterator iter = RangesKt.until(0, puzzle.length).iterator(); iter.hasNext(); ) {
            int i = iter.nextInt();
            // Value v becomes mapping[v-1], so each decoded value must lie in 1..size or the index
            // leaves mapping. With mapping {2,1,3,...}, every 1 becomes 2 and every 2 becomes 1,
            // which keeps a valid grid valid.
            decodedValues[i] = mapping[decodedValues[i] - 1];
        }

        return result;
    }
}
