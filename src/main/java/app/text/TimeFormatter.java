/*
 * Turns a count of seconds into clock text: 3725 gives "1:02:05" and 125 gives "02:05".
 */
package app.text;

import java.util.Locale;

/** Formats a duration in seconds as "mm:ss", or "h:mm:ss" from one hour on. */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(int seconds) {
        int h = seconds / 3600;
        int m = seconds / 60 % 60;
        int s = seconds % 60;
        // Locale.US keeps ASCII digits whatever the device locale is.
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
