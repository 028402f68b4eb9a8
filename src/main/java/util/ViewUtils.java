/*
 * Static view helpers; the class has no instances.
 */
package util;

import android.view.View;

import widget.ActionButtonHost;

/** Small view helpers for the game buttons. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Sets the button's enabled and activated (checked) state. */
    public static void setState(ActionButtonHost button, boolean enabled, boolean checked) {
        // Both flags are set on the view the host returns; for example, enabled false with checked
        // true gives a disabled but activated button.
        View view = button.getView();
        view.setEnabled(enabled);
        view.setActivated(checked);
    }
}
