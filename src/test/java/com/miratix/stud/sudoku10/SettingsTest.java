/*
 * Tests the settings screen and the preference rules behind it. open starts the app, taps the
 * game's Settings button, sends the game to the background and brings up the started
 * SettingsActivity. It keeps the game's controller in main so up can close settings and resume the
 * game afterwards. tap and shown work on the preference list, scrolling a row into view before
 * searching its text. The first tests go through the screen; the ones under the rules marker call
 * GameSettings, GameViewModel and the clearing transactions directly.
 */
package com.miratix.stud.sudoku10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.game.BoardSize;
import app.game.Difficulty;
import app.prefs.GameSettings;
import app.savegame.ClearAdventuresTransaction;
import app.savegame.ClearSavesTransaction;
import app.savegame.GameDatabase;
import app.savegame.GameProgressRepository;
import cell.Cell;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;
import com.miratix.stud.sudoku10.features.game.GameFragment;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.features.settings.SettingsActivity;
import com.miratix.stud.sudoku10.share.App;

import consent.ConsentHolder;

import game2.GameViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The settings screen, opened with the game screen's Settings button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-xhdpi")
public class SettingsTest {
    /**
     * Resource ids of the preference keys every row is checked for; the delete row is keyed by a
     * plain string and checked separately.
     */
    private static final int[] KEYS = {R.string.limitError, R.string.typeShowNumbers, R.string.settings_vibration_key,
        R.string.show_ActiveRegion, R.string.similar_values, R.string.showCountRestVal, R.string.showCountRestVal_way,
        R.string.settings_popup_input_key, R.string.settings_popup_input_orientation_key};

    /**
     * Set by open and used by up, so up only works after open.
     */
    private ActivityController<MainActivity> main;

    /** Starts the app, taps the game's Settings button and brings up the started screen. */
    private SettingsActivity open() throws Exception {
        main = AppDriver.start();
        AppDriver.game(main.get()).binding.btSettings.performClick();
        Intent intent = Shadows.shadowOf(main.get()).getNextStartedActivity();
        // Pausing and stopping the game mirrors what happens when another screen covers it; up
        // restarts it later.
        main.pause().stop();
        return ScreenDriver.<SettingsActivity>follow(intent).get();
    }

