package com.miratix.stud.sudoku10.features.game.dialogs;

import android.os.Bundle;

import app.prefs.AppSettings;
import app.prefs.GameSettings;

import androidx.activity.f_2;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.App;
import com.google.android.gms.internal.ads.fu;

import java.util.ArrayList;

import app.dialogs.ObserverAdapter;

import ui.dialog.ListDialogFragment;
import ui.dialog.ListItem;

import y8.a_2;

public final class DialogRewardAdTips extends ListDialogFragment {

    public static final int INITIAL_STATE = 0;

    @Override
    public final ArrayList createItems() {
        return a_2.T(new ListItem[]{new ListItem(R.string.t_watch_video, R.drawable.ic_video_rewards, 21, null, 24)});
    }

    @Override
    public final void T(Bundle bundle) {
        super.T(bundle);
        String noTips = I(R.string.msg_don_t_have_tips);
        Object[] formatArgs = new Object[1];
        AppSettings settings = fu.F().a();
        int countTipsForAd = GameSettings.defaults.getCountTipsForAd();
        // The stored preference wins; the GameSettings default is used only when the key is
        // absent. It is passed as text, so 3 becomes "3".
        formatArgs[0] = String.valueOf(settings.preferences.getInt("count_tips_for_ad", countTipsForAd));
        // Title is the no-tips message, a newline, then the offer.
        this.title = f_2.n(noTips, "\n", H().getString(R.string.msg_get_more_tips, formatArgs));
        this.actionText = I(R.string.t_cancel);
        if (App.rewardedAd == null) {
            App.appHolder.y();
        }
        // Repeats the check, so y() runs again only if rewardedAd is still null.
        if (App.rewardedAd == null) {
            App.appHolder.y();
        }
        App.rewardedAdState.e(this, new ObserverAdapter(this, 1));
    }
}
