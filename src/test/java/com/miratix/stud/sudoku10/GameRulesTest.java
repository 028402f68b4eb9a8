/*
 * Tests the game model alone, without its fragment. Each test starts a fresh 9x9 Easy game
 * attached to a recording listener, then calls the model's methods for selecting a cell, entering
 * a digit, toggling pencil mode, erasing, hinting and undoing. Screen keeps only the three values
 * the assertions read, copied from the listener calls that pass them. empty, enter and givenPeer
 * pick cells by position in getTracks, so the cells used depend on the generated board, but the
 * rules checked hold for any board.
 */
package com.miratix.stud.sudoku10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.game.BoardSize;
import app.game.Difficulty;

import cell.Cell;

import game2.GameListener;
import game2.GameTip;
import game2.GameViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the game screen rests on, called on the model. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    /** What the game reports to its screen. */
    static final class Screen implements GameListener {
        /**
         * Set from onPositionChanged; the tests compare it with the number of wrong entries.
         */
        int errors;
        /**
         * Set from setFilled; the tests read it as the number of moves made.
         */
        int moves;
        /**
         * Stays null until onMuteChanged is called, so null means no win was reported.
         */
        Boolean end;

        @Override public void setErrors(int e) { }
        @Override public void setHints(int c) { }
        @Override public void setLevel(int n, Integer id) { }
        @Override public void onGameStart() { }
        @Override public void showTip(GameTip t) { }
        @Override public void onFinish() { }
        @Override public void setFilled(int v) { moves = v; }
        @Override public void onErrorsFound(int c) { }
        @Override public void onNoErrors() { }
        @Override public void onSessionChanged(BoardSize s) { }
        @Override public void onMuteChanged(boolean won) { end = won; }
        @Override public void onVolumeChanged(int v) { }
        @Override public void onPositionChanged(int p) { errors = p; }
        @Override public void onShuffleChanged(boolean s) { }
        @Override public void onPlayingChanged(boolean p) { }
        @Override public void setCounter(int s) { }
        @Override public void setRange(int f, int t) { }
        @Override public void onDigitCountChange(int d, int r) { }
        @Override public void onDigitStateChange(int d, boolean e, boolean c) { }
    }

    private GameViewModel vm;
    private Screen screen;

    @Before
    public void newGame() {
        // attach comes before newGame, so the screen is in place when the new game starts
        // reporting.
        vm = new GameViewModel();
        screen = new Screen();
        vm.attach(screen);
        vm.newGame(BoardSize.SIZE9, Difficulty.EASY);
        vm.setRunning(true);
    }

    private Cell empty(int n) {
        for (Cell cell : vm.getTracks()) {
            // n drops only on empty cells, and the post-decrement tests it before it drops, so
            // empty(0) is the first blank and empty(1) the second.
            if (cell.getValue() == null && n-- == 0) {
                return cell;
            }
        }
        throw new AssertionError("no empty cell");
    }

    /** Tap the cell, then the digit (the pad's click). */
    private void enter(Cell cell, int value) {
        // The cell is selected first; the digit call then writes into it, as a value or, in pencil
        // mode, as a note.
        vm.setRepeatMode(cell.index);
        vm.setTrackEnabled(value, false);
    }

    private Cell givenPeer(Cell cell) {
        // Returns the first given among the cell's region peers, whose solution is bound to clash
        // with this cell.
        for (int p : cell.regionValues) {
            if (vm.getTracks()[p].fixed) {
                return vm.getTracks()[p];
            }
        }
        throw new AssertionError("no given peer");
    }

    @Test
    public void conflictsShowAndEveryWrongEntryCountsOnce() {
        Cell cell = empty(0);
        Cell peer = givenPeer(cell);
        enter(cell, peer.solution); // a value already in its row, column or box
        // Both the entry and the given it clashes with are flagged, and the entry alone is marked
        // invalid.
        assertTrue(cell.hasError && peer.hasError);
        assertTrue(cell.invalid);
        assertEquals(1, screen.errors);
        enter(cell, cell.solution); // the right value: the conflict goes, the error count stays
        assertFalse(cell.hasError || peer.hasError);
        assertEquals(1, screen.errors);
        vm.reset(); // notes never count as errors
        // empty(0) is now another cell, since the first one is filled; its wrong digit goes in as
        // a note.
        enter(empty(0), peer.solution);
        vm.reset();
        assertEquals(1, screen.errors);
        vm.skipPrevious(); // nor does undo take one back
        assertEquals(1, screen.errors);
        assertEquals(1, vm.getErrorCount());
    }

    @Test
    public void aFullBoardWinsOnlyWhenEveryValueIsRight() {
        Cell last = null;
        for (Cell cell : vm.getTracks()) {
            if (cell.getValue() == null) {
                last = cell;
                enter(cell, cell.solution);
            }
        }
        assertEquals(Boolean.TRUE, screen.end);
        assertTrue(vm.isGameOver());
        // solution % 9 + 1 is always another digit in 1..9: 9 wraps to 1 and 4 gives 5.
        enter(last, last.solution % 9 + 1); // a finished game takes no more moves
        assertEquals(Integer.valueOf(last.solution), last.getValue());

        newGame();
        Cell wrong = empty(0);
        // Same formula, so exactly one cell holds a wrong value once the rest are filled.
        enter(wrong, wrong.solution % 9 + 1);
        for (Cell cell : vm.getTracks()) {
            if (cell.getValue() == null) {
                enter(cell, cell.solution);
            }
        }
        assertNull(screen.end); // full, but one value is wrong
        assertFalse(vm.isGameOver());
        enter(wrong, wrong.solution);
        assertEquals(Boolean.TRUE, screen.end);
    }

    @Test
    public void undoTakesBackEachKindOfMove() {
        Cell a = empty(0);
        Cell b = empty(1);
        enter(a, a.solution % 9 + 1); // entry
        enter(a, a.solution); // overwrite
        vm.setRepeatMode(a.index);
        vm.resume(); // erase
        vm.setRepeatMode(b.index);
        vm.isMuted(); // hint
        // Entry, overwrite, erase and hint make four moves, the last value passed to setFilled.
        assertEquals(4, screen.moves);
        vm.reset();
        enter(empty(0), 2); // a note is not a move
        vm.reset();
        assertEquals(4, screen.moves);
        // Undo runs in reverse order: the hint, then the erase, then the overwrite, then the first
        // entry, leaving the count at 0.
        vm.skipPrevious();
        assertNull(b.getValue());
        vm.skipPrevious();
        assertEquals(Integer.valueOf(a.solution), a.getValue());
        vm.skipPrevious();
        assertEquals(Integer.valueOf(a.solution % 9 + 1), a.getValue());
        vm.skipPrevious();
        assertNull(a.getValue());
        assertEquals(0, screen.moves);
        // clearing the wrong cells (check's snackbar) and clearing the board are moves too
        enter(a, a.solution % 9 + 1);
        vm.check();
        // check marks the wrong cell first; clearWrongCells then empties it as one move that undo
        // puts back.
        vm.clearWrongCells();
        assertNull(a.getValue());
        vm.skipPrevious();
        assertEquals(Integer.valueOf(a.solution % 9 + 1), a.getValue());
        enter(b, b.solution);
        vm.clearAll();
        assertNull(b.getValue());
        vm.skipPrevious();
        assertEquals(Integer.valueOf(b.solution), b.getValue());
    }

    @Test
    public void notesToggleShowOnlyInEmptyCellsAndClear() {
        Cell cell = empty(0);
        vm.reset(); // pencil on
        enter(cell, 3);
        enter(cell, 7);
        enter(cell, 3); // the second tap takes the note away
        // masks is indexed from 0, so digit 3 is masks[2] and 7 is masks[6].
        assertFalse(cell.masks[2]);
        assertTrue(cell.masks[6]);
        assertNull(cell.getValue());
        vm.reset();
        vm.setRepeatMode(cell.index);
        vm.resume(); // erasing an empty cell clears its notes
        assertFalse(cell.masks[6]);
        vm.fillAllNotes(); // every value as a note in each open cell; givens have none
        for (Cell c : vm.getTracks()) {
            if (c.fixed) {
                // Givens have a null masks array, not an all-false one.
                assertNull(c.masks);
            } else {
                for (boolean note : c.masks) {
                    assertTrue(note);
                }
            }
        }
        vm.fillAllNotes(); // again: notes stay set
        assertTrue(cell.masks[0]);
        vm.clearNotes();
        for (boolean note : cell.masks) {
            assertFalse(note);
        }
        // digit first in pencil mode: the tapped cells get the note
        vm.reset();
        // The digit is chosen first with true; tapping a cell then sets note 5, which is masks[4].
        vm.setTrackEnabled(5, true);
        vm.setRepeatMode(cell.index);
        assertTrue(cell.masks[4]);
        assertNull(cell.getValue());
    }
}
