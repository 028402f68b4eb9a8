/*
 * Lets game code ask for a vibration by naming a feedback type only.
 */
package feedback;

/** Vibration feedback of the game: 1 and 2 = one pulse (tap, long press), 3 = double pulse (error). */
public interface Feedback {
    void play(int type);
}
