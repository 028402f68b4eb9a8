package com.miratix.stud.sudoku10.features.game.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.App;

import java.util.ArrayList;

import app.dialogs.ObserverAdapter;

import ui.dialog.ListDialogFragment;
import ui.dialog.ListItem;

import kotlin.collections.CollectionsKt;

public final class DialogLoseGame extends ListDialogFragment {

    public static final int INITIAL_STATE = 0;

    @Override
    public final ArrayList createItems() {
        // The rewarded-video item starts disabled until an ad is loaded.
        return CollectionsKt.arrayListOf(new ListItem[]{new ListItem(R.string.t_second_attempt, R.drawable.ic_video_rewards, 15, null, false), new ListItem(R.string.t_start_over, R.drawable.ic_bt_undo, 10), new ListItem(R.string.msg_start_new_game, R.drawable.drw_pause_revers, 16)});
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The check repeats, so the load runs a second time only if rewardedAd is still null
        // after the first.
        if (App.rewardedAd == null) {
            App.appHolder.loadRewardedAd();
        }
        if (App.rewardedAd == null) {
            App.appHolder.loadRewardedAd();
        }
        App.rewardedAdState.observe(this, new ObserverAdapter(this, 0));
        this.title = getString(R.string.msg_you_lose);
        // F0 is cleared even when the dialog is null; setCancelable then only applies if it
        // exists.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }
}
