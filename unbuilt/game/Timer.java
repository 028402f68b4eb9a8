/*
 * Elapsed-time clock with a running switch and a listener for updates.
 */
package game;

import app.game.ui.GridModelSetter;

public interface Timer {

    void setListener(GridModelSetter newResult);

    boolean isRunning();

    long getElapsedSeconds();

    void setElapsed(long elapsed);

    void setRunning(boolean running);

}
