/*
 * Keeps a Sudoku board as an array of Cell objects and keeps the move history, the per-digit
 * tracker and the candidate counter in step as values and pencil marks change. Every visible board
 * change is a CellAction passed to applyAction, which visits every cell and then recomputes each
 * cell's error flag. setCellValue and clearCell are the write paths that also push BackSteps and
 * adjust placed counts, the candidate tracker and filledCount, and updateFilledCount pauses the
 * game once the board is full and valid. setListener must load a GameSave before board operations,
 * since it builds the cells and trackers; addCallback later moves all notifications to a new
 * listener.
 */
package app.player;

import region.DigitTracker;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

import action.CellAction;

import com.miratix.stud.sudoku10.share.App;

import app.common.Counter;

import kotlin.collections.CollectionsKt;
import game2.GameListener;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import history.BackStep;


import cell.Cell;
import cell.CellActionKind;

import app.game.BoardSize;
import app.game.GameSave;

import kotlin.random.Random;

import app.prefs.GameSettings;

import state.BoardState;
import state.CandidateCounter;
import state.CandidateTracker;

import history.MoveHistory;

import region.RegionItem;
import region.RegionListener;

import game2.GameLoadCallback;


public final class SudokuGame implements Player, BoardState {
    /**
     * Holds a cell index only while isMuted or skipPrevious is writing that cell, and is reset to
     * null afterwards; getVolume exposes it.
     */
    public Integer activeIndex;
    /**
     * Holds the error count; setVolume compares each new count against it before storing it, and
     * getPosition returns it.
     */
    public int hintLevel;
    /**
     * Combined with empty and paused by setPaused, setRunning and setMuted: the counter runs and
     * cells are shown only when running is true and the other two are false.
     */
    public boolean running;
    /**
     * While true, digit input from seekTo, setTrackEnabled and setRepeatMode is passed with
     * validate false, so it becomes a pencil mark instead of a value.
     */
    public boolean pencilMode;
    /**
     * Toggled by hasNext; while true, tapping a cell in setRepeatMode clears that cell. Each
     * change also drops the selected digit.
     */
    public boolean highlightEnabled;
    /**
     * Index of the selected cell or null; changed only through setActiveCell so every cell is
     * told.
     */
    public Integer activeCell;
    /**
     * Digit whose matching cells are highlighted; changed through setHelpCell, which skips the
     * broadcast when the digit is unchanged.
     */
    public Integer helpCell;
    /**
     * Number of cells holding a value; updateFilledCount compares it with size.cellCount to detect
     * a full board.
     */
    public int filledCount;
    /**
     * Empty until setListener builds one Cell per saved value; the array position of each cell
     * matches its index.
     */
    public Cell[] cells;
    public final MoveHistory moveHistory;
    /**
     * Called with the digit for each recorded, validated, non-zero entry that differs from the
     * cell's current value; the default does nothing.
     */
    public Function1 valueLog;
    /**
     * Receives board notifications; starts as a Counter and is replaced by addCallback.
     */
    public GameListener listener;
    public BoardSize size;
    /**
     * Both empty and paused start true, so every operation guarded by them does nothing until
     * setListener clears them.
     */
    public boolean empty;
    public boolean paused;
    public final CandidateTracker candidates;
    public final DigitTracker regionTracker;

    public SudokuGame() {
        this.cells = new Cell[0];
        this.moveHistory = new MoveHistory();
        this.valueLog = v -> Unit.INSTANCE;
        this.listener = new Counter(0);
        this.size = BoardSize.SIZE_EMPTY;
        this.empty = true;
        this.paused = true;
        this.candidates = new CandidateTracker();
        this.regionTracker = new DigitTracker();
    }

    // Mask bit 4 forces validation on; bits 8 and 16 turn on recording and keeping the selection.
    public static void setCellValueWithDefaults(
            SudokuGame game, Integer value, Integer index, boolean validate, int mask
    ) {
        // For mask 24 (8 + 16) the caller's validate flag is kept and the change is recorded with
        // the selection kept; 28 adds bit 4, so the digit goes in as a real value; 20 (4 + 16)
        // validates without recording, which setListener uses to replay saved inputs.
        game.setCellValue(value, index, (mask & 4) != 0 ? true : validate, (mask & 8) != 0, (mask & 0x10) != 0);
    }

    @Override
    public final int getCandidateLimit() {
        // This is the counter value that setListener loads from the save's time.
        return this.candidates.counter.value;
    }

