package app.game;

import functions.ValueProvider;
import lambdas.ParamBase;
import ranges.IntProgression;
import ranges.IntRange;

// Builds the candidate values for a solver: 1..size for kind 0, size down to 1 otherwise
public final class CandidateRangeInit extends ParamBase implements ValueProvider {
    public final int kind;
    public final SudokuSolver solver;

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
                // Built lazily because it reads solver.boardSize, which the solver's constructor
                // assigns only after its field initializers have created this object.
                return new IntRange(1, solver.boardSize.size);
            default:
                // Counts down from size to 1 in steps of -1.
                return new IntProgression(solver.boardSize.size, 1, -1);
        }
    }
}
