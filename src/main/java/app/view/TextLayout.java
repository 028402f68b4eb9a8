/*
 * A linear layout that holds no text provider of its own and hands back its parent's, so cell
 * views nested inside it can still reach the provider.
 */
package app.view;

import android.content.Context;
import android.view.ViewParent;
import android.widget.LinearLayout;

public final class TextLayout extends LinearLayout implements TextProviderHolder {

	public TextLayout(Context context) {
		super(context, null);
	}

	@Override
	public CellTextProvider getTextProvider() {
    // Gives null when the view is detached or its parent is not a provider holder.
    ViewParent parent = getParent();
		TextProviderHolder textProviderHolder = parent instanceof TextProviderHolder ?
      (TextProviderHolder) parent : null;
    CellTextProvider textProvider = null;
    if (textProviderHolder != null) {
      textProvider = textProviderHolder.getTextProvider();
    }
		return textProvider;
	}

}
