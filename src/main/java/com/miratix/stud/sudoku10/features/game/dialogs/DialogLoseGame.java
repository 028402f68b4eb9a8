package com.miratix.stud.sudoku10.features.game.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.App;

import java.util.ArrayList;

import app.dialogs.ObserverAdapter;

import ui.dialog.ListDialogFragment;
import ui.dialog.ListItem;

import y8.a_2;

public final class DialogLoseGame extends ListDialogFragment {

    public static final int INITIAL_STATE = 0;

    @Override
    public final ArrayList createItems() {
        // The rewarded-video item passes 8 as its last argument, the others 24.
        return a_2.T(new ListItem[]{new ListItem(R.string.t_second_attempt, R.drawable.ic_video_rewards, 15, null, 8), new ListItem(R.string.t_start_over, R.drawable.ic_bt_undo, 10, null, 24), new ListItem(R.string.msg_start_new_game, R.drawable.drw_pause_revers, 16, null, 24)});
    }

    @Override
    public final void T(Bundle bundle) {
        super.T(bundle);
        // The check repeats, so y() runs a second time only if rewardedAd is still null after the
        // first.
        if (App.rewardedAd == null) {
            App.appHolder.y();
        }
        if (App.rewardedAd == null) {
            App.appHolder.y();
        }
        App.rewardedAdState.e(this, new ObserverAdapter(this, 0));
        this.title = I(R.string.msg_you_lose);
        // F0 is cleared even when the dialog is null; setCancelable then only applies if it
        // exists.
        this.F0 = false;
        Dialog dialog = this.K0;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }
}
