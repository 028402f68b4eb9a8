/*
 * Holds the views of one saved-game row, passed in by whoever inflates the layout. The fields are
 * final, so a binding always refers to the same views for its whole life.
 */
package app.saves;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.miratix.stud.sudoku10.features.game.grid.IconGridGameView;

/** The views of a save row (item_list_save). */
public final class ItemListSaveBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton deleteButton;
    public final IconGridGameView iconView;
    public final AppCompatTextView levelView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView sizeView;
    public final AppCompatTextView timeView;

    /**
     * Only stores the references; it neither inflates the views nor checks them for null.
     */
    public ItemListSaveBinding(ConstraintLayout root, AppCompatImageButton deleteButton, IconGridGameView iconView,
                               AppCompatTextView levelView, AppCompatTextView nameView, AppCompatTextView sizeView,
                               AppCompatTextView timeView) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.iconView = iconView;
        this.levelView = levelView;
        this.nameView = nameView;
        this.sizeView = sizeView;
        this.timeView = timeView;
    }

    /**
     * Returns the root field itself; no view is created or looked up here.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