    private static PreferenceFragmentCompat list(SettingsActivity screen) {
        // The preference list fragment sits in the R.id.settings container.
        return (PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /** Scrolls the row into view and taps it. */
    private static void tap(SettingsActivity screen, String key) throws InterruptedException {
        PreferenceFragmentCompat list = list(screen);
        // Scrolling first binds the row, since the list only lays out rows near the visible area
        // and findText cannot see the others.
        list.scrollToPreference(key);
        AppDriver.idle();
        // The tap targets the row's title text, which click walks up to the clickable row.
        ScreenDriver.click(list.getListView(), list.findPreference(key).getTitle());
        AppDriver.idle();
    }

    private static TextView shown(SettingsActivity screen, CharSequence text) throws InterruptedException {
        return ScreenDriver.findText(list(screen).getListView(), text);
    }

    /** The toolbar's up arrow; the game comes to the front again. */
    private GameFragment up(SettingsActivity screen) throws InterruptedException {
        Toolbar toolbar = screen.findViewById(R.id.custom_toolbar);
        // The up arrow is the first ImageButton inside the toolbar.
        ScreenDriver.find(toolbar, ImageButton.class).performClick();
        assertTrue(screen.isFinishing());
        // Restarting the stopped game is what returning to it does; the later checks see the game
        // as it is after this return.
        main.restart().start().resume();
        AppDriver.idle();
        return AppDriver.game(main.get());
    }

    private static GameDatabase dao() {
        return App.Companion.getAppService().dao;
    }

    @Test
    public void everyKeyIsShownAndATapStoresIt() throws Exception {
        SettingsActivity screen = open();
        PreferenceFragmentCompat list = list(screen);
        for (int key : KEYS) {
            // Each key's title must be on screen after scrolling to it.
            list.scrollToPreference(screen.getString(key));
            AppDriver.idle();
            assertNotNull(screen.getString(key), shown(screen, list.findPreference(screen.getString(key)).getTitle()));
        }
        list.scrollToPreference("settings_delete");
        AppDriver.idle();
        assertNotNull(shown(screen, screen.getString(R.string.settings_delete_title)));
        // The consent stand-in says "not required" by default: no privacy row.
        assertNull(shown(screen, screen.getString(R.string.privacy_settings)));
        // The first tap must store false and the second true, so vibration starts on.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        String vibration = screen.getString(R.string.settings_vibration_key);
        tap(screen, vibration);
        assertFalse(prefs.getBoolean(vibration, true));
        tap(screen, vibration);
        assertTrue(prefs.getBoolean(vibration, false));
        // Back to the top so the picture shows the first rows.
        list.getListView().scrollToPosition(0);
        AppDriver.idle();
        AppDriver.draw(screen.getWindow().getDecorView(), "settings");
    }

    @Test
    public void eachSettingChangesTheGameWhenYouComeBack() throws Exception {
        SettingsActivity screen = open();
        // One tap on each of these rows flips its stored value; the checks after up read the
        // results in the game.
        for (int key : new int[] {R.string.limitError, R.string.settings_vibration_key, R.string.show_ActiveRegion,
                R.string.similar_values, R.string.showCountRestVal_way, R.string.settings_popup_input_orientation_key}) {
            tap(screen, screen.getString(key));
        }
        // The limit row names the count the remote-config step stored.
        assertNotNull(shown(screen, screen.getString(R.string.settings_limit_error_p, "5")));
        tap(screen, screen.getString(R.string.typeShowNumbers));
        // The list dialog is found by the tag the preference library gives its dialogs, in the
        // list fragment's parent manager.
        DialogFragment choice = (DialogFragment) list(screen).getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        ScreenDriver.click(choice.getDialog().getWindow().getDecorView(),
                screen.getString(R.string.settings_type_number_all_alp));
        AppDriver.idle();

        // From here on the checks read the game as it looks after returning.
        GameFragment game = up(screen);
        GameViewModel model = game.getGameViewModel();
        // With the limit on, the errors text ends with the stored count of 5.
        assertTrue(game.binding.errorsText.getText().toString().trim().endsWith("/5"));
        // Vibration was switched off above, and the game must hold no feedback object.
        assertNull(game.getFeedback());
        assertFalse(game.getSettings().inputOrientation);
        // The action buttons follow the letter setting: the third one, for value 3, shows C.
        assertEquals("C", ((TextView) game.getCellViews().get(2).getActionButton()).getText().toString());
        Cell given = null;
        Cell empty = null;
        int[] placed = new int[10];
        // One pass counts each placed value and picks the first given cell and the first empty
        // cell; placed is 10 long so values 1..9 index it directly.
        for (Cell cell : model.getTracks()) {
            if (cell.getValue() != null) {
                placed[cell.getValue()]++;
            }
            given = given == null && cell.fixed ? cell : given;
            empty = empty == null && cell.getValue() == null ? cell : empty;
        }
        // A given value v shows as the letter 'A' + v - 1, so 3 shows as C.
        assertEquals(String.valueOf((char) ('A' + given.getValue() - 1)),
                game.binding.gridView.cells[given.index].getText().toString().trim());
        // Counted the other way: how many of each value are on the board.
        for (int d = 1; d <= 9; d++) {
            assertEquals(placed[d], game.getCellViews().get(d - 1).getBadgeValue());
        }
        // Tapping a given cell and then an empty one would mark related cells if active region or
        // similar values were still on; no cell may be marked.
        game.binding.gridView.cells[given.index].performClick();
        game.binding.gridView.cells[empty.index].performClick();
        AppDriver.idle();
        for (Cell cell : model.getTracks()) {
            assertFalse(cell.matchesActive || cell.sameValueCandidate);
        }
        AppDriver.draw(main.get().getWindow().getDecorView(), "game_after_settings");
    }

    @Test
    public void theDeleteRowConfirmClearsSavesAndStatistics() throws Exception {
        SettingsActivity screen = open();
        // Starting the app leaves an autosave and a 9x9 easy statistic, so both exist before the
        // delete.
        assertNotNull(AppDriver.db(() -> dao().loadByName("AUTO_SAVE")));
        assertNotNull(AppDriver.db(() -> dao().loadStatistic(Difficulty.EASY, BoardSize.SIZE9)));
        tap(screen, "settings_delete");
        // The confirm dialog is the list fragment's first child fragment.
        DialogFragment confirm = (DialogFragment) list(screen).getChildFragmentManager().getFragments().get(0);
        View dialog = confirm.getDialog().getWindow().getDecorView();
        AppDriver.draw(dialog, "settings_delete");
        // Both boxes start ticked.
        assertTrue(((android.widget.CheckBox) dialog.findViewById(R.id.cb_delete_saves)).isChecked());
        assertTrue(((android.widget.CheckBox) dialog.findViewById(R.id.cb_delete_statistic)).isChecked());
        ScreenDriver.click(dialog, screen.getString(R.string.settings_delete_confirm));
        // The wait lets the clearing settle before the dialog and the tables are read.
        AppDriver.waitFor(() -> false);
        assertNull(confirm.getDialog());
        assertNull(AppDriver.db(() -> dao().loadByName("AUTO_SAVE")));
        assertNull(AppDriver.db(() -> dao().loadStatistic(Difficulty.EASY, BoardSize.SIZE9)));
        // The SIZE_EMPTY statistic row must be cleared as well.
        assertNull(AppDriver.db(() -> dao().loadStatistic(Difficulty.EASY, BoardSize.SIZE_EMPTY)));
    }

    @Test
    public void thePrivacyRowShowsWhenConsentIsRequired() throws Exception {
        MainActivity activity = AppDriver.start().get();
        // Asking for consent info with the EEA debug geography puts it in the state where consent
        // is required; both callbacks are left empty.
        ConsentHolder.consentInfo.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(new ConsentDebugSettings.Builder(activity)
                        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).build())
                .build(), () -> { }, error -> { });
        // Ads may show once delayAds minutes have passed since the first start.
        activity.getPreferences().preferences.edit().putLong("firststartgame", 0L).commit();
        AppDriver.game(activity).binding.btSettings.performClick();
        SettingsActivity screen = ScreenDriver.<SettingsActivity>follow(
                Shadows.shadowOf(activity).getNextStartedActivity()).get();
        // Scrolls to the last row so the privacy row, if added, is laid out.
        list(screen).getListView().scrollToPosition(list(screen).getPreferenceScreen().getPreferenceCount() - 1);
        AppDriver.idle();
        try {
            assertNotNull(shown(screen, screen.getString(R.string.privacy_settings)));
        } finally {
            ConsentHolder.consentInfo.reset(); // the stand-in's state lives on in the test JVM
        }
    }

