/*
 * Abstract base that keeps one fixed two-argument callback for its subclasses.
 */
package app.layout;

public abstract class CallbackHolder {
    public final functions.PairFunction callback;

    public CallbackHolder(functions.PairFunction callback) {
        this.callback = callback;
    }
}
