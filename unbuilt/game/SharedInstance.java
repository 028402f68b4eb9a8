/*
 * A single shared GameEvent with no state of its own.
 */
package game;

public final class SharedInstance implements GameEvent {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