    @Test
    public void theRemoteConfigStepFillsTheServerKeys() throws Exception {
        // Starting the app runs the remote-config step; the -1 and false defaults make a missing
        // key fail.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppDriver.start().get());
        // The Remote Config stand-in answers the SettingsRemote defaults.
        assertEquals(5, prefs.getInt("limitError_count", -1));
        assertTrue(prefs.getBoolean("showAd", false));
        assertEquals(180, prefs.getInt("delayAds", -1));
        assertEquals(3, prefs.getInt("count_tips_for_ad", -1));
        assertTrue(prefs.getBoolean("bannerTop", false));
    }

    // ---- rules ----

    @Test
    public void theSymbolSettingMapsValuesToDigitsOrLetters() throws Exception {
        MainActivity activity = AppDriver.start().get();
        GameSettings settings = activity.getPreferences();
        String key = activity.getString(R.string.typeShowNumbers);
        // Each row is the mode, then how 3 and how 12 show: mode 0 shows both as digits, mode 1
        // shows 12 as C, and mode 2 shows 3 as C and 12 as L.
        String[][] expected = {{"0", "3", "12"}, {"1", "3", "C"}, {"2", "C", "L"}};
        for (String[] row : expected) {
            // commit writes at once, so the mode read next sees the new value.
            settings.preferences.edit().putString(key, row[0]).commit();
            assertEquals(Integer.parseInt(row[0]), settings.inputMode.mode.code);
            assertEquals(row[1], settings.inputMode.format(3));
            assertEquals(row[2], settings.inputMode.format(12));
        }
    }

    @Test
    public void withTheLimitOnTheLastAllowedErrorLosesTheGame() throws Exception {
        MainActivity activity = AppDriver.start().get();
        GameSettings settings = activity.getPreferences();
        // The limit is on with a count of 3.
        settings.preferences.edit().putBoolean(activity.getString(R.string.limitError), true)
                .putInt("limitError_count", 3).commit();
        GameViewModel model = AppDriver.game(activity).getGameViewModel();
        int errors = 0;
        for (Cell cell : model.getTracks()) {
            // Only the first three empty cells are played, each with a wrong value.
            if (cell.getValue() == null && errors < 3) {
                // The game must still be running before each error, so the loss comes exactly on
                // the third.
                assertFalse(model.isGameOver());
                model.setRepeatMode(cell.index);
                // solution % 9 + 1 is never the solution for values 1..9: 9 gives 1 and 4 gives 5.
                model.setTrackEnabled(cell.solution % 9 + 1, false);
                errors++;
            }
        }
        AppDriver.idle();
        assertEquals(3, model.getErrorCount());
        assertTrue(model.isGameOver());
        // The loss shows the fragment tagged lose.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("lose"));
    }

    @Test
    public void eachClearingTransactionClearsOnlyItsOwnData() throws Exception {
        MainActivity activity = AppDriver.start().get();
        // The wait lets the autosave land before the transactions run.
        activity.getGameViewModel().saveGame();
        AppDriver.waitFor(() -> false);
        GameProgressRepository repository = App.Companion.getAppService();
        // ClearAdventuresTransaction must remove the statistic and leave the autosave.
        AppDriver.db(() -> new ClearAdventuresTransaction(repository, null).invoke(repository, null));
        assertNull(AppDriver.db(() -> dao().loadStatistic(Difficulty.EASY, BoardSize.SIZE9)));
        assertNotNull(AppDriver.db(() -> dao().loadByName("AUTO_SAVE")));
        // Then ClearSavesTransaction removes the autosave.
        AppDriver.db(() -> new ClearSavesTransaction(repository, null).invoke(repository, null));
        assertNull(AppDriver.db(() -> dao().loadByName("AUTO_SAVE")));
    }
}
