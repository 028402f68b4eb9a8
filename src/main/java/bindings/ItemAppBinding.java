/*
 * Holds the icon and name views of one promoted-app row.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of R.layout.item_app (a row of the cross-promotion list). */
public final class ItemAppBinding {
    public final LinearLayout root;
    public final ImageView iconView;
    public final TextView nameView;
    /**
     * kind is stored but never read in this class; its meaning comes from the code that builds the
     * binding.
     */
    public final int kind;

    public ItemAppBinding(LinearLayout root, ImageView iconView, TextView nameView, int kind) {
        this.root = root;
        this.iconView = iconView;
        this.nameView = nameView;
        this.kind = kind;
    }
}
