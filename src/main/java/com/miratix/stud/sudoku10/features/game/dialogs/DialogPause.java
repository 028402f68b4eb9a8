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
    public final int t0() {
        // Shows the pause dialog with a transparent style.
        return R.style.MyDialogTransparentTheme;
    }

    @Override
    public final void T(Bundle bundle) {
        super.T(bundle);
        this.F0 = false;
        Dialog dialog = this.K0;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        this.title = I(R.string.t_pause);
        // Null root with attachToRoot false means the layout's root params are not applied until
        // it is added.
        View view = LayoutInflater.from(v()).inflate(R.layout.view_pause, null, false);
        view.findViewById(R.id.bt_pause_dialog).setOnClickListener(new ClickHandler(0, this));
        this.content = view;
    }
}
