/*
 * Holds one digit button's flags; refresh pushes them to listener, and does nothing while listener
 * is null.
 */
package region;

/** The state of one digit button. */
public final class RegionItem {
    public final int digit;
    public boolean checked;
    public boolean enabled = true;
    public RegionListener listener;

    public RegionItem(int digit) {
        this.digit = digit;
    }

    public void refresh() {
        if (listener != null) {
            listener.onDigitStateChange(digit, enabled, checked);
        }
    }
}
