/*
 * Fills a board in place by depth-first backtracking. solveCell(0) walks the cells in index order
 * and tries candidate values for each empty one. It checks each candidate against the row, column
 * and box, then recurses to the next index. The shared solved flag stops the search at the first
 * full grid; if none exists, every filled cell is reset and the cells end as they began.
 */
package app.game;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

// Backtracking solver that fills the empty (0) cells in place
public final class SudokuSolver {
    public final int[] cells;
    public final boolean descending = false;
    public final BoardSize boardSize;
    public boolean solved;
    public final Lazy ascendingRange = LazyKt.lazy(new CandidateRangeInit(this, 0));
    public final Lazy descendingRange = LazyKt.lazy(new CandidateRangeInit(this, 1));

    public SudokuSolver(int[] cells) {
        this.cells = cells;
        // The board comes from the array length, so 81 cells give SIZE9; a length matching no
        // board gives SIZE_EMPTY.
        this.boardSize = BoardSize.ofCellCount(cells.length);
    }

    public final void solveCell(final int index) {
        if (this.solved)
            return;

        // Reaching the end means every cell holds a value, so the first complete grid ends the
        // search.
        if (index == this.cells.length) {
            this.solved = true;
            return;
        }

        if (this.cells[index] > 0) {
            this.solveCell(index + 1);
            return;
        }

        // With descending fixed at false, the ascending range 1..size is the one used, built once
        // per solver.
        final IntProgression candidateValues = this.descending
                ? (IntProgression) this.descendingRange.getValue()
                : (IntRange) this.ascendingRange.getValue();

        for (int candidateIndex = candidateValues.getFirst(),
             lastCandidate = candidateValues.getLast(),
             candidateStep = candidateValues.getStep(); ; candidateIndex += candidateStep) {

            if (candidateStep > 0 ? candidateIndex > lastCandidate : candidateIndex < lastCandidate) {
                return;
            }

            // Checking for rules
            final int column = index % boardSize.size;
            final int row = index / boardSize.size;


            boolean isValid = true;
            for (int i = 0; i < boardSize.size; i++) {
                // Check row and column
                if (cells[row * boardSize.size + i] == candidateIndex
                        || cells[i * boardSize.size + column] == candidateIndex) {
                    isValid = false;
                    break;
                }
            }

            if (isValid) {
                // Check the box
                int boxStartCol = (column / boardSize.boxWidth) * boardSize.boxWidth;
                int boxStartRow = (row / boardSize.boxHeight) * boardSize.boxHeight;
                for (int i = boxStartRow; i < boxStartRow + boardSize.boxHeight; i++) {
                    for (int j = boxStartCol; j < boxStartCol + boardSize.boxWidth; j++) {
                        if (cells[i * boardSize.size + j] == candidateIndex) {
                            isValid = false;
                            break;
                        }
                    }
                    if (!isValid) {
                        break;
                    }
                }
            }

            if (isValid) {
                cells[index] = candidateIndex;
                solveCell(index + 1);
                if (this.solved) {
                    return;
                }
                // Reached only when the branch failed; the cell goes back to 0 so later cells and
                // the caller see it empty again.
                cells[index] = 0;
            }

            // Ends after the last candidate, leaving the cell empty so the caller moves on to its
            // next value.
            if (candidateIndex == lastCandidate) {
                return;
            }
        }
    }
}
