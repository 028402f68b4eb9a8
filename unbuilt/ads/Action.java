/*
 * Declares a single no-argument callback that implementations run for its effects.
 */
package ads;

public interface Action {

    // --- [ METHODS ] ---

    void execute();
}
