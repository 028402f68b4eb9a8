/*
 * Immutable holder of the Adventures page's views, filled once by its constructor and read through
 * public fields. AdventureLevels reads progressIndicator from it to show loading. levels and sizes
 * are nested bindings for the level buttons and the board-size buttons, and rvGrid is the list the
 * page fills with levels.
 */
package app.adventure;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.miratix.stud.sudoku10.share.RecyclerViewWithEmpty;

import databinding.LevelsBinding;

/** The views of fragmeny_adventures (the Adventures page). */
public final class FragmenyAdventuresBinding {
    public final View root;
    public final ImageView dv1;
    public final ImageView dv2;
    public final LevelsBinding levels;
    public final ProgressBar progressIndicator;
    public final RecyclerViewWithEmpty rvGrid;
    public final SizesBinding sizes;

    public FragmenyAdventuresBinding(View root, ImageView dv1, ImageView dv2, LevelsBinding levels,
                                     ProgressBar progressIndicator, RecyclerViewWithEmpty rvGrid, SizesBinding sizes) {
        this.root = root;
        this.dv1 = dv1;
        this.dv2 = dv2;
        this.levels = levels;
        this.progressIndicator = progressIndicator;
        this.rvGrid = rvGrid;
        this.sizes = sizes;
    }
}
