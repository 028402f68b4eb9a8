/*
 * Drives adventure mode from the app's launch. openNineEasy is the shared setup. It opens the
 * Adventures page of the menu, picks 9x9 Easy with its buttons and checks the loaded level list,
 * leaving the menu dialog open. The first test plays level one to a win with solve, then follows
 * the win dialog's next button into level two, reading database rows through stored. The second
 * test taps a locked level and checks that neither the game model nor that level's row changes.
 */
package com.miratix.stud.sudoku10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adventures.GameBuilderDao;
import app.adventure.AdventureFragment;
import app.adventure.GridAdapter;
import app.game.BoardSize;
import app.game.Difficulty;
import cell.Cell;

import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogWinGame;
import com.miratix.stud.sudoku10.features.game.dialogs.menu_game.MenuFragment;
import com.miratix.stud.sudoku10.model.adventure_game.GameBuilderDb;
import com.miratix.stud.sudoku10.share.App;

import game2.GameViewModel;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The Adventures page of the menu and the adventure path through the game, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-xhdpi")
public class AdventureTest {

    /** Opens the Adventures page and picks 9x9 Easy with its buttons; returns the loaded grid. */
    static AdventureFragment openNineEasy(MainActivity activity) throws Exception {
        AdventureFragment page = MenuDriver.page(MenuDriver.openMenu(activity), 0, AdventureFragment.class);
        View root = page.getView();
        // Clicking 16x16 and Expert first means the 9x9 and Easy clicks always change the
        // selection instead of repeating it.
        root.findViewById(R.id.bt16x16).performClick();
        root.findViewById(R.id.bt_expert).performClick();
        root.findViewById(R.id.bt9x9).performClick();
        root.findViewById(R.id.bt_easy).performClick();
        // The indicator must already be visible right after the last click, before any looper time
        // passes.
        assertEquals(View.VISIBLE, page.binding.progressIndicator.getVisibility());
        // The wait ends only when loading is done and more than one item is shown with a 9x9 Easy
        // level first. An older list of another size or level fails the last two checks. waitFor
        // gives up without failing, so the assertions below are what report a timeout.
        AppDriver.waitFor(() -> page.binding.progressIndicator.getVisibility() == View.GONE && grid(page).getItemCount() > 1 && ((GameBuilderDb) grid(page).items.get(0)).size == BoardSize.SIZE9
                && ((GameBuilderDb) grid(page).items.get(0)).level == Difficulty.EASY);
        MenuDriver.lay(MenuDriver.dialog(activity, MenuFragment.class));
        assertEquals(View.GONE, page.binding.progressIndicator.getVisibility());
        // The choice is stored: the cache's board size becomes 9x9 and level_board becomes 0 after
        // Easy. The -1 is only what a missing key would give.
        assertEquals(BoardSize.SIZE9, App.Companion.getAppService().getCache().getBoardSize());
        assertEquals(0, App.Companion.getAppService().getCache().preferences.getInt(activity.getString(R.string.level_board), -1));
        assertTrue(root.findViewById(R.id.bt9x9).isActivated() && !root.findViewById(R.id.bt16x16).isActivated());
        assertTrue(root.findViewById(R.id.bt_easy).isActivated() && !root.findViewById(R.id.bt_expert).isActivated());
        // Levels must be listed in order, with the item at position i having order i, so position
        // 0 is level one and position 1 the next.
        List<Object> items = grid(page).items;
        for (int i = 0; i < items.size(); i++) {
            assertEquals(i, ((GameBuilderDb) items.get(i)).order);
        }
        return page;
    }

    /**
     * Reads the adapter at call time, so conditions passed to waitFor see the list as it stands
     * after each idle.
     */
    static GridAdapter grid(AdventureFragment page) {
        return (GridAdapter) page.binding.rvGrid.getAdapter();
    }

    /**
     * Looks the level up by idGame through secondaryDao on a worker thread, so the result is the
     * stored row and not the grid's in-memory item.
     */
    static GameBuilderDb stored(int idGame) throws InterruptedException {
        GameBuilderDao dao = App.Companion.getAppService().secondaryDao;
        return AppDriver.db(() -> dao.findById(idGame));
    }

