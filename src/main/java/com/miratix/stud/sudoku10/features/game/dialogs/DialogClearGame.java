package com.miratix.stud.sudoku10.features.game.dialogs;

import android.os.Bundle;

import com.miratix.stud.sudoku10.R;

import java.util.ArrayList;

import ui.dialog.ListDialogFragment;
import ui.dialog.ListItem;

import y8.a_2;

public final class DialogClearGame extends ListDialogFragment {
    @Override
    public final ArrayList createItems() {
        // Items show in this order; the third arguments 14, 13, 12, 10 differ per item, and Start
        // over shares 10 with the lose dialog.
        return a_2.T(new ListItem[]{new ListItem(R.string.t_clear_notes, R.drawable.ic_clear_notes, 14, null, 24), new ListItem(R.string.t_clear_values, R.drawable.ic_clear_values, 13, null, 24), new ListItem(R.string.t_clear_all, R.drawable.ic_clear_all, 12, null, 24), new ListItem(R.string.t_start_over, R.drawable.ic_bt_undo, 10, null, 24)});
    }

    @Override
    public final void T(Bundle bundle) {
        super.T(bundle);
        this.title = I(R.string.t_clear);
        this.actionText = I(R.string.t_cancel);
    }
}
