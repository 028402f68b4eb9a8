/*
 * Stands between the game and its screen as a GameListener, and nearly every call passes unchanged
 * to delegate. The one exception is onMuteChanged: it first tells the view model about the
 * finished game, then passes the same flag on. So the view model's end-of-game step always runs
 * ahead of the screen's. Both references are set once in the constructor and never change.
 */
package game2;

import app.game.BoardSize;

/**
 * The listener the view model installs in the game: forwards every call to the screen (delegate)
 * and lets the view model react to the end of a game.
 */
public final class GameLoadCallback implements GameListener {
    /**
     * Every call goes to it without a null check, so it must be non-null.
     */
    public final GameListener delegate;
    public final GameViewModel vm;

    public GameLoadCallback(GameListener delegate, GameViewModel vm) {
        this.delegate = delegate;
        this.vm = vm;
    }

    @Override public void setErrors(int errors) { delegate.setErrors(errors); }
    @Override public void setHints(int count) { delegate.setHints(count); }
    @Override public void setLevel(int nameRes, Integer gameId) { delegate.setLevel(nameRes, gameId); }
    @Override public void onGameStart() { delegate.onGameStart(); }
    @Override public void showTip(GameTip tip) { delegate.showTip(tip); }
    @Override public void onFinish() { delegate.onFinish(); }
    @Override public void setFilled(int value) { delegate.setFilled(value); }
    @Override public void onErrorsFound(int count) { delegate.onErrorsFound(count); }
    @Override public void onNoErrors() { delegate.onNoErrors(); }
    @Override public void onSessionChanged(BoardSize size) { delegate.onSessionChanged(size); }

    /** true = solved, false = error limit reached. */
    @Override
    public void onMuteChanged(boolean solved) {
        // vm.onGameEnd runs first, so the view model has already handled the result by the time
        // delegate hears it. For example, onMuteChanged(false) at the error limit reaches both
        // with false, in that order.
        vm.onGameEnd(solved);
        delegate.onMuteChanged(solved);
    }

    @Override public void onVolumeChanged(int index) { delegate.onVolumeChanged(index); }
    @Override public void onPositionChanged(int errors) { delegate.onPositionChanged(errors); }
    @Override public void onShuffleChanged(boolean pencilMode) { delegate.onShuffleChanged(pencilMode); }
    @Override public void onPlayingChanged(boolean highlight) { delegate.onPlayingChanged(highlight); }
    @Override public void setCounter(int seconds) { delegate.setCounter(seconds); }
    @Override public void setRange(int filled, int total) { delegate.setRange(filled, total); }
    @Override public void onDigitCountChange(int digit, int remaining) { delegate.onDigitCountChange(digit, remaining); }
    @Override public void onDigitStateChange(int digit, boolean enabled, boolean checked) { delegate.onDigitStateChange(digit, enabled, checked); }
}
