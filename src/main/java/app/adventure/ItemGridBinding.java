/*
 * Holds the views of one adventure level row: the grid icon, the lock image, the two title texts,
 * and the best-time label and value. The constructor sets each one once, and code reads them
 * through the public fields.
 */
package app.adventure;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miratix.stud.sudoku10.features.game.grid.IconGridGameView;

/** The views of an adventure level (item_grid). */
public final class ItemGridBinding {
    public final ConstraintLayout root;
    public final IconGridGameView ivIconSave;
    public final ImageView ivLock;
    public final TextView title;
    public final TextView titleValues;
    public final TextView tvBestTime;
    public final TextView tvBestTimeTime;

    public ItemGridBinding(ConstraintLayout root, IconGridGameView ivIconSave, ImageView ivLock, TextView title,
                           TextView titleValues, TextView tvBestTime, TextView tvBestTimeTime) {
        this.root = root;
        this.ivIconSave = ivIconSave;
        this.ivLock = ivLock;
        this.title = title;
        this.titleValues = titleValues;
        this.tvBestTime = tvBestTime;
        this.tvBestTimeTime = tvBestTimeTime;
    }

    /**
     * Returns the same layout as the root field, for code that expects the accessor form.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
