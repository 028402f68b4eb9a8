/*
 * Holds the root layout, icon and label of one menu row, all set once by the constructor. The same
 * class serves both row layouts.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of a menu row (item_list_base, item_list_base_dialog). */
public final class MenuItemBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView label;

    public MenuItemBinding(LinearLayout root, ImageView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }
}
