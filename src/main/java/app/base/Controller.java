/*
 * Implementors start or stop a game, report whether it is running, and report its elapsed time.
 */
package app.base;

/** Running state and elapsed time of a game. */
public interface Controller {
    void setRunning(boolean running);

    boolean isRunning();

    int getElapsedTime();
}
