package app.sudoku;

import state.snapshot.DisposableEffectResult;

/**
 * Effect result that has nothing to release.
 */
public final class EmptyDisposable implements DisposableEffectResult {
    /**
     * The int argument is neither stored nor read.
     */
    public EmptyDisposable(int i) {
    }

    @Override
    public final void dispose() {
    }
}
