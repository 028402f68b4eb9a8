/*
 * Builds a theme-picking dialog whose content is a ThemeChangeView, with its clicks routed to a
 * DialogAction of kind 2 bound to this dialog.
 */
package com.miratix.stud.sudoku10.features.game.dialogs;

import android.content.Context;
import android.os.Bundle;

import app.actions.DialogAction;
import app.ui.theme.ThemeChangeView;

import ui.dialog.BaseDialogFragment;

public final class DialogChangeTheme extends BaseDialogFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = getContext();
        // Without an attached context, content keeps whatever value it had.
        if (context != null) {
            ThemeChangeView themeChangeView = new ThemeChangeView(context);
            themeChangeView.setListenerOnClick(new DialogAction(2, this));
            this.content = themeChangeView;
        }
    }
}
