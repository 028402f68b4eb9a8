/*
 * Shows the in-game main menu dialog: fixed rows for statistics, help, settings and exit, preceded
 * by game actions while a game is still running. The rewardAllPos setting, read once through
 * adsFlag, picks between two layouts: when set, a reward row heads the list and the rewarded-ad
 * state is observed; when unset, the header is an empty frame and a clear-all-notes action joins
 * the game actions. Each time the dialog resumes, onResume adds or removes those actions and shows
 * or hides the reward row according to whether the game is over.
 */
package app.adventure;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;

import app.dialogs.ClickHandler;
import app.prefs.AppSettings;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.share.App;
import com.miratix.stud.sudoku10.views.AdGameButton;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;

import callbacks.LiveDataCallback;

import observers.ObserverAdapter;

import ui.dialog.ListDialogFragment;
import ui.dialog.ListItem;

import kotlin.collections.CollectionsKt;

public final class MainMenuFragment extends ListDialogFragment {

    /**
     * Builds the reward header and keeps its button and root in fields, so onResume can hide the
     * row and the ad-state callback can reach the button; a tap anywhere on the row goes to a
     * click handler given this fragment.
     */
    private View getRewardView() {
        final View view = getLayoutInflater().inflate(R.layout.item_list_base_reward, null);
        rewardButton = view.findViewById(R.id.iv_ic_reward);
        rewardView = view;
        view.setOnClickListener(new ClickHandler(1, this));
        return view;
    }

    @Override
    public final View getHeaderView() {
        // An empty FrameLayout stands in when rewards are off, so the header is never null.
        return (Boolean) adsFlag.getValue() ? getRewardView() : new FrameLayout(requireContext());
    }

    @Override
    public final int getItemLayoutRes() {
        return R.layout.item_list_base;
    }

    @Override
    public final ArrayList<ListItem> createItems() {
        return CollectionsKt.arrayListOf(new ListItem[]{
                new ListItem(R.string.t_statistic, R.drawable.ic_statistic, 6),
                new ListItem(R.string.t_help, R.drawable.ic_info_help, 7),
                new ListItem(R.string.t_settings, R.drawable.ic_settings, 8),
                new ListItem(R.string.t_exit, R.drawable.ic_exit, 5)
        });
    }

    /**
     * Game actions kept apart from the base rows so onResume can insert them at the top or remove
     * them as one block.
     */
    public final ArrayList<ListItem> menuItems = CollectionsKt.arrayListOf(new ListItem[]{
            new ListItem(R.string.t_clear, R.drawable.ic_bt_eraser, 9),
            new ListItem(R.string.t_save, R.drawable.ic_save, 2)
    });

    public AdGameButton rewardButton;
    public View rewardView;

    /**
     * Both lazies resolve on first getValue and keep that value for the life of the fragment, so
     * this instance never switches layouts afterwards.
     */
    public final Lazy showAdsLiveData = LazyKt.lazy(() -> App.rewardedAdState);
    public final Lazy adsFlag = LazyKt.lazy(() -> AppSettings.INSTANCE.getRewardAllPos());

    {
        // Runs after the field initializers above because Java applies field initializers and
        // instance blocks in text order, so menuItems and adsFlag already exist; with rewards off
        // the notes action goes first, giving notes, clear, save.
        if (!(Boolean) adsFlag.getValue())
            menuItems.add(0, new ListItem(R.string.input_notes_all_notes, R.drawable.ic_clear_notes, 19));
    }


    // Game actions and the reward view are only offered while the game is not over.
    @Override
    public final void onResume() {
        super.onResume();
        var gameRunning = !((MainActivity) requireActivity()).getGameViewModel().isGameOver();
        // The containsAll check keeps repeated resumes from inserting the actions twice; index 0
        // places them above statistics.
        if (gameRunning && !getItems().containsAll(menuItems)) {
            ((ArrayList) getItems()).addAll(0, menuItems);
            // The adapter may not exist yet when onResume runs before the list is set up, so the
            // list is redrawn only when there is one.
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        if (((MainActivity) requireActivity()).getGameViewModel().isGameOver() && getItems().containsAll(menuItems)) {
            getItems().removeAll(menuItems);
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        // rewardView is set only by getRewardView, so with rewards off this step does nothing.
        if (rewardView != null) rewardView.setVisibility(((MainActivity) requireActivity()).getGameViewModel().isGameOver() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The ad state is followed only in the layout that has a reward row to update.
        if ((Boolean) adsFlag.getValue())
            ((LiveData) showAdsLiveData.getValue()).observe(getViewLifecycleOwner(), new ObserverAdapter(5, new LiveDataCallback(8, this)));
    }


    @Override
    public final View getFooterView() {
        Context context = getContext();
        // Returns no footer while the fragment is not attached to a context.
        return context != null ? LayoutInflater.from(context).inflate(R.layout.list_app, null, false) : null;
    }
}
