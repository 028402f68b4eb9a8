/*
 * Asks the player to confirm leaving, with Cancel and OK buttons and a DialogAction of kind 3
 * bound to this dialog as its action.
 */
package com.miratix.stud.sudoku10.features.game.dialogs;

import android.os.Bundle;

import app.actions.DialogAction;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.App;

import ui.dialog.BaseDialogFragment;

public final class DialogExit extends BaseDialogFragment {

    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // All four texts are read through App.appContext each time, not restored from the
        // bundle.
        this.title = App.appContext.getString(R.string.t_exit);
        this.message = App.appContext.getString(R.string.msg_want_to_exit);
        this.neutralButtonText = App.appContext.getString(R.string.t_cancel);
        this.positiveButtonText = App.appContext.getString(R.string.t_ok);
        // A new action is made on every onCreate, so a recreated dialog gets one bound to the new
        // fragment instance.
        this.action = new DialogAction(3, this);
    }
}
