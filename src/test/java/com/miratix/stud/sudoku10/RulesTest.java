/*
 * Checks the built-in puzzle tables and the save format without driving the screens. The first
 * test reads each of the 24 lazy tables and decodes every stored row by hand into a board and a
 * givens count. It checks the board with isSolution and the count against the size's clue bounds.
 * It then runs the row through GridTransforms.decodePuzzle twenty times to see that each result
 * still solves and keeps the same number of givens. The second test starts the app, fills one open
 * cell, and compares a save built in memory with the one read back from the database, field by
 * field.
 */
package com.miratix.stud.sudoku10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.game.BoardSize;
import app.game.Difficulty;
import app.game.GameSave;
import app.game.GridTransforms;
import app.savegame.GameDatabase;
import app.savegame.SaveGameEntity;

import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.share.App;

import game2.GameViewModel;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the menu's jobs rest on: the puzzle tables, their shuffles, and saves. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /** The tables by BoardSize ordinal 1..6 and Difficulty ordinal, as GameViewModel reads them. */
    private static final Lazy[][] TABLES = {
            {GridTransforms.puzzlesSize1Level0, GridTransforms.puzzlesSize1Level1, GridTransforms.puzzlesSize1Level2, GridTransforms.puzzlesSize1Level3},
            {GridTransforms.puzzlesSize2Level0, GridTransforms.puzzlesSize2Level1, GridTransforms.puzzlesSize2Level2, GridTransforms.puzzlesSize2Level3},
            {GridTransforms.puzzlesSize3Level0, GridTransforms.puzzlesSize3Level1, GridTransforms.puzzlesSize3Level2, GridTransforms.puzzlesSize3Level3},
            {GridTransforms.puzzlesSize4Level0, GridTransforms.puzzlesSize4Level1, GridTransforms.puzzlesSize4Level2, GridTransforms.puzzlesSize4Level3},
            {GridTransforms.puzzlesSize5Level0, GridTransforms.puzzlesSize5Level1, GridTransforms.puzzlesSize5Level2, GridTransforms.puzzlesSize5Level3},
            {GridTransforms.puzzlesSize6Level0, GridTransforms.puzzlesSize6Level1, GridTransforms.puzzlesSize6Level2, GridTransforms.puzzlesSize6Level3},
    };

    /** Every row, column and box holds 1..size once. */
    static boolean isSolution(int[] v, BoardSize size) {
        int n = size.size;
        // A board of the wrong length is rejected before any index is used.
        if (v.length != size.cellCount) {
            return false;
        }
        // Pass k checks row k, column k and box k together, so n passes cover every unit; boxes
        // are numbered left to right, n / boxWidth to a band, so for n 9 and 3x3 boxes, k 4 and j
        // 5 give r = 1*3 + 1 = 4 and c = 1*3 + 2 = 5, the right cell of the centre box's middle
        // row.
        for (int k = 0; k < n; k++) {
            // The arrays are n + 1 long so values 1..n index them directly; slot 0 stays unused.
            boolean[] row = new boolean[n + 1], col = new boolean[n + 1], box = new boolean[n + 1];
            for (int j = 0; j < n; j++) {
                int r = k / (n / size.boxWidth) * size.boxHeight + j / size.boxWidth;
                int c = k % (n / size.boxWidth) * size.boxWidth + j % size.boxWidth;
                int[] cells = {v[k * n + j], v[j * n + k], v[r * n + c]};
                boolean[][] seen = {row, col, box};
                for (int t = 0; t < 3; t++) {
                    // The range test comes first, so a 0 or a value above n returns false before
                    // it can index the arrays.
                    if (cells[t] < 1 || cells[t] > n || seen[t][cells[t]]) {
                        return false;
                    }
                    seen[t][cells[t]] = true;
                }
            }
        }
        return true;
    }

    @Test
    public void everyTableAndItsShufflesKeepAValidSolutionAndItsGivens() {
        // Table s holds BoardSize ordinal s + 1, so ordinal 0 is never checked here.
        for (int s = 0; s < TABLES.length; s++) {
            BoardSize size = BoardSize.values()[s + 1];
            for (int level = 0; level < 4; level++) {
                int[][] table = (int[][]) TABLES[s][level].getValue();
                // Every table holds exactly five puzzles.
                assertEquals(5, table.length);
                for (int[] row : table) {
                    int[] values = new int[row.length];
                    int givens = 0;
                    for (int i = 0; i < row.length; i++) {
                        // Each entry packs a value and a given mark: entry / 10 - 10 is the cell's
                        // value and the last digit adds to the givens total, so 151 reads as value
                        // 5 with 1 added to the givens.
                        values[i] = row[i] / 10 - 10;
                        givens += row[i] % 10;
                    }
                    String where = size + " " + Difficulty.values()[level] + " " + Arrays.toString(row);
                    assertTrue(where, isSolution(values, size));
                    // GridKind's tables (all but 9x9 and the two easier 8x8 levels) keep to the clue bounds.
                    if (size != BoardSize.SIZE9 && !(size == BoardSize.SIZE8 && level < 2)) {
                        assertTrue(where, givens >= size.minClues && givens <= size.maxClues);
                    }
                    for (int shuffle = 0; shuffle < 20; shuffle++) {
                        // decodePuzzle gets a copy on each pass, so the stored row stays as it was
                        // even if the call writes into its input; twenty passes give the shuffle
                        // several draws.
                        Pair decoded = GridTransforms.decodePuzzle(row.clone(), size);
                        assertTrue(where, isSolution((int[]) decoded.getFirst(), size));
                        int shown = 0;
                        for (boolean given : (boolean[]) decoded.getSecond()) {
                            shown += given ? 1 : 0;
                        }
                        // The givens may move with the shuffle, but their count must match the
                        // total read from the row.
                        assertEquals(where, givens, shown);
                    }
                }
            }
        }
    }

    @Test
    public void aSaveRoundTripsThroughTheDatabase() throws Exception {
        // Playing one open cell before saving makes the save hold a user value, which the check on
        // that cell's index later proves survived.
        MainActivity activity = AppDriver.start().get();
        GameViewModel game = activity.getGameViewModel();
        game.isPlaying();
        cell.Cell open = MenuTest.firstOpen(game);
        game.applyValue(open.index, open.solution);
        // before and the stored entity are built from the same game state; before never touches
        // the database and serves as the reference.
        GameSave before = new SaveGameEntity(game.level, "Round", game.buildSaveGame(), game.getSession().size, 0L, null).toGameState();
        GameDatabase dao = App.Companion.getAppService().dao;
        SaveGameEntity entity = new SaveGameEntity(game.level, "Round", game.buildSaveGame(), game.getSession().size, 0L, null);
        // The insert and the read by name run in one AppDriver.db call, and the row comes back by
        // the name it was saved under.
        SaveGameEntity stored = AppDriver.db(() -> {
            dao.insert(entity);
            return dao.loadByName("Round");
        });
        GameSave after = stored.toGameState();
        assertArrayEquals(before.values, after.values);
        assertArrayEquals(before.hideTaskValue, after.hideTaskValue);
        assertArrayEquals(before.userValues, after.userValues);
        // The cell played before saving must come back holding its solution.
        assertEquals(Integer.valueOf(open.solution), after.userValues[open.index]);
        assertTrue(Arrays.deepEquals(before.userPossibles, after.userPossibles));
        assertEquals(before.levelGame, after.levelGame);
        assertEquals(before.sizeGame, after.sizeGame);
        assertEquals(before.errors, after.errors);
        assertEquals(before.time, after.time);
        assertEquals("Round", after.nameSave);
        // Undo steps are compared by count only.
        assertEquals(before.backSteps.size(), after.backSteps.size());
    }
}