    @Test
    public void playingAndWinningALevelOpensAndPlaysTheNext() throws Exception {
        ActivityController<MainActivity> controller = AppDriver.start();
        MainActivity activity = controller.get();
        GameViewModel game = activity.getGameViewModel();
        AdventureFragment page = openNineEasy(activity);
        // Saves the menu dialog as menu_adventures.png; nothing is asserted on the image.
        AppDriver.draw(MenuDriver.root(MenuDriver.dialog(activity, MenuFragment.class)), "menu_adventures");
        RecyclerView rv = page.binding.rvGrid;
        // Child 0 is level one, not yet played: it shows its label and an empty time, and has no
        // lock, while child 1 is still locked.
        List<String> first = MenuDriver.texts(rv.getChildAt(0));
        assertTrue(first.toString(), first.contains("1 Easy") && first.contains("--:--"));
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.iv_lock).getVisibility());
        GameBuilderDb level = (GameBuilderDb) grid(page).items.get(0);

        // Clicking an open level closes the menu and loads that level into the game model.
        rv.getChildAt(0).performClick();
        AppDriver.waitFor(() -> MenuDriver.dialog(activity, MenuFragment.class) == null);
        assertNull(MenuDriver.dialog(activity, MenuFragment.class));
        assertEquals(Integer.valueOf(level.idGame), game.savedGame.idGame);
        assertEquals("1 Easy", AppDriver.game(activity).binding.levelText.getText().toString());
        // Coming back to the screen replays the game; the level keeps its number.
        controller.pause().stop().restart().start().resume();
        // The idle lets the restarted screen rebind its texts before the label is read again.
        AppDriver.idle();
        assertEquals("1 Easy", AppDriver.game(activity).binding.levelText.getText().toString());

        // solve fills only the blanks, so the board becomes fully correct and the win dialog
        // follows.
        solve(game);
        AppDriver.waitFor(() -> MenuDriver.dialog(activity, DialogWinGame.class) != null);
        DialogWinGame win = MenuDriver.dialog(activity, DialogWinGame.class);
        // The dialog's gameId is a Long and idGame an int, hence the boxing for the comparison.
        assertEquals(Long.valueOf(level.idGame), win.gameId);
        View winRoot = MenuDriver.lay(win);
        // The screenshot waits until the next button is visible.
        AppDriver.waitFor(() -> winRoot.findViewById(R.id.bt_next).getVisibility() == View.VISIBLE);
        AppDriver.draw(winRoot, "win");
        // Winning writes two rows: level one is finished with a best time, and level two is
        // opened.
        GameBuilderDb done = stored(level.idGame);
        assertTrue(done.finished);
        assertNotNull(done.bestTimeSec);
        GameBuilderDb next = (GameBuilderDb) grid(page).items.get(1);
        assertTrue(stored(next.idGame).opened);

        // Next starts the second level directly, without going back to the menu.
        winRoot.findViewById(R.id.bt_next).performClick();
        AppDriver.waitFor(() -> MenuDriver.dialog(activity, DialogWinGame.class) == null);
        assertEquals(Integer.valueOf(next.idGame), game.savedGame.idGame);
        assertEquals("2 Easy", AppDriver.game(activity).binding.levelText.getText().toString());
    }

    /** Enters every open cell's solution. */
    static void solve(GameViewModel game) throws InterruptedException {
        // Givens and filled cells are skipped, so a wrong value already on the board would stay.
        for (Cell c : game.getTracks()) {
            if (!c.fixed && c.getValue() == null) {
                game.applyValue(c.index, c.solution);
            }
        }
        // One idle lets the model's win handling post its dialog.
        AppDriver.idle();
    }

    @Test
    public void aLockedLevelStaysLocked() throws Exception {
        MainActivity activity = AppDriver.start().get();
        GameViewModel game = activity.getGameViewModel();
        // Kept by reference so the test can show the saved game object is never replaced.
        Object before = game.savedGame;
        AdventureFragment page = openNineEasy(activity);
        GameBuilderDb locked = (GameBuilderDb) grid(page).items.get(1);
        page.binding.rvGrid.getChildAt(1).performClick();
        AppDriver.idle();
        assertEquals(activity.getString(R.string.msg_lock_grid), ShadowToast.getTextOfLatestToast());
        assertNotNull(MenuDriver.dialog(activity, MenuFragment.class));
        // Identity, not equality: the locked click must not load any game.
        assertTrue(before == game.savedGame);
        assertEquals(View.VISIBLE, page.binding.rvGrid.getChildAt(1).findViewById(R.id.iv_lock).getVisibility());
        assertTrue(!stored(locked.idGame).opened);
    }
}
