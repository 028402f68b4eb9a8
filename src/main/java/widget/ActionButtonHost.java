/*
 * Lets helpers such as ViewUtils reach a button's view without knowing its class.
 */
package widget;

import android.view.View;

/** A game button whose state (enabled, activated) lives on the view it returns. */
public interface ActionButtonHost {
    View getView();
}
