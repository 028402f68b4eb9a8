/*
 * The layout's root view is itself the theme button, so root and themeButton always hold the same
 * object.
 */
package app.databinding;

import com.miratix.stud.sudoku10.share.ChangeThemeButton;

/** The views of R.layout.theme_item_view: the root is the item's ChangeThemeButton. */
public final class ThemeItemViewBinding {
    public final ChangeThemeButton root;
    public final ChangeThemeButton themeButton;

    public ThemeItemViewBinding(ChangeThemeButton root) {
        this.root = root;
        this.themeButton = root;
    }
}
