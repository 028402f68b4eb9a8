/*
 * Tells the player they have no tips left and offers a single watch-video item, with the stored
 * count_tips_for_ad value placed in the title. It asks for a rewarded ad when none is held and
 * registers an ObserverAdapter of kind 1 on the shared ad state, with this fragment as owner.
 */
package com.miratix.stud.sudoku10.features.game.dialogs;

import android.os.Bundle;

import app.prefs.AppSettings;
import app.prefs.GameSettings;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.App;

import java.util.ArrayList;

import app.dialogs.ObserverAdapter;

import ui.dialog.ListDialogFragment;
import ui.dialog.ListItem;

import kotlin.collections.CollectionsKt;

public final class DialogRewardAdTips extends ListDialogFragment {

    public static final int INITIAL_STATE = 0;

    @Override
    public final ArrayList createItems() {
        return CollectionsKt.arrayListOf(new ListItem[]{new ListItem(R.string.t_watch_video, R.drawable.ic_video_rewards, 21)});
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String noTips = getString(R.string.msg_don_t_have_tips);
        Object[] formatArgs = new Object[1];
        GameSettings settings = App.Companion.getAppService().getCache();
        int countTipsForAd = AppSettings.INSTANCE.getCountTipsForAd();
        // The saved count is used, or the AppSettings default when the key is missing; a stored 3,
        // for example, becomes the format argument "3".
        formatArgs[0] = String.valueOf(settings.preferences.getInt("count_tips_for_ad", countTipsForAd));
        this.title = noTips + "\n" + getResources().getString(R.string.msg_get_more_tips, formatArgs);
        this.neutralButtonText = getString(R.string.t_cancel);
        if (App.rewardedAd == null) {
            App.appHolder.loadRewardedAd();
        }
        // This second check runs the load again only if rewardedAd is still null after the first
        // call.
        if (App.rewardedAd == null) {
            App.appHolder.loadRewardedAd();
        }
        App.rewardedAdState.observe(this, new ObserverAdapter(this, 1));
    }
}
