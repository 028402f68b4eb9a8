/*
 * Lets callers read a board's clock and pause or resume it.
 */
package state;

/** Elapsed game time and the paused flag of a board. */
public interface BoardState {
    /** The elapsed seconds of the game. */
    int getCandidateLimit();

    void setPaused(boolean paused);
}
