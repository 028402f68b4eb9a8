/*
 * Shows a pause dialog that cannot be cancelled, in a transparent theme, whose content is the
 * inflated view_pause layout; the layout's button sends clicks to a ClickHandler of kind 0 bound
 * to this dialog.
 */
package com.miratix.stud.sudoku10.features.game.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.dialogs.ClickHandler;

import com.miratix.stud.sudoku10.R;

import ui.dialog.BaseDialogFragment;

public final class DialogPause extends BaseDialogFragment {

    public static final int INITIAL_STATE = 0;

    @Override
    public final int getTheme() {
        return R.style.MyDialogTransparentTheme;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Cancelling is turned off on the fragment and also on the Dialog if it already exists, so
        // back presses and outside taps do not dismiss it.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        this.title = getString(R.string.t_pause);
        // A null parent with attach false returns the layout root itself, not attached to any
        // parent.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_pause, null, false);
        view.findViewById(R.id.bt_pause_dialog).setOnClickListener(new ClickHandler(0, this));
        this.content = view;
    }
}
