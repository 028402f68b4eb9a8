/*
 * Holds only the picker's RecyclerView, set once in the constructor; no separate root view is
 * kept.
 */
package app.databinding;

import androidx.recyclerview.widget.RecyclerView;

/** The views of R.layout.view_change_theme: the picker's list. */
public final class ViewChangeThemeBinding {
    public final RecyclerView rvThemeChange;

    public ViewChangeThemeBinding(RecyclerView rvThemeChange) {
        this.rvThemeChange = rvThemeChange;
    }
}
