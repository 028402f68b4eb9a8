/*
 * Overrides the base dialog's T hook. After the base call it sets buttonText and actionText from
 * the t_ok and t_cancel strings and attaches a DialogAction bound to this fragment.
 */
package app.saves;

import android.os.Bundle;

import actions.DialogAction;

import ui.dialog.BaseDialogFragment;

public final class ConfirmDialogFragment extends BaseDialogFragment {

    @Override
    public final void T(Bundle savedInstanceState) {
        super.T(savedInstanceState);
        buttonText = I(com.miratix.stud.sudoku10.R.string.t_ok);
        actionText = I(com.miratix.stud.sudoku10.R.string.t_cancel);
        actionHandler = new DialogAction(7, this);
    }
}
