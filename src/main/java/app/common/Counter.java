/*
 * A GameListener in which every callback, from game events to the timer and digit pad, has an
 * empty body. Game code can therefore call its listener without null checks and without side
 * effects. Nothing is stored, so no state carries over when another listener replaces this one.
 */
package app.common;

import app.game.BoardSize;
import game2.GameListener;
import game2.GameTip;

/** A GameListener that ignores everything (used while no screen listens). */
public final class Counter implements GameListener {
    public final int kind;

    public Counter(int kind) {
        this.kind = kind;
    }

    @Override public void setErrors(int errors) { }
    @Override public void setHints(int count) { }
    @Override public void setLevel(int nameRes, Integer gameId) { }
    @Override public void onGameStart() { }
    @Override public void showTip(GameTip tip) { }
    @Override public void onFinish() { }
    @Override public void setFilled(int value) { }
    @Override public void onErrorsFound(int count) { }
    @Override public void onNoErrors() { }
    @Override public void onSessionChanged(BoardSize session) { }
    @Override public void onMuteChanged(boolean muted) { }
    @Override public void onVolumeChanged(int volume) { }
    @Override public void onPositionChanged(int position) { }
    @Override public void onShuffleChanged(boolean shuffle) { }
    @Override public void onPlayingChanged(boolean playing) { }
    /**
     * Timer ticks and filled-cell counts are dropped here as well.
     */
    @Override public void setCounter(int seconds) { }
    @Override public void setRange(int filled, int total) { }
    /**
     * Digit pad counts and states are discarded too, so nothing tracks the pad while this listener
     * is set.
     */
    @Override public void onDigitCountChange(int digit, int remaining) { }
    @Override public void onDigitStateChange(int digit, boolean enabled, boolean checked) { }
}
