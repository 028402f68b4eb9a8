/*
 * Offers four clearing choices under a Clear title with a Cancel button: notes, values,
 * everything, or starting over.
 */
package com.miratix.stud.sudoku10.features.game.dialogs;

import android.os.Bundle;

import com.miratix.stud.sudoku10.R;

import java.util.ArrayList;

import ui.dialog.ListDialogFragment;
import ui.dialog.ListItem;

import kotlin.collections.CollectionsKt;

public final class DialogClearGame extends ListDialogFragment {
    @Override
    public final ArrayList createItems() {
        // Items show in this order, and each pairs a string and an icon with an integer passed as
        // the third argument: 14, 13, 12 and 10.
        return CollectionsKt.arrayListOf(new ListItem[]{new ListItem(R.string.t_clear_notes, R.drawable.ic_clear_notes, 14), new ListItem(R.string.t_clear_values, R.drawable.ic_clear_values, 13), new ListItem(R.string.t_clear_all, R.drawable.ic_clear_all, 12), new ListItem(R.string.t_start_over, R.drawable.ic_bt_undo, 10)});
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.title = getString(R.string.t_clear);
        this.neutralButtonText = getString(R.string.t_cancel);
    }
}
