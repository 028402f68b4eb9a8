/*
 * Exercises the game screen through its real views, on the app as launched. Each test starts from
 * AppDriver.start, taps cell views and pad buttons, and reads results back from the model's cells
 * and from the views. Helpers find cells by position, enter digits as a user would, and read
 * dialogs, snackbars and the navigation destination after running the looper. Settings are changed
 * by committing the cache's preferences, and ShadowLooper time drives the clock, the check
 * cooldown and the auto-save.
 */
package com.miratix.stud.sudoku10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.view.CellView;

import cell.Cell;

import com.google.android.material.R.id;
import com.google.android.material.snackbar.Snackbar;
import com.miratix.stud.sudoku10.features.game.GameFragment;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.features.settings.SettingsActivity;
import com.miratix.stud.sudoku10.share.App;
import com.miratix.stud.sudoku10.views.InputPopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The game screen's controls, run from the app's start through its views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-xhdpi")
public class GameScreenTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private GameFragment game;

    @Before
    public void start() throws Exception {
        // The start method is also called again within a test to launch a new activity, which
        // replaces all three fields.
        controller = AppDriver.start();
        activity = controller.get();
        game = AppDriver.game(activity);
    }

    // ---- helpers ----

    private Cell[] cells() {
        // The model's live cells, so values read from them reflect moves made through the views.
        return game.getGameViewModel().getTracks();
    }

    private CellView view(Cell cell) {
        // Cell views share the cell's index, so a model cell maps straight to its view.
        return game.binding.gridView.cells[cell.index];
    }

    /** The n-th non-given cell that is still empty. */
    private Cell empty(int n) {
        for (Cell cell : cells()) {
            // Skips givens and filled cells; n drops only on matches, so empty(0) is the first
            // open blank.
            if (!cell.fixed && cell.getValue() == null && n-- == 0) {
                return cell;
            }
        }
        throw new AssertionError("no empty cell");
    }

    private View digit(int d) {
        // Pad buttons are kept in digit order, so digit d sits at index d - 1.
        return game.getCellViews().get(d - 1).getActionButton();
    }

    /** Taps the cell, then the digit on the pad. */
    private void enter(Cell cell, int d) throws Exception {
        view(cell).performClick();
        digit(d).performClick();
        AppDriver.idle();
    }

    private static int wrong(Cell cell) {
        // A different digit for the board's size: on 9x9, a solution of 9 gives 1 and 4 gives 5.
        return cell.solution % cell.size.size + 1;
    }

    private String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private Fragment dialog(String tag) throws Exception {
        // Fragment transactions run on the looper, so it is idled before the tag lookup.
        AppDriver.idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private int destination() throws Exception {
        AppDriver.idle();
        return activity.getNavController().getCurrentDestination().getId();
    }

    private String snackbarText() {
        Snackbar bar = game.getSnackbar();
        assertNotNull(bar);
        // The snackbar's text view is found by the Material library's own id.
        return ((TextView) bar.getView().findViewById(id.snackbar_text)).getText().toString();
    }

    private void longPress(View v) throws Exception {
        long down = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no release; the two idles run the looper while the touch
        // is held, so long-press handling can fire.
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        AppDriver.idle();
        AppDriver.idle();
    }

    private static app.savegame.SaveGameEntity autoSave() throws Exception {
        // Reads the auto-save row by its name on a worker thread; null means none is stored.
        return AppDriver.db(() -> App.Companion.getAppService().dao.loadByName("AUTO_SAVE"));
    }

    private void solveAll() throws Exception {
        for (Cell cell : cells()) {
            // Fills blanks and overwrites any wrong value, so the board ends fully correct.
            if (cell.getValue() == null || cell.getValue() != cell.solution) {
                enter(cell, cell.solution);
            }
        }
    }

    // ---- one test per control group ----

    @Test
    public void boardAndPad() throws Exception {
        // the pad (9 digits and the eraser) shows below the board
        int[] grid = new int[2];
        // getLocationInWindow writes x then y, so index 1 is the top edge; the pad must start
        // below the grid's bottom.
        int[] pad = new int[2];
        game.binding.gridView.getLocationInWindow(grid);
        digit(9).getLocationInWindow(pad);
        assertTrue(digit(9).isShown() && digit(9).getHeight() > 0 && game.getEraserButton().isShown());
        assertTrue(pad[1] > grid[1] + game.binding.gridView.getHeight());
        Cell cell = empty(0);
        // The badge on a digit's button counts that digit's open places; one correct entry lowers
        // it by one.
        int before = game.getCellViews().get(cell.solution - 1).getBadgeValue();
        view(cell).performClick();
        // Selecting the cell marks it as in the active region and marks every peer in
        // regionValues.
        assertTrue(cell.inActiveRegion);
        int peers = 0;
        for (int p : cell.regionValues) {
            peers += cells()[p].sameValueCandidate ? 1 : 0;
        }
        assertEquals(cell.regionValues.length, peers);
        digit(cell.solution).performClick();
        AppDriver.idle();
        assertEquals(Integer.valueOf(cell.solution), cell.getValue());
        assertEquals(String.valueOf(cell.solution), text(view(cell)).trim());
        assertEquals(before - 1, game.getCellViews().get(cell.solution - 1).getBadgeValue());
        // equal values are highlighted
        for (Cell c : cells()) {
            // matchesActive must be true exactly for cells holding the entered digit and false for
            // all others, empty cells included.
            assertEquals(Integer.valueOf(cell.solution).equals(c.getValue()), c.matchesActive);
        }
        // long press on a digit: digit-first mode, then a tap on a cell writes it
        Cell next = empty(0);
        // performLongClick returns true when the long click was handled.
        assertTrue(digit(next.solution).performLongClick());
        assertTrue(digit(next.solution).isActivated());
        view(next).performClick();
        assertEquals(Integer.valueOf(next.solution), next.getValue());
        digit(next.solution).performLongClick();
        assertFalse(digit(next.solution).isActivated());
        // the settings switch the highlights off
        App.Companion.getAppService().getCache().preferences.edit()
                .putBoolean(activity.getString(R.string.show_ActiveRegion), false)
                .putBoolean(activity.getString(R.string.similar_values), false).commit();
        // With both highlight settings off, selecting a cell leaves its peers unmarked.
        Cell third = empty(0);
        view(third).performClick();
        for (int p : third.regionValues) {
            assertFalse(cells()[p].sameValueCandidate);
        }
        // a finished digit is disabled
        for (Cell c : cells()) {
            // Placing every remaining 1 uses the digit up, so its button is disabled and its badge
            // reads 0.
            if (c.solution == 1 && c.getValue() == null) {
                enter(c, 1);
            }
        }
        assertFalse(digit(1).isEnabled());
        assertEquals(0, game.getCellViews().get(0).getBadgeValue());
        AppDriver.draw(activity.getWindow().getDecorView(), "game");
        // a 16x16 board's pad, eraser row included, stays inside the window
        app.adventure.BoardSizeFragment page = MenuDriver.page(MenuDriver.openMenu(activity), 1,
                app.adventure.BoardSizeFragment.class);
        page.getView().findViewById(R.id.bt16x16).performClick();
        MenuDriver.list(page.getView()).getChildAt(app.game.Difficulty.values().length - 1).performClick();
        // Waiting for a nonzero eraser height ensures the 16x16 pad is laid out before it is
        // measured.
        AppDriver.waitFor(() -> game.getGameViewModel().getSession() == app.game.BoardSize.SIZE16
                && game.getEraserButton().getHeight() > 0);
        AppDriver.idle();
        game.getEraserButton().getLocationInWindow(pad);
        // The eraser's bottom edge must not pass the window's bottom.
        assertTrue(pad[1] + game.getEraserButton().getHeight() <= activity.getWindow().getDecorView().getHeight());
        AppDriver.draw(activity.getWindow().getDecorView(), "game16");
    }

    @Test
    public void longPressOnACellOpensTheValuePopup() throws Exception {
        Cell cell = empty(0);
        longPress(view(cell));
        assertTrue(game.getPopupWindow().isShowing());
        InputPopupView popup = (InputPopupView) game.getPopupWindow().getContentView();
        // A count of 9 means one sector for each digit of a 9x9 board.
        assertEquals(9, popup.getCountNum());
        Thread.sleep(350); // the popup ignores a choice in its first 300 ms
        // the finger lifts over the value's sector
        long now = SystemClock.uptimeMillis();
        // xR1Text and yR1Text are indexed by value, giving the position of the solution digit's
        // sector.
        popup.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                popup.xR1Text[cell.solution], popup.yR1Text[cell.solution], 0));
        AppDriver.idle();
        assertFalse(game.getPopupWindow().isShowing());
        assertEquals(Integer.valueOf(cell.solution), cell.getValue());
        // with settings_popup_input_key off no popup opens
        App.Companion.getAppService().getCache().preferences.edit()
                .putBoolean(activity.getString(R.string.settings_popup_input_key), false).commit();
        longPress(view(empty(0)));
        assertFalse(game.getPopupWindow().isShowing());
        // its orientation key turns the popup's layout around
        assertTrue(InputPopupView.isReversed());
        App.Companion.getAppService().getCache().preferences.edit()
                .putBoolean(activity.getString(R.string.settings_popup_input_orientation_key), false).commit();
        assertFalse(InputPopupView.isReversed());
    }

    @Test
    public void eraser() throws Exception {
        Cell cell = empty(0);
        // A wrong digit gives the erase a value to remove.
        enter(cell, wrong(cell));
        view(cell).performClick();
        game.getEraserButton().performClick();
        assertNull(cell.getValue());
        // long press: eraser mode, a tap on a filled cell clears it
        Cell other = empty(1);
        enter(other, other.solution);
        // A long press switches eraser mode, shown by the activated state; a second long press
        // leaves it.
        assertTrue(game.getEraserButton().performLongClick());
        assertTrue(game.getEraserButton().isActivated());
        view(other).performClick();
        assertNull(other.getValue());
        game.getEraserButton().performLongClick();
        assertFalse(game.getEraserButton().isActivated());
    }

    @Test
    public void pencilWritesSmallNotes() throws Exception {
        Cell cell = empty(0);
        game.binding.notesButton.performClick();
        assertTrue(game.binding.notesButton.isActivated());
        enter(cell, 3);
        enter(cell, 5);
        assertNull(cell.getValue());
        // Notes 3 and 5 are masks[2] and masks[4]; the view's getShowValues and getHasValues
        // mirror them.
        assertTrue(cell.masks[2] && cell.masks[4]);
        assertTrue(view(cell).getShowValues());
        assertTrue(view(cell).getHasValues()[2]);
        enter(cell, 3); // again: the note goes
        assertFalse(cell.masks[2]);
        game.binding.notesButton.performClick();
        assertFalse(game.binding.notesButton.isActivated());
    }

    @Test
    public void undoRevertsAndCountsMoves() throws Exception {
        Cell a = empty(0);
        Cell b = empty(1);
        enter(a, a.solution);
        enter(b, wrong(b));
        // The undo badge counts moves: two entries give 2, and each undo lowers it by one.
        assertEquals(2, game.binding.undoButton.getBadgeValue());
        game.binding.undoButton.getActionButton().performClick();
        AppDriver.idle();
        assertNull(b.getValue());
        assertEquals(1, game.binding.undoButton.getBadgeValue());
        game.binding.undoButton.getActionButton().performClick();
        AppDriver.idle();
        assertNull(a.getValue());
        assertEquals(0, game.binding.undoButton.getBadgeValue());
        // past 99 moves the badge reads 99+, and one undo back to 99 shows the number again
        for (int move = 0; move < 100; move++) {
            // Alternates two digits that both differ from the solution: for a solution of 4, even
            // moves write 5 and odd moves 6, so each entry changes the cell and is counted. 100
            // moves go past 99.
            enter(a, (a.solution + move % 2) % 9 + 1);
        }
        assertEquals("99+", game.binding.undoButton.badgeDrawable.text);
        game.binding.undoButton.getActionButton().performClick();
        AppDriver.idle();
        assertEquals("99", game.binding.undoButton.badgeDrawable.text);
    }

    @Test
    public void hintFillsACellUntilTipsRunOut() throws Exception {
        // The hint badge shows the tips left; a hint on the selected cell writes its solution and
        // uses one tip.
        int tips = game.binding.hintBadge.getBadgeValue();
        assertTrue(tips > 0);
        Cell cell = empty(0);
        view(cell).performClick();
        game.binding.hintBadge.getActionButton().performClick();
        AppDriver.idle();
        assertEquals(Integer.valueOf(cell.solution), cell.getValue());
        assertEquals(tips - 1, game.binding.hintBadge.getBadgeValue());
        // Tips set to 0 through the cache reach the badge after an idle; a hint click then gives
        // the toast and opens the dialog tagged tips.
        App.Companion.getAppService().getCache().setTipsCount(0);
        AppDriver.idle();
        assertEquals(0, game.binding.hintBadge.getBadgeValue());
        game.binding.hintBadge.getActionButton().performClick();
        assertEquals(activity.getString(R.string.msg_don_t_have_tips), ShadowToast.getTextOfLatestToast());
        assertNotNull(dialog("tips"));
    }

    @Test
    public void checkHasACooldownAndTwoSnackbars() throws Exception {
        // at the start the check is cooling down: a bar says when it can be used
        assertFalse(game.binding.checkButton.getEnable2());
        game.binding.checkButton.getActionButton().performClick();
        assertEquals(activity.getString(R.string.msg_check_desc), snackbarText());
        game.getSnackbar().dismiss();
        AppDriver.idle();
        // entries make it ready; a right board gives the success bar
        for (int i = 0; i < 10; i++) {
            Cell cell = empty(0);
            enter(cell, cell.solution);
        }
        // After ten correct entries the check is ready; a successful check starts the cooldown
        // again, so it reads false right after.
        assertTrue(game.binding.checkButton.getEnable2());
        game.binding.checkButton.getActionButton().performClick();
        AppDriver.idle();
        assertEquals(activity.getString(R.string.msg_check_good), snackbarText());
        assertFalse(game.binding.checkButton.getEnable2());
        // wrong cells: the failure bar, whose action clears them
        Cell bad = empty(0);
        enter(bad, wrong(bad));
        // Ten more correct entries make the check ready again before the wrong cell is tested.
        for (int i = 0; i < 10; i++) {
            Cell cell = empty(0);
            enter(cell, cell.solution);
        }
        game.getSnackbar().dismiss();
        game.binding.checkButton.getActionButton().performClick();
        AppDriver.idle();
        // The fail text is the plural form for one wrong cell.
        assertEquals(activity.getResources().getQuantityString(R.plurals.msg_check_fail, 1, 1), snackbarText());
        assertTrue(bad.markedWrong);
        // The snackbar's action clears the cell that check marked wrong.
        game.getSnackbar().getView().findViewById(id.snackbar_action).performClick();
        AppDriver.idle();
        assertNull(bad.getValue());
    }

    @Test
    public void statusTexts() throws Exception {
        assertEquals(activity.getString(R.string.t_name_level_easy), text(game.binding.levelText));
        assertEquals(activity.getString(R.string.errors) + " 0", text(game.binding.errorsText).trim());
        int givens = 0;
        for (Cell c : cells()) {
            givens += c.fixed ? 1 : 0;
        }
        // The counter shows filled cells over 81, starting at the givens; a wrong entry still
        // counts as filled.
        assertEquals("(" + givens + "/81)", text(game.binding.counterText));
        Cell cell = empty(0);
        enter(cell, wrong(cell));
        assertEquals("(" + (givens + 1) + "/81)", text(game.binding.counterText));
        assertEquals(activity.getString(R.string.errors) + " 1", text(game.binding.errorsText).trim());
        App.Companion.getAppService().getCache().preferences.edit()
                .putBoolean(activity.getString(R.string.limitError), true).commit();
        Cell other = empty(0);
        enter(other, wrong(other));
        // With limitError on, the errors text also shows the limit after a slash.
        assertEquals(activity.getString(R.string.errors) + " 2 /"
                + App.Companion.getAppService().getCache().getLimitErrorCount(), text(game.binding.errorsText).trim());
        assertEquals("00:00", text(game.binding.pauseButton));
        AppDriver.idle(); // the clock moves on
        // Three seconds of looper time move the pause button's clock from 00:00 to 00:03.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("00:03", text(game.binding.pauseButton));
    }

    @Test
    public void theFourButtonsSendTheirCodes() throws Exception {
        game.binding.btMenu.performClick();
        // destination idles first, so navigation has finished before the id is read; popBackStack
        // returns to the game for the next button.
        assertEquals(R.id.menu, destination());
        activity.getNavController().popBackStack();
        game.binding.btSave.performClick();
        assertEquals(R.id.save, destination());
        activity.getNavController().popBackStack();
        game.binding.btSettings.performClick();
        // Settings opens a separate activity, so it shows up as the next started intent and not as
        // a destination.
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        game.binding.btTheme.performClick();
        assertNotNull(dialog("theme"));
    }

    @Test
    public void pauseStopsTheTimer() throws Exception {
        AppDriver.idle();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        int time = game.getGameViewModel().getElapsedTime();
        assertTrue(time >= 2);
        // While the pause destination is shown, five more seconds leave getElapsedTime unchanged.
        game.binding.pauseButton.performClick();
        assertEquals(R.id.pause, destination());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(time, game.getGameViewModel().getElapsedTime());
        AppDriver.draw(((DialogFragment) navFragment()).getDialog().getWindow().getDecorView(), "pause");
        ((DialogFragment) navFragment()).getDialog().findViewById(R.id.bt_pause_dialog).performClick();
        // The pause dialog's button returns to the game, and the clock runs again.
        assertEquals(R.id.game, destination());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(game.getGameViewModel().getElapsedTime() >= time + 2);
    }

    private Fragment navFragment() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The last child of the navigation host is the top destination, here the pause dialog.
        return host.getChildFragmentManager().getFragments().get(host.getChildFragmentManager().getFragments().size() - 1);
    }

    /** Leaves the app and comes back (the auto-save is written on the way out). */
    private void leaveAndComeBack() throws Exception {
        controller.pause().stop();
        // Stopping writes the auto-save asynchronously; up to 50 idles are allowed for the row to
        // appear.
        for (int i = 0; i < 50 && autoSave() == null; i++) {
            AppDriver.idle();
        }
        assertNotNull(autoSave());
        // Only start and resume follow, so the same activity instance comes back.
        controller.start().resume();
        AppDriver.idle();
    }

    @Test
    public void winShowsTheDialogRecordsTheGameAndDropsTheAutoSave() throws Exception {
        Cell bad = empty(0);
        // One wrong entry makes the error count 1, which the win dialog later shows.
        enter(bad, wrong(bad));
        // The auto-save now exists, so the test can show that the win removes it.
        leaveAndComeBack();
        int givens = 0;
        for (Cell c : cells()) {
            givens += c.fixed ? 1 : 0;
        }
        solveAll();
        DialogFragment win = (DialogFragment) dialog("win");
        assertTrue(game.getGameViewModel().isGameOver());
        AppDriver.draw(win.getDialog().getWindow().getDecorView(), "win");
        // The expected time uses TimeFormatter on the model's elapsed time, read after the win.
        String time = activity.getString(R.string.t_time) + " - "
                + app.text.TimeFormatter.format(game.getGameViewModel().getElapsedTime());
        assertEquals(time, text(win.getDialog().findViewById(R.id.tv_win_time_fragment)));
        assertEquals(activity.getString(R.string.errors) + " - 1",
                text(win.getDialog().findViewById(R.id.tv_win_error_fragment)));
        assertTrue(text(win.getDialog().findViewById(R.id.tv_win_level_fragment))
                .endsWith(activity.getString(R.string.t_name_level_easy)));
        // The task line ends with the givens over 81.
        assertTrue(text(win.getDialog().findViewById(R.id.tv_win_task_values_fragment)).endsWith(givens + "/81"));
        assertNotNull(win.getDialog().findViewById(R.id.iv_grid_win_fragment));
        MenuDriver.click(win.getView(), activity.getString(R.string.t_ok));
        assertNull(dialog("win"));
        // the statistics count it, and the auto-save row is gone
        for (int i = 0; i < 50 && autoSave() != null; i++) {
            AppDriver.idle();
        }
        assertNull(autoSave());
        app.savegame.StatisticEntity stat = AppDriver.db(() -> App.Companion.getAppService().dao
                .loadStatistic(app.game.Difficulty.EASY, app.game.BoardSize.SIZE9));
        // The win adds one to the finished count for 9x9 Easy.
        assertEquals(1, stat.countFinished);
    }

    private DialogFragment lose() throws Exception {
        int limit = App.Companion.getAppService().getCache().getLimitErrorCount();
        // Starting from the current error count, each call enters just enough wrong digits to
        // reach the limit, also after a start over.
        for (int i = game.getGameViewModel().getErrorCount(); i < limit; i++) {
            Cell cell = empty(0);
            enter(cell, wrong(cell));
        }
        return (DialogFragment) dialog("lose");
    }

    @Test
    public void loseDialogStartsOverOrOpensTheNewGameMenu() throws Exception {
        App.Companion.getAppService().getCache().preferences.edit()
                .putBoolean(activity.getString(R.string.limitError), true).commit();
        DialogFragment lose = lose();
        assertTrue(game.getGameViewModel().isGameOver());
        // The lose dialog cannot be dismissed without a choice.
        assertFalse(lose.isCancelable());
        AppDriver.draw(lose.getDialog().getWindow().getDecorView(), "lose");
        assertNotNull(ScreenDriver.findText(lose.getView(), activity.getString(R.string.t_second_attempt)));
        MenuDriver.click(lose.getView(), activity.getString(R.string.t_start_over));
        assertNull(dialog("lose"));
        // Start over keeps the same puzzle with errors back at 0; only givens still hold values.
        assertTrue(game.getGameViewModel().isGameActive());
        assertEquals(0, game.getGameViewModel().getErrorCount());
        for (Cell c : cells()) {
            assertEquals(c.fixed, c.getValue() != null);
        }
        lose = lose();
        MenuDriver.click(lose.getView(), activity.getString(R.string.msg_start_new_game));
        assertEquals(R.id.menu, destination());
        // The menu opens on page 1, the board size page, and it cannot be cancelled either.
        assertEquals(1, activity.getNavController().getBackStackEntry(R.id.menu).getArguments().getInt("page"));
        assertFalse(((DialogFragment) navFragment()).isCancelable());
    }

    @Test
    public void vibrationFollowsItsSetting() throws Exception {
        android.os.Vibrator vibrator = ((android.os.VibratorManager) activity
                .getSystemService(android.content.Context.VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator();
        digit(1).performLongClick();
        // The shadow of the default vibrator reports whether a vibration is running.
        assertTrue(shadowOf(vibrator).isVibrating());
        // One second of looper time lets the vibration end.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(shadowOf(vibrator).isVibrating());
        App.Companion.getAppService().getCache().preferences.edit()
                .putBoolean(activity.getString(R.string.settings_vibration_key), false).commit();
        digit(1).performLongClick();
        // With the vibration key off, the same long press starts none.
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void sessionAndInsertAllNotesReachAnalytics() throws Exception {
        java.util.List<String> all = com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).events;
        int from = all.size(); // the stand-in keeps the events of earlier tests too
        // the menu sheet's "Fill all notes" row sends code 19
        activity.event(new ui.dialog.ActionMessage(19, null));
        // Only events logged after from are searched, and names are matched by prefix.
        assertTrue(all.subList(from, all.size()).stream().anyMatch(e -> e.startsWith("use_insert_all_notes")));
        Cell cell = empty(0);
        // The same code also fills every note of the open cells, so the first empty cell has all
        // notes set.
        for (boolean note : cell.masks) {
            assertTrue(note);
        }
        controller.pause();
        // Pausing the activity ends the session, which logs its duration event.
        assertTrue(all.subList(from, all.size()).stream().anyMatch(e -> e.startsWith("duration_session_game")));
    }

    @Test
    public void leavingAutoSavesAndTheNextStartRestores() throws Exception {
        Cell a = empty(0);
        enter(a, wrong(a));
        Cell b = empty(0);
        game.binding.notesButton.performClick();
        enter(b, 4);
        game.binding.notesButton.performClick();
        // Three seconds pass, so the saved elapsed time is not zero.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        int time = game.getGameViewModel().getElapsedTime();
        controller.pause().stop();
        for (int i = 0; i < 50 && autoSave() == null; i++) {
            AppDriver.idle();
        }
        // The activity is destroyed and a new one launched, so everything checked below was read
        // back from the auto-save.
        controller.destroy();
        start();
        Cell[] restored = cells();
        assertEquals(a.getValue(), restored[a.index].getValue());
        // Note 4 is masks[3].
        assertTrue(restored[b.index].masks[3]);
        assertEquals(1, game.getGameViewModel().getErrorCount());
        assertEquals(time, game.getGameViewModel().getElapsedTime());
        // The move history is restored too: the note is not a move, so one move remains, and
        // undoing it clears the wrong entry.
        assertEquals(1, game.binding.undoButton.getBadgeValue());
        game.binding.undoButton.getActionButton().performClick();
        assertNull(restored[a.index].getValue());
    }
}
