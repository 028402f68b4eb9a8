/*
 * Supplies a solver's candidate values as a zero-argument Kotlin function for its lazy fields.
 */
package app.game;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

// Builds the candidate values for a solver: 1..size for kind 0, size down to 1 otherwise
public final class CandidateRangeInit extends Lambda implements Function0 {
    public final int kind;
    public final SudokuSolver solver;

    /**
     * Keeps the solver rather than its size, so boardSize is read only when the lazy value is
     * first taken; with SIZE9, kind 0 yields 1..9 and kind 1 counts 9 down to 1 with step -1.
     */
    public CandidateRangeInit(SudokuSolver solver, int kind) {
        super(0);
        this.kind = kind;
        this.solver = solver;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        SudokuSolver solver = this.solver;

        switch(kind) {
            case 0:
                return new IntRange(1, solver.boardSize.size);
            default:
                return IntProgression.Companion.fromClosedRange(solver.boardSize.size, 1, -1);
        }
    }
}
