package app.base;

/** Timer and filled-count callbacks of a game. */
public interface Callbacks {
    /** The elapsed seconds. */
    void setCounter(int seconds);

    /** filled cells of all cells. */
    void setRange(int filled, int total);
}
