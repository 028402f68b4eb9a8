/*
 * Runs the whole app under Robolectric from its start screen to check the rewarded-ad paths, the
 * in-app update snackbar and the cross-promotion list. Each test starts MainActivity through
 * AppDriver, acts on real views with performClick, and waits with AppDriver.idle before asserting.
 * Helpers find the first empty cell, look up dialogs by tag and their rows by adapter position,
 * and open the main-menu tab by its title. The fixed screen qualifiers and the native graphics
 * mode give every run the same layout size.
 */
package com.miratix.stud.sudoku10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adventure.MainMenuFragment;
import app.prefs.AppSettings;
import app.prefs.GameSettings;
import app.view.CellView;
import cell.Cell;

import com.google.android.material.R.id;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.miratix.stud.sudoku10.features.game.GameFragment;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.share.App;

import io.github.pelritix.adsapp.ListApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The rewarded-ad flows, the update snackbar and the cross-promo list, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-xhdpi")
public class AdsFlowTest {

    @Test
    public void secondAttemptAfterLosingLetsTheGameGoOn() throws Exception {
        GameSettings settings = App.Companion.getAppService().getCache();
        // Turned on before the app starts. The loop below then makes exactly limit errors, for
        // example 3 wrong digits for a limit of 3.
        settings.limitError.setValue(true);
        MainActivity activity = AppDriver.start().get();
        GameFragment game = AppDriver.game(activity);
        int limit = settings.getLimitErrorCount();
        for (int errors = 0; errors < limit; errors++) {
            enterWrongDigit(game);
        }
        DialogFragment lose = dialog(activity, "lose");
        AppDriver.draw(lose.getDialog().getWindow().getDecorView(), "lose_dialog");
        // Row 0 is the second-attempt entry, and its label must be enabled before the click.
        View secondAttempt = row(lose, 0);
        assertTrue(((TextView) secondAttempt.findViewById(R.id.tv_item_name_menu)).isEnabled());
        secondAttempt.performClick();
        AppDriver.idle();
        assertFalse(game.getGameViewModel().isGameOver());
        // One error is taken back, so with a limit of 3 the count is 2, and one more wrong digit
        // below ends the game again.
        assertEquals(limit - 1, game.getGameViewModel().getErrorCount());
        enterWrongDigit(game);
        assertTrue(game.getGameViewModel().isGameOver());
    }

    @Test
    public void watchingAVideoGivesTips() throws Exception {
        GameSettings settings = App.Companion.getAppService().getCache();
        // Starting from zero tips means the badge's final value must equal the reward amount
        // exactly.
        settings.setTipsCount(0);
        MainActivity activity = AppDriver.start().get();
        GameFragment game = AppDriver.game(activity);
        // Tapping the hint button with no tips left must show the tips dialog, whose first row is
        // then tapped.
        game.binding.hintBadge.getActionButton().performClick();
        AppDriver.idle();
        row(dialog(activity, "tips"), 0).performClick();
        AppDriver.idle();
        assertEquals(AppSettings.INSTANCE.getCountTipsForAd(), game.binding.hintBadge.getBadgeValue());
    }

    @Test
    public void rewardRowFillsAllNotes() throws Exception {
        MainActivity activity = AppDriver.start().get();
        // After the start, so that the remote-config step (which sets the server values) has run.
        AppSettings.INSTANCE.setRewardAllPos(true);
        GameFragment game = AppDriver.game(activity);
        MainMenuFragment menu = openMainMenu(activity, game);
        // The reward button must be visible once rewardAllPos is on.
        assertEquals(View.VISIBLE, menu.rewardButton.getVisibility());
        menu.rewardView.performClick();
        AppDriver.idle();
        int empty = emptyCell(game);
        CellView cell = game.binding.gridView.cells[empty];
        // The reward fills notes: the first empty cell must show its notes with every one set.
        assertTrue(cell.getShowValues());
        for (boolean note : cell.getHasValues()) {
            assertTrue(note);
        }
    }

