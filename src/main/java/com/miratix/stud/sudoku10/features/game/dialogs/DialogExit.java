package com.miratix.stud.sudoku10.features.game.dialogs;

import android.os.Bundle;

import app.actions.DialogAction;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.App;

import ui.dialog.BaseDialogFragment;

public final class DialogExit extends BaseDialogFragment {

    public static final int INITIAL_STATE = 0;

    @Override
    public final void T(Bundle bundle) {
        super.T(bundle);
        // All four texts are read through App.appHolder.E() each time, not restored from the
        // bundle.
        this.title = App.appHolder.E().getString(R.string.t_exit);
        this.message = App.appHolder.E().getString(R.string.msg_want_to_exit);
        this.actionText = App.appHolder.E().getString(R.string.t_cancel);
        this.buttonText = App.appHolder.E().getString(R.string.t_ok);
        this.actionHandler = new DialogAction(3, this);
    }
}