    /**
     * Adds every pencil mark from 1 to the board size to each non-fixed cell when a game is loaded
     * and not paused; the result is always true.
     */
    @Override
    public final boolean isPlaying() {
        if (!this.empty && !this.paused) {
            for (Cell cell : this.cells) {
                if (!cell.fixed) {
                    int n = this.size.size;
                    // The loop runs i from 1 to n inclusive and is skipped when n is below 1. For
                    // a size of 9 it sends nine actions per cell.
                    if (1 <= n) {
                        int i = 1;
                        while (true) {
                            // Passes FALSE as the toggle flag, which the applyAction branch that
                            // reads it treats as set-only, so marks already present stay set
                            // instead of flipping.
                            this.applyAction(new CellAction(Integer.valueOf(i), Integer.valueOf(cell.index),
                                    CellActionKind.INPUT_POSSIBLE_VAL, Boolean.FALSE, false, 16));
                            if (i == n) {
                                break;
                            }
                            ++i;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Enters the digit at index as a value, or as a pencil mark in pencil mode, recorded with the
     * selection kept (mask 24).
     */
    @Override
    public final void seekTo(final int index, final int value) {
        setCellValueWithDefaults(this, value, index, !this.pencilMode, 24);
        if (!this.pencilMode) {
            // Outside pencil mode the selection is dropped after the entry.
            this.setActiveCell(null);
        }
        // Broadcasts the digit as the help value so cells holding it are highlighted.
        this.applyAction(new CellAction(Integer.valueOf(value), null, CellActionKind.HELP_CELL, null, false, 26));
    }

    @Override
    public final Integer getVolume() {
        return this.activeIndex;
    }

    @Override
    public final int getPosition() {
        return this.hintLevel;
    }

    /**
     * Clears every cell flagged markedWrong and records each clear so it can be undone. index
     * counts array positions because the for-each loop gives none; it stays in step with
     * cell.index since setListener builds the array in index order.
     */
    @Override
    public final void stop() {
        int index = 0;
        for (final Cell cell : this.cells) {
            final int next = index + 1;
            if (cell.markedWrong) {
                this.clearCell(index, true);
            }
            index = next;
        }
    }

    @Override
    public final void setListener(final GameSave gameSave) {
        // History and its counter are emptied first, so undo cannot reach steps from an earlier
        // board.
        final MoveHistory moveHistory = this.moveHistory;
        moveHistory.counter.setSize(0);
        moveHistory.clear();
        final BoardSize sizeGame = gameSave.sizeGame;
        this.size = sizeGame;
        this.filledCount = 0;
        // Wrong saved entries are counted again while they are replayed; counting starts from 0
        // so the replay cannot pass the error limit, and setVolume restores the saved count below.
        this.hintLevel = 0;
        final DigitTracker regionTracker = this.regionTracker;
        final int boardSize = sizeGame.size;
        regionTracker.boardSize = boardSize;
        // Drops any digit selected in the previous game before the digit items are rebuilt.
        regionTracker.select(null);

        // One RegionItem per value, where item i holds value i + 1. Code below therefore indexes items
        // with value - 1.
        RegionItem[] regions = new RegionItem[boardSize];
        for (int i = 0; i < boardSize; i++) {
            regions[i] = new RegionItem(i + 1);
        }
        regionTracker.items = regions;
        // Placed counts start at zero per digit; countPlaced fills them while the given cells are
        // replayed below.
        regionTracker.placedCounts = new int[boardSize];
        for (int i = 0; i < boardSize; i++) {
            final RegionItem region = regions[i];
            region.listener = (RegionListener) regionTracker.listener;
            region.refresh();
        }
        final CandidateTracker candidates = this.candidates;
        candidates.values = new int[boardSize];
        // For a board size of 9, end is 81, one slot per cell, and the callback is told the range
        // 0 to 81.
        final int end = candidates.end = boardSize * boardSize;
        candidates.start = 0;
        candidates.callback.setRange(0, end);

        // The listener learns the new size before any cell is built or reported.
        this.listener.onSessionChanged(sizeGame);

        final int[] values = gameSave.values;
        final int length = values.length;
        final Cell[] cells = new Cell[length];
        // Each cell is built from its saved value and hideTaskValue entry; PlayerAction with 0 and
        // 1 links the cell's value and select events back to this game.
        for (int j = 0; j < length; ++j) {
            final Cell cell = new Cell(sizeGame, j, values[j], gameSave.hideTaskValue[j]);
            cell.valueAction = new PlayerAction(this, 0);
            cell.selectAction = new PlayerAction(this, 1);
            cells[j] = cell;
        }
        this.cells = cells;
        // Clears both flags so guarded operations work once loading ends; the counter and cells
        // become visible only if running is also set.
        this.setMuted(false);
        this.setPaused(false);
        // Each cell that already reports a value is announced to the board and counted in
        // filledCount, the candidate tracker and the per-digit tracker, without pushing history.
        for (final Cell cell : this.cells) {
            final Integer value = cell.getValue();
            if (value != null) {
                final int intValue = value.intValue();
                this.applyAction(new CellAction(Integer.valueOf(intValue), Integer.valueOf(cell.index),
                        CellActionKind.INPUT_VALUE, null, false, 24));
                this.updateFilledCount(1);
                candidates.adjustCount(intValue, 1);
                regionTracker.countPlaced(intValue, 1);
            }
        }
        // Every cell index is reported once after the replay so the listener can redraw the whole
        // board.
        final int cellCount = this.size.cellCount;
        for (int k = 0; k < cellCount; ++k) {
            this.listener.onVolumeChanged(k);
        }
        final int time = gameSave.time;
        final CandidateCounter counter = candidates.counter;
        // The counter's listener is told the previous value before the new one is stored.
        counter.listener.invoke(counter.value);
        counter.value = time;
        // Saved inputs are replayed with mask 20: validated, selection kept, not recorded. The
        // history therefore stays empty until the saved back steps are appended below. index is
        // the position in the saved array.
        final Integer[] inputs = gameSave.userValues;
        if (inputs != null) {
            int index = 0;
            for (final Integer input : inputs) {
                setCellValueWithDefaults(this, input, index, false, 20);
                ++index;
            }
        }
        // Pencil marks are copied element by element into each cell's existing masks array; a cell
        // without masks or a null saved row is skipped. Saved rows must be no longer than the
        // cell's masks array.
        final boolean[][] marks = gameSave.userPossibles;
        if (marks != null) {
            int index = 0;
            for (final boolean[] cellMarks : marks) {
                final boolean[] masks = this.cells[index].masks;
                if (masks != null && cellMarks != null) {
                    for (int n = 0; n < cellMarks.length; n++) {
                        masks[n] = cellMarks[n];
                    }
                }
                ++index;
            }
        }
        // The saved error count is applied after the replay. hintLevel is 0 here, so if the saved
        // count already reaches the error limit, setVolume pauses the game at once.
        this.setVolume(gameSave.errors);
        final List moves = gameSave.backSteps;
        if (moves != null) {
            // The counter is sized to the saved list before the steps are appended, so both
            // describe the same number of moves.
            moveHistory.counter.setSize(moves.size());
            moveHistory.addAll((Collection) moves);
        }
        // Highlight, pencil mode, selection and help digit are reset so a loaded game starts
        // neutral; the pencil change is reported only if pencil mode was on.
        this.setHighlight(false);
        if (this.pencilMode) {
            this.pencilMode = false;
            this.listener.onShuffleChanged(false);
            this.setHighlight(false);
        }
        this.setActiveCell(null);
        this.setHelpCell(null);
        // prepare pushes the full loaded state to the listener.
        this.prepare();
    }

    /**
     * Clears every non-fixed cell without recording, so the clears cannot be undone; a cell
     * holding no value loses its pencil marks instead, through clearCell's other branch.
     */
    @Override
    public final void pause() {
        for (final Cell cell : this.cells) {
            if (!cell.fixed) {
                this.clearCell(cell.index, false);
            }
        }
    }

    // Fills the active cell, or a random empty one, with its solution.
    @Override
    public final boolean isMuted() {
        // Returns true with no change when no game is active. It returns false only when no cell
        // is empty or when the write throws.
        try {
            if (this.empty || this.paused) {
                return true;
            }
            final Integer activeCell = this.activeCell;
            if (activeCell != null) {
                final int intValue = activeCell.intValue();
                // activeIndex marks the cell during the write; the solution goes in with mask 28,
                // so it is validated, recorded and keeps the selection.
                this.activeIndex = intValue;
                setCellValueWithDefaults(this, this.cells[intValue].solution, intValue, false, 28);
                this.setActiveCell(null);
                this.activeIndex = null;
                return true;
            }
            final Cell[] cells = this.cells;
            final ArrayList<Cell> list = new ArrayList<>();
            for (final Cell cell : cells) {
                if (cell.getValue() == null) {
                    list.add(cell);
                }
            }
            // randomOrNull gives null for an empty list, which means the board has no empty cell
            // left.
            final Cell randomCell = (Cell) CollectionsKt.randomOrNull(list, Random.Default);
            if (randomCell == null) {
                return false;
            }
            final int index = randomCell.index;
            this.activeIndex = index;
            setCellValueWithDefaults(this, randomCell.solution, index, false, 28);
            this.activeIndex = null;
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public final boolean setTrackEnabled(final int value, final boolean select) {
        this.setHighlight(false);
        if (!this.empty && !this.paused) {
            final DigitTracker regionTracker = this.regionTracker;
            final Integer selected = regionTracker.selectedDigit;
            // Leaving the pick block checks the chosen item and selects the digit; leaving the
            // selection block skips that step. Trace: selected 3 and select true with value 5
            // unchecks item 3, checks item 5 and selects 5. Selected 3 and value 3 unchecks item 3
            // and selects nothing.
            selection:
            {
                RegionItem item;
                pick:
                {
                    if (selected != null) {
                        RegionItem current;
                        if (select && selected.intValue() == value) {
                            // Items are indexed with digit - 1, so digit 3 uses items[2].
                            current = regionTracker.items[regionTracker.selectedDigit - 1];
                        } else {
                            if (select) {
                                final Integer previousValue = regionTracker.selectedDigit;
                                if (previousValue == null || previousValue.intValue() != value) {
                                    final RegionItem previous =
                                            regionTracker.items[regionTracker.selectedDigit - 1];
                                    if (previous.checked) {
                                        previous.checked = false;
                                        previous.refresh();
                                    }
                                    item = regionTracker.items[value - 1];
                                    break pick;
                                }
                            }
                            current = regionTracker.items[regionTracker.selectedDigit - 1];
                        }
                        if (current.checked) {
                            current.checked = false;
                            current.refresh();
                        }
                        regionTracker.select(null);
                        break selection;
                    }
                    if (!select) {
                        break selection;
                    }
                    item = regionTracker.items[value - 1];
                }
                if (!item.checked) {
                    item.checked = true;
                    item.refresh();
                }
                regionTracker.select(value);
            }
            if (!select) {
                // Outside pencil mode the digit goes in as a value, recorded with the selection
                // kept. With no active cell, setCellValue receives a null index and changes
                // nothing.
                setCellValueWithDefaults(this, value, this.activeCell, !this.pencilMode, 24);
            }
            // The pressed digit always becomes the help digit, whether or not it was entered.
            this.setHelpCell(value);
            if (!this.pencilMode) {
                final Integer activeCell = this.activeCell;
                // Outside pencil mode the selection is dropped unless the active cell is invalid,
                // which keeps focus on a wrong entry.
                if (!(activeCell != null && this.getTrack(activeCell.intValue()).invalid)) {
                    this.setActiveCell(null);
                }
            }
        }
        return true;
    }

    /**
     * Sends a CLEAR_ONLY_POSSIBLES action for each cell index, one full applyAction pass per cell.
     */
    @Override
    public final void skipNext() {
        for (final Cell cell : this.cells) {
            this.applyAction(new CellAction(null, Integer.valueOf(cell.index), CellActionKind.CLEAR_ONLY_POSSIBLES,
                    null, false, 25));
        }
    }

    /**
     * Handles a tap on cell n when a game is active. The cell becomes active unless it is fixed or
     * a digit is selected, and its value becomes the help digit.
     */
    @Override
    public final void setRepeatMode(final int n) {
        if (!this.empty && !this.paused) {
            this.setActiveCell((this.cells[n].fixed || this.regionTracker.selectedDigit != null) ? null : n);
            this.setHelpCell(this.cells[n].getValue());
            // In highlight mode the tap clears the active cell, and the clear is recorded for
            // undo.
            if (this.highlightEnabled) {
                final Integer activeCell = this.activeCell;
                if (activeCell != null) {
                    this.clearCell(activeCell.intValue(), true);
                }
            }
            final Integer selected = this.regionTracker.selectedDigit;
            if (selected != null) {
                // With a digit selected, the tap enters that digit into n, as a pencil mark in
                // pencil mode.
                setCellValueWithDefaults(this, selected.intValue(), n, !this.pencilMode, 24);
            }
        }
    }

    /**
     * setPaused, setRunning and setMuted each store one flag and recompute the same condition for
     * the counter and cell visibility.
     */
    @Override
    public final void setPaused(final boolean paused) {
        this.paused = paused;
        this.candidates.counter.setEnabled(!paused && this.running && !this.empty);
        this.setVisible(!paused && this.running && !this.empty);
    }

    @Override
    public final void setRunning(final boolean running) {
        this.running = running;
        this.candidates.counter.setEnabled(running && !this.empty && !this.paused);
        this.setVisible(running && !this.empty && !this.paused);
    }

    /**
     * Resends the whole state to the listener: size, pencil mode, highlight, every digit item, the
     * remaining count per digit, the counter, its range and every cell. It does nothing while
     * empty.
     */
    @Override
    public final void prepare() {
        if (!this.empty) {
            this.listener.onSessionChanged(this.size);
            this.listener.onShuffleChanged(this.pencilMode);
            this.listener.onPlayingChanged(this.highlightEnabled);
            final DigitTracker regionTracker = this.regionTracker;
            for (final RegionItem regionItem : regionTracker.items) {
                regionItem.refresh();
            }
            final int count = regionTracker.boardSize;
            // i is incremented before the call, so reportRemaining receives digits 1 through
            // count, matching items that hold value i + 1.
            int i = 0;
            while (i < count) {
                i++;
                regionTracker.reportRemaining(i);
            }
            final CandidateTracker candidates = this.candidates;
            candidates.callback.setCounter(candidates.counter.value);
            candidates.callback.setRange(candidates.start, candidates.end);
            final int cellCount = this.size.cellCount;
            for (int cell = 0; cell < cellCount; ++cell) {
                this.listener.onVolumeChanged(cell);
            }
        }
    }

    /**
     * Refreshes only the digit items and their remaining counts, the same steps prepare performs,
     * without the empty check.
     */
    @Override
    public final void release() {
        final DigitTracker regionTracker = this.regionTracker;
        for (final RegionItem regionItem : regionTracker.items) {
            regionItem.refresh();
        }
        final int count = regionTracker.boardSize;
        int i = 0;
        while (i < count) {
            i++;
            regionTracker.reportRemaining(i);
        }
    }

    /**
     * Flips highlight mode, which also drops the selected digit; the result is always true.
     */
    @Override
    public final boolean hasNext() {
        this.setHighlight(!this.highlightEnabled);
        return true;
    }

    @Override
    public final MoveHistory getQueue() {
        return this.moveHistory;
    }

    @Override
    public final Cell[] getTracks() {
        return this.cells;
    }

    @Override
    public final void setMuted(final boolean empty) {
        this.empty = empty;
        this.candidates.counter.setEnabled(!empty && this.running && !this.paused);
        this.setVisible(!empty && this.running && !this.paused);
    }

    /**
     * Removes the value at cell n and returns true, or, when the cell has no value, drops its
     * pencil marks and returns false.
     */
    public final boolean clearCell(final int n, final boolean record) {
        final Integer value = this.cells[n].getValue();
        if (value != null) {
            final int intValue = value.intValue();
            // With record set, the old value is pushed with validate true, so undo restores it as
            // a real value. Fixed cells are never recorded.
            if (record) {
                final Cell cell = this.cells[n];
                if (!cell.fixed) {
                    this.moveHistory.push(new BackStep(n, cell.getValue(), true));
                }
            }
            this.applyAction(new CellAction(Integer.valueOf(intValue), Integer.valueOf(n),
                    CellActionKind.CLEAR_ONLY_VALUE, null, false, 24));
            final Cell[] array = this.cells;
            // After the value leaves the board, every cell flagged hasError is asked to update its
            // neighbours.
            for (final Cell other : array) {
                if (other.hasError) other.updateNeighbours(1);
            }
            // The removed digit is taken off the candidate count, the placed count and
            // filledCount, mirroring the additions in setCellValue.
            this.candidates.adjustCount(intValue, -1);
            this.regionTracker.countPlaced(intValue, -1);
            this.updateFilledCount(-1);
            return true;
        }
        this.applyAction(new CellAction(null, Integer.valueOf(n), CellActionKind.CLEAR_ONLY_POSSIBLES, null, false, 25));
        return false;
    }

    /**
     * Flips pencil mode on each call, tells the listener and drops highlight mode.
     */
    @Override
    public final void reset() {
        final boolean pencilMode = this.pencilMode;
        final boolean toggled = !pencilMode;
        if (toggled != pencilMode) {
            this.pencilMode = toggled;
            this.listener.onShuffleChanged(toggled);
            this.setHighlight(false);
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.empty;
    }

    @Override
    public final boolean isRunning() {
        return this.running;
    }

    /**
     * Adds n to filledCount. Only an exact match with cellCount checks the board: on a 9 by 9
     * board, going from 80 to 81 triggers the check. onMuteChanged(true) marks a solved board,
     * while setVolume uses false for the error limit.
     */
    public final void updateFilledCount(final int n) {
        if ((this.filledCount += n) == this.size.cellCount) {
            boolean solved = true;
            for (final Cell cell : this.cells) {
                if (cell.invalid) {
                    solved = false;
                    break;
                }
            }
            if (solved) {
                this.setPaused(true);
                this.listener.onMuteChanged(true);
            }
        }
    }

    /**
     * n is the digit or null to clear, n2 is the cell index, and validate chooses a real value
     * over a pencil mark. A null index or a fixed cell changes nothing.
     */
    public final void setCellValue(
            final Integer n, final Integer n2, final boolean validate,
            final boolean record, final boolean keepSelection
    ) {
        if (n2 != null) {
            final int intValue = n2.intValue();
            // valueLog fires only for a recorded, validated, positive digit on a non-fixed cell
            // that differs from the current value.
            if (validate && (n != null ? n.intValue() : 0) > 0 && !this.cells[n2.intValue()].fixed && record
                    && !Intrinsics.areEqual(n, this.cells[n2.intValue()].getValue())) {
                this.valueLog.invoke(n);
            }
            if (record) {
                final int index = n2.intValue();
                final Cell cell = this.cells[index];
                if (!cell.fixed && validate) {
                    // The BackStep holds the old value and is pushed before the change, so
                    // skipPrevious can restore the cell as it was.
                    this.moveHistory.push(new BackStep(index, cell.getValue(), validate));
                }
            }
            if (!this.cells[n2.intValue()].fixed) {
                final Integer value = this.cells[intValue].getValue();
                final CandidateTracker candidates = this.candidates;
                final DigitTracker regionTracker = this.regionTracker;
                if (value != null) {
                    final int intValue2 = value.intValue();
                    // A validated entry first clears the old value through clearCell, which
                    // decrements the counts. If clearCell reports nothing removed, the counts are
                    // decremented here instead, so the old digit leaves the counts once. Pencil
                    // input leaves the value and counts alone.
                    if (validate && !this.clearCell(intValue, false)) {
                        regionTracker.countPlaced(intValue2, -1);
                        candidates.adjustCount(intValue2, -1);
                        this.updateFilledCount(-1);
                    }
                }
                this.applyAction(new CellAction(n, Integer.valueOf(intValue),
                        validate ? CellActionKind.INPUT_VALUE : CellActionKind.INPUT_POSSIBLE_VAL, null, keepSelection, 8));
                // Only a validated non-null digit is added to the counts; entering null just
                // clears the cell.
                if (n != null) {
                    if (validate) {
                        candidates.adjustCount(n, 1);
                        regionTracker.countPlaced(n, 1);
                        this.updateFilledCount(1);
                    }
                }
                // The entered digit, or null, becomes the help digit.
                this.setHelpCell(n);
            }
        }
    }

    /**
     * Each cell applies the action through the branch chosen by the kind's ordinal, and afterwards
     * every cell's error flag is recomputed.
     */
    public final void applyAction(final CellAction cellAction) {
        for (final Cell cell : this.cells) {
            final int ordinal = ((CellActionKind) cellAction.kind).ordinal();
            Integer shown = null;
            final boolean[] masks = cell.masks;
            final int cellIndex = cell.index;
            final Object actionValue = cellAction.value;
            final Object actionIndex = cellAction.index;
            actionSwitch:
            switch (ordinal) {
                case 0: {
                    final Integer num = (Integer) actionValue;
                    final GameSettings settings = App.Companion.getAppService().getCache();
                    final Boolean similar = (Boolean) settings.similarValues.getValue();
                    // When the similar-values setting is unset, settings.defaultSimilarValues
                    // decides. With it on, cells equal to the digit are marked, and a cell with
                    // that pencil mark displays it. With it off, marks and the display are
                    // cleared.
                    if (similar == null ? settings.defaultSimilarValues : similar.booleanValue()) {
                        final boolean matches = num != null && Intrinsics.areEqual(num, cell.getValue());
                        if (matches != cell.matchesActive) {
                            cell.matchesActive = matches;
                            cell.refresh();
                        }
                        if (num != null) {
                            final int intValue = num.intValue();
                            final boolean[] cellMasks = cell.getMasks();
                            // Masks are indexed with digit - 1, so digit 1 reads masks[0].
                            if (cellMasks != null && cellMasks[intValue - 1]) {
                                shown = intValue;
                            }
                        } else if (cell.displayedValue == null) {
                            // A null digit with nothing displayed leaves the cell untouched.
                            break;
                        }
                    } else if (cell.matchesActive) {
                        cell.matchesActive = false;
                        cell.refresh();
                    }
                    if (!Intrinsics.areEqual(shown, cell.displayedValue)) {
                        cell.displayedValue = shown;
                        cell.refresh();
                    }
                    break;
                }
                case 1: {
                    final Integer target = (Integer) actionIndex;
                    // Cells other than the target lose inActiveRegion. When the active-region
                    // setting is on, a cell whose regionValues contain the target index gets
                    // sameValueCandidate; every other non-target cell has it cleared.
                    if (target == null || cellIndex != target.intValue()) {
                        if (cell.inActiveRegion) {
                            cell.inActiveRegion = false;
                            cell.refresh();
                        }
                        final GameSettings settings = App.Companion.getAppService().getCache();
                        final Boolean showRegion = (Boolean) settings.showActiveRegion.getValue();
                        regionCheck:
                        {
                            if (showRegion == null ? settings.defaultShowActiveRegion : showRegion.booleanValue()) {
                                if (cell.inActiveRegion) {
                                    cell.inActiveRegion = false;
                                    cell.refresh();
                                }
                                final int[] regionValues = cell.regionValues;
                                for (int i = 0; i < regionValues.length; i++) {
                                    final int regionValue = regionValues[i];
                                    if (target == null || regionValue != target.intValue()) {
                                        continue;
                                    }
                                    if (!cell.sameValueCandidate) {
                                        cell.sameValueCandidate = true;
                                        // Leaving regionCheck refreshes the cell that just gained
                                        // the flag. Leaving actionSwitch skips the refresh because
                                        // the flag was already set.
                                        break regionCheck;
                                    }
                                    break actionSwitch;
                                }
                            }
                            if (!cell.sameValueCandidate) {
                                break;
                            }
                            cell.sameValueCandidate = false;
                        }
                        cell.refresh();
                        break;
                    }
                    // The target cell itself is flagged as the active region.
                    if (!cell.inActiveRegion) {
                        cell.inActiveRegion = true;
                        cell.refresh();
                    }
                    break;
                }
                case 2: {
                    final Integer target = (Integer) actionIndex;
                    final Integer input = (Integer) actionValue;
                    final Boolean toggle = (Boolean) cellAction.toggle;
                    // A null toggle counts as true and flips the mark; false sets the mark only if
                    // it is unset.
                    final boolean toggles = toggle != null ? toggle.booleanValue() : true;
                    if (target == null || target.intValue() != cellIndex || input == null) {
                        break;
                    }
                    final int intValue = input;
                    if (masks != null) {
                        final int maskIndex = intValue - 1;
                        if (toggles) {
                            masks[maskIndex] = !masks[maskIndex];
                        } else {
                            if (masks[maskIndex]) {
                                break;
                            }
                            masks[maskIndex] = true;
                        }
                        cell.refresh();
                    }
                    break;
                }
                case 3: {
                    final Integer target = (Integer) actionIndex;
                    if (target == null || target.intValue() != cellIndex || masks == null) {
                        break;
                    }
                    // Clears all marks of the target cell, one per digit up to the board size.
                    final int count = cell.size.size;
                    for (int i = 0; i < count; i++) {
                        masks[i] = false;
                    }
                    cell.refresh();
                    break;
                }
                case 4: {
                    final Integer target = (Integer) actionIndex;
                    final Integer cleared = (Integer) actionValue;
                    if (cleared != null) {
                        final int intValue = cleared.intValue();
                        // A digit removal is told to every other cell with -1 and toggled on the
                        // target cell; the next branch mirrors this with +1 for an entered digit.
                        if (target == null || target.intValue() != cellIndex) {
                            cell.updateCandidate(target, intValue, -1);
                        } else {
                            cell.toggleCandidate(intValue, null, true);
                        }
                    }
                    break;
                }
                case 5: {
                    final Integer target = (Integer) actionIndex;
                    final Integer input = (Integer) actionValue;
                    final boolean keepSelection = cellAction.keepSelection;
                    if (input != null) {
                        final int intValue = input.intValue();
                        if (target == null || target.intValue() != cellIndex) {
                            cell.updateCandidate(target, input, 1);
                        } else {
                            cell.toggleCandidate(intValue, intValue, keepSelection);
                        }
                    }
                    break;
                }
                case 6:
                    if (!cell.selected) {
                        cell.selected = true;
                        cell.refresh();
                    }
                    break;
                case 7:
                    if (cell.selected) {
                        cell.selected = false;
                        cell.refresh();
                    }
                    break;
                default:
                    // Any ordinal above 7 throws.
                    throw new NoWhenBranchMatchedException();
            }
        }
        // Runs after every cell has taken the action, so validity sees the new board. Only cells
        // with a hintValue can be in error, and a cell is refreshed only when its flag changes.
        for (final Cell cell : this.cells) {
            final Integer hint = cell.hintValue;
            boolean hasError;
            if (hint != null) {
                hasError = !cell.isValidValue(hint.intValue(), 1);
            } else {
                hasError = false;
            }
            if (hasError != cell.hasError) {
                cell.hasError = hasError;
                cell.refresh();
            }
        }
    }

    @Override
    public final void setVolume(final int errors) {
        // The listener always hears the new count, and the count is always stored.
        this.listener.onPositionChanged(errors);
        // Pauses only when a game is loaded, the count has not fallen below the stored one, the
        // limit setting is on (unset counts as off) and the count reaches the limit. Example:
        // limit 3, stored 2, new 3 pauses and reports onMuteChanged(false).
        if (!this.empty && this.hintLevel <= errors) {
            final Boolean limit = (Boolean) App.Companion.getAppService().getCache().limitError.getValue();
            if ((limit == null ? false : limit.booleanValue()) && App.Companion.getAppService().getCache().getLimitErrorCount() <= errors) {
                this.setPaused(true);
                this.listener.onMuteChanged(false);
            }
        }
        this.hintLevel = errors;
    }

    public final void setActiveCell(final Integer activeCell) {
        // Broadcasts only on a change, so setting the same cell twice sends no action; null clears
        // every cell's active flag.
        if (!Intrinsics.areEqual(this.activeCell, activeCell)) {
            this.activeCell = activeCell;
            this.applyAction(new CellAction(null, activeCell, CellActionKind.ACTIVE_CELL, null, false, 25));
        }
    }

    @Override
    public final boolean isReady() {
        return this.paused;
    }

    public final void setHelpCell(final Integer helpCell) {
        // Same change check as setActiveCell; the digit is broadcast as a HELP_CELL action.
        if (!Intrinsics.areEqual(this.helpCell, helpCell)) {
            this.helpCell = helpCell;
            this.applyAction(new CellAction(helpCell, null, CellActionKind.HELP_CELL, null, false, 26));
        }
    }

    @Override
    public final BoardSize getSession() {
        return this.size;
    }

    public final void setHighlight(final boolean highlightEnabled) {
        // A change drops the selected digit before the listener is told.
        if (highlightEnabled != this.highlightEnabled) {
            this.highlightEnabled = highlightEnabled;
            this.regionTracker.select(null);
            this.listener.onPlayingChanged(this.highlightEnabled);
        }
    }

    public final void setVisible(final boolean b) {
        // Shows or hides every cell in one pass.
        this.applyAction(new CellAction(null, null, b ? CellActionKind.SHOW : CellActionKind.HIDE, null, false, 27));
    }

    @Override
    public final void skipPrevious() {
        // Undoes the last BackStep by writing its saved value with its saved validate flag. Record
        // is false, so the undo is not pushed again and valueLog stays quiet.
        if (!this.empty && !this.paused) {
            final BackStep move = this.moveHistory.pop();
            if (move != null) {
                final int index = move.index;
                this.activeIndex = index;
                this.setCellValue(move.value, index, move.validate, false, false);
            }
        }
        // activeIndex is reset even when nothing was popped or the game is inactive.
        this.activeIndex = null;
    }

    @Override
    public final void addCallback(final GameLoadCallback listener) {
        // Every holder of the old listener is rewired: candidates, the counter, regionTracker.listener
        // and each region item. Cells get a new valueAction, while selectAction stays as built in
        // setListener.
        this.listener = listener;
        final CandidateTracker candidates = this.candidates;
        candidates.callback = listener;
        // Counter changes are converted to int and forwarded to the new listener's setCounter.
        candidates.counter.listener = v -> { listener.setCounter(((Number) v).intValue()); return Unit.INSTANCE; };
        final DigitTracker regionTracker = this.regionTracker;
        regionTracker.listener = listener;
        for (final RegionItem regionItem : regionTracker.items) {
            regionItem.listener = listener;
        }
        int n = 0;
        // Each cell gets the new value action and is reported by index, so the new listener sees
        // the whole board.
        for (final Cell cell : this.cells) {
            cell.valueAction = new PlayerAction(this, 2);
            this.listener.onVolumeChanged(n);
            n++;
        }
    }

    @Override
    public final void start() {
        // Clears every non-fixed value with mask 28, validated and recorded so each clear can be
        // undone, then sends a pencil-mark clear for every cell, fixed ones included.
        if (!this.empty && !this.paused) {
            for (final Cell cell : this.cells) {
                final boolean fixed = cell.fixed;
                final int index = cell.index;
                if (!fixed && cell.getValue() != null) {
                    setCellValueWithDefaults(this, null, index, false, 28);
                }
                this.applyAction(new CellAction(cell.getValue(), Integer.valueOf(index),
                        CellActionKind.CLEAR_ONLY_POSSIBLES, null, false, 24));
            }
        }
    }

    @Override
    public final void resume() {
        // Erases at the active cell: a value is cleared and recorded, an empty cell loses its
        // pencil marks. Highlight mode is dropped first.
        this.setHighlight(false);
        if (!this.empty && !this.paused) {
            final Integer activeCell = this.activeCell;
            if (activeCell != null) {
                final int intValue = activeCell.intValue();
                if (this.cells[intValue].getValue() != null) {
                    this.clearCell(intValue, true);
                } else {
                    this.applyAction(new CellAction(null, Integer.valueOf(intValue),
                            CellActionKind.CLEAR_ONLY_POSSIBLES, null, false, 25));
                }
            }
        }
    }

    @Override
    public final Cell getTrack(final int n) {
        final Cell[] cells = this.cells;
        // An index at or past the end returns the first cell instead.
        return (cells.length > n) ? cells[n] : cells[0];
    }

    @Override
    public final int getElapsedTime() {
        // Returns the counter value, which setListener loads from the save's time.
        return this.getCandidateLimit();
    }

    /** Sets pencil mode. */
    @Override
    public final void setShuffle(final boolean pencil) {
        // reset flips the mode, so it is called only when the requested mode differs, which leaves
        // pencilMode equal to pencil.
        if (pencil != this.pencilMode) {
            this.reset();
        }
    }
}