    @Test
    public void updateDownloadShowsItsProgressInASnackbar() throws Exception {
        // The cast requires the factory to return a FakeAppUpdateManager in tests, so the activity
        // and the test drive the same manager.
        FakeAppUpdateManager update =
                (FakeAppUpdateManager) AppUpdateManagerFactory.create(RuntimeEnvironment.getApplication());
        update.setUpdateAvailable(2);
        MainActivity activity = AppDriver.start().get();
        assertTrue(update.isConfirmationDialogVisible());
        update.userAcceptsUpdate();
        update.downloadStarts();
        update.setTotalBytesToDownload(999);
        // 500 of 999 bytes is 50000 / 999 = 50 in whole percent, so the snackbar text must read
        // 50%.
        update.setBytesDownloaded(500);
        AppDriver.idle();
        Snackbar bar = activity.getMainState();
        TextView text = bar.getView().findViewById(id.snackbar_text);
        assertTrue(bar.isShownOrQueued());
        assertEquals(activity.getString(R.string.t_update_downloading, "50%"), text.getText().toString());
        AppDriver.draw(activity.getWindow().getDecorView(), "update_snackbar");
        update.downloadCompletes();
        // Once the download completes, the same snackbar text must change to
        // t_update_download_msg.
        assertEquals(activity.getString(R.string.t_update_download_msg), text.getText().toString());
        bar.getView().findViewById(id.snackbar_action).performClick();
        update.installCompletes();
    }

    @Test
    public void crossPromoDefaultEntryOpensItsLink() throws Exception {
        MainActivity activity = AppDriver.start().get();
        MainMenuFragment menu = openMainMenu(activity, AppDriver.game(activity));
        ListApp list = ScreenDriver.find(menu.getView(), ListApp.class);
        assertEquals(View.VISIBLE, list.getVisibility());
        RecyclerView apps = list.findViewById(R.id.rv);
        // Child 0 must start an ACTION_VIEW intent carrying the expected data URI.
        apps.getChildAt(0).performClick();
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("appads://sapper", String.valueOf(open.getData()));
        // a tap while the list is refilled, before its next layout, opens nothing
        list.setApps(java.util.Collections.emptyList());
        apps.getChildAt(0).performClick();
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void enterWrongDigit(GameFragment game) throws InterruptedException {
        // getTrack maps the first empty index to its Cell, which carries the solution and the size
        // used below.
        Cell cell = game.getGameViewModel().getTrack(emptyCell(game));
        game.binding.gridView.cells[cell.index].performClick();
        // The index solution % size never equals solution - 1 for a solution in 1..size; for
        // example, on size 9, solution 9 gives index 0 and solution 3 gives index 3.
        game.getCellViews().get(cell.solution % cell.size.size).getActionButton().performClick();
        AppDriver.idle();
    }

    private static int emptyCell(GameFragment game) {
        Cell[] cells = game.getGameViewModel().getTracks();
        for (int i = 0; i < cells.length; i++) {
            // Cells marked fixed are skipped, and so are cells that already hold a value.
            if (!cells[i].fixed && cells[i].getValue() == null) {
                return i;
            }
        }
        // An AssertionError fails the test with a clear message rather than an index error later
        // on.
        throw new AssertionError("no empty cell");
    }

    private static DialogFragment dialog(MainActivity activity, String tag) {
        // Dialogs are found by the tag they were shown with, for example lose or tips.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " dialog shown", dialog);
        return dialog;
    }

    private static View row(DialogFragment dialog, int position) {
        RecyclerView list = ScreenDriver.find(dialog.getDialog().getWindow().getDecorView(), RecyclerView.class);
        // The row must already be laid out, since its holder is looked up by adapter position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static MainMenuFragment openMainMenu(MainActivity activity, GameFragment game) throws InterruptedException {
        game.binding.btMenu.performClick();
        // The menu fragment appears later, so the test polls until one with a view exists.
        AppDriver.waitFor(() -> mainMenu(activity.getSupportFragmentManager()) != null);
        MainMenuFragment menu = mainMenu(activity.getSupportFragmentManager());
        // The search starts at the root view, so it also finds a tab strip outside the fragment's
        // own view.
        TabLayout tabs = ScreenDriver.find(menu.getView().getRootView(), TabLayout.class);
        int page = 0;
        // Tabs are matched by the t_main title rather than by a fixed position.
        while (!activity.getString(R.string.t_main).contentEquals(tabs.getTabAt(page).getText())) {
            page++;
        }
        tabs.getTabAt(page).select();
        AppDriver.idle();
        return menu;
    }

    private static MainMenuFragment mainMenu(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof MainMenuFragment && fragment.getView() != null) {
                return (MainMenuFragment) fragment;
            }
            // A fragment without a view is skipped, but its child fragments are still searched
            // depth-first.
            MainMenuFragment inner = mainMenu(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
