/*
 * Lets a digit button's view follow its enabled and checked flags.
 */
package region;

/** Hears a digit button's state: enabled (not all placed) and checked (digit-first mode). */
public interface RegionListener {
    void onDigitStateChange(int digit, boolean enabled, boolean checked);
}
