/*
 * Robolectric tests that drive the menu sheet from a fresh app start. They cover a new game for
 * every board size and difficulty, the Clear dialog's four rows, naming a save and loading it
 * back, deleting until the list is empty, both Exit buttons, and the Main page's rows that start
 * other screens or fill notes. Each test opens the menu through MenuDriver, switches to a page by
 * index (0 Adventures, 1 New, 2 Main, 3 Load), clicks rows by their text and then checks the
 * GameViewModel's state. The static helpers assertPlayable, hasNotes and firstOpen read the
 * model's cells and are shared by the tests.
 */
package com.miratix.stud.sudoku10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;

import app.adventure.BoardSizeFragment;
import app.adventure.MainMenuFragment;
import app.game.BoardSize;
import app.game.Difficulty;
import app.saves.SaveGamesFragment;
import cell.Cell;

import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogClearGame;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogExit;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogSaveGame;
import com.miratix.stud.sudoku10.features.game.dialogs.menu_game.MenuFragment;
import com.miratix.stud.sudoku10.features.help.HelpActivity;
import com.miratix.stud.sudoku10.features.settings.SettingsActivity;
import com.miratix.stud.sudoku10.features.statistic.StatisticActivity;

import game2.GameViewModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The menu sheet's jobs, each run from the app's start through the menu button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-xhdpi")
public class MenuTest {
    /**
     * SIZE_BUTTONS and SIZES are parallel: SIZE_BUTTONS[s] is the button for SIZES[s], and the
     * loop index s indexes both arrays.
     */
    private static final int[] SIZE_BUTTONS = {R.id.bt4x4, R.id.bt6x6, R.id.bt8x8, R.id.bt9x9, R.id.bt10x10, R.id.bt16x16};
    private static final BoardSize[] SIZES = {BoardSize.SIZE4, BoardSize.SIZE6, BoardSize.SIZE8, BoardSize.SIZE9, BoardSize.SIZE10, BoardSize.SIZE16};

    @Test
    public void newGameStartsEverySizeAndLevel() throws Exception {
        MainActivity activity = AppDriver.start().get();
        GameViewModel game = activity.getGameViewModel();
        for (int s = 0; s < SIZES.length; s++) {
            BoardSize size = SIZES[s];
            // Each size is crossed with every Difficulty. The menu is reopened each round because
            // picking a level closes it.
            for (Difficulty level : Difficulty.values()) {
                MenuFragment menu = MenuDriver.openMenu(activity);
                BoardSizeFragment page = MenuDriver.page(menu, 1, BoardSizeFragment.class);
                View sizeButton = page.getView().findViewById(SIZE_BUTTONS[s]);
                sizeButton.performClick();
                for (int id : SIZE_BUTTONS) {
                    // Exactly one size button is activated, the one just clicked, and every other
                    // button must be off.
                    assertEquals(id == SIZE_BUTTONS[s], page.getView().findViewById(id).isActivated());
                }
                // The New page is drawn only once, for the first size at EASY.
                if (s == 0 && level == Difficulty.EASY) {
                    AppDriver.draw(MenuDriver.root(menu), "menu_new");
                }
                // The row for a level is found at that level's ordinal. The list's rows must
                // follow Difficulty's declaration order, and page's layout must already have made
                // them.
                MenuDriver.list(page.getView()).getChildAt(level.ordinal()).performClick();
                // The wait ends only when the menu has closed and getSession returns the chosen
                // BoardSize, compared by identity.
                AppDriver.waitFor(() -> MenuDriver.dialog(activity, MenuFragment.class) == null && game.getSession() == size);
                assertNull(MenuDriver.dialog(activity, MenuFragment.class));
                assertEquals(level, game.level);
                assertPlayable(game.getTracks(), SIZES[s]);
            }
        }
    }

    /** A valid solution, with givens and empty cells. */
    static void assertPlayable(Cell[] cells, BoardSize size) {
        // The model must hold exactly one cell per board position.
        assertEquals(size.cellCount, cells.length);
        int[] solution = new int[cells.length];
        int givens = 0;
        for (Cell c : cells) {
            // Each solution is stored at the cell's own index, not at its place in the array, so
            // the order of the cells doesn't matter to the rules check.
            solution[c.index] = c.solution;
            givens += c.fixed ? 1 : 0;
        }
        assertTrue(size + " solution " + Arrays.toString(solution), RulesTest.isSolution(solution, size));
        // A playable board has at least one fixed cell and at least one free one. For n cells the
        // fixed count must lie between 1 and n-1.
        assertTrue(size + " givens " + givens, givens > 0 && givens < cells.length);
    }

    @Test
    public void clearRowsClearNotesValuesAllAndStartOver() throws Exception {
        MainActivity activity = AppDriver.start().get();
        GameViewModel game = activity.getGameViewModel();
        String[] rows = {"Clear notes", "Clear values", "Clear all", "Start over"};
        // Per-row expectations, read together: Clear notes keeps the placed value but drops notes,
        // Clear values keeps notes but drops the value, and Clear all and Start over drop both.
        boolean[] keepsValue = {true, false, false, false};
        boolean[] keepsNotes = {false, true, false, false};
        for (int i = 0; i < rows.length; i++) {
            game.isPlaying();
            Cell open = firstOpen(game);
            // The cell checked for notes is a second open cell, distinct from the one given a
            // value, and it must already have notes before any clear, as the check below requires.
            int noted = firstOpen(game, open.index).index;
            game.applyValue(open.index, open.solution);
            assertTrue(hasNotes(game.getTrack(noted)));
            MenuFragment menu = MenuDriver.openMenu(activity);
            // Page 2 is Main, where the Clear row opens DialogClearGame.
            MenuDriver.click(MenuDriver.page(menu, 2, MainMenuFragment.class).getView(), "Clear");
            View root = MenuDriver.lay(MenuDriver.dialog(activity, DialogClearGame.class));
            // The dialog must list exactly these four rows, in this order.
            assertEquals(Arrays.asList(rows).toString(), MenuDriver.texts(MenuDriver.list(root)).toString());
            MenuDriver.click(root, rows[i]);
            assertNull(MenuDriver.dialog(activity, DialogClearGame.class));
            // The row's name is the assertion message, so a failure says which clear went wrong.
            assertEquals(rows[i], keepsValue[i], game.getTrack(open.index).getValue() != null);
            assertEquals(rows[i], keepsNotes[i], hasNotes(game.getTrack(noted)));
            // clearAll runs between rounds, before the next round picks its open cells.
            game.clearAll();
        }
    }

    static boolean hasNotes(Cell cell) {
        // The result is true as soon as any mask entry is set. An empty masks array gives false.
        for (boolean note : cell.getMasks()) {
            if (note) {
                return true;
            }
        }
        return false;
    }

    static Cell firstOpen(GameViewModel game) {
        // Passing -1 as skip excludes no cell, as long as cell indices are not negative.
        return firstOpen(game, -1);
    }

    /** The first open cell other than the one at skip. */
    static Cell firstOpen(GameViewModel game, int skip) {
        for (Cell c : game.getTracks()) {
            // An open cell is neither fixed nor holding a value. The first one in getTracks order
            // is returned, and the method throws when there are none.
            if (!c.fixed && c.getValue() == null && c.index != skip) {
                return c;
            }
        }
        throw new AssertionError("no open cell");
    }

    @Test
    public void saveNamesAndStoresTheGameThenLoadBringsItBack() throws Exception {
        MainActivity activity = AppDriver.start().get();
        GameViewModel game = activity.getGameViewModel();
        MenuDriver.click(MenuDriver.page(MenuDriver.openMenu(activity), 2, MainMenuFragment.class).getView(), "Save");
        AppDriver.waitFor(() -> MenuDriver.dialog(activity, DialogSaveGame.class) != null);
        DialogSaveGame save = MenuDriver.dialog(activity, DialogSaveGame.class);
        View root = MenuDriver.lay(save);
        EditText name = MenuDriver.find(root, EditText.class).get(0);
        // The save dialog must open with a proposed, non-blank name.
        assertFalse(name.getText().toString().trim().isEmpty());
        name.setText("");
        // With an empty name the positive button is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, save.positiveButton.getVisibility());
        name.setText("First");
        MenuDriver.click(root, "Save");
        AppDriver.waitFor(() -> MenuDriver.dialog(activity, DialogSaveGame.class) == null);
        // The short pause separates the two saves in time. The load list below expects the later
        // save, Mine, before First.
        Thread.sleep(20);
        MenuDriver.click(MenuDriver.page(MenuDriver.openMenu(activity), 2, MainMenuFragment.class).getView(), "Save");
        AppDriver.waitFor(() -> MenuDriver.dialog(activity, DialogSaveGame.class) != null);
        save = MenuDriver.dialog(activity, DialogSaveGame.class);
        root = MenuDriver.lay(save);
        MenuDriver.find(root, EditText.class).get(0).setText("Mine");
        Cell open = firstOpen(game);
        // The value is placed while the dialog is open but before Save is clicked, so Mine holds
        // it. Loading Mine must bring that value back.
        game.applyValue(open.index, open.solution);
        MenuDriver.click(root, "Save");
        AppDriver.waitFor(() -> MenuDriver.dialog(activity, DialogSaveGame.class) == null);

        game.clearAll();
        // saveGame runs with the board cleared. The load list must still hold only the two named
        // saves, and no row may read AUTO_SAVE.
        game.saveGame();
        SaveGamesFragment load = MenuDriver.page(MenuDriver.openMenu(activity), 3, SaveGamesFragment.class);
        // The wait ends once the load list shows more than one row.
        AppDriver.waitFor(() -> MenuDriver.list(load.getView()).getChildCount() > 1);
        MenuFragment menu = MenuDriver.dialog(activity, MenuFragment.class);
        MenuDriver.lay(menu);
        AppDriver.draw(MenuDriver.root(menu), "menu_load");
        assertEquals(2, MenuDriver.list(load.getView()).getAdapter().getItemCount());
        List<String> rows = MenuDriver.texts(MenuDriver.list(load.getView()));
        assertTrue(rows.toString(), rows.indexOf("Mine") < rows.indexOf("First") && !rows.contains("AUTO_SAVE"));
        // Row 0 is Mine by the order check above. Clicking it loads that save and closes the menu.
        MenuDriver.list(load.getView()).getChildAt(0).performClick();
        AppDriver.waitFor(() -> MenuDriver.dialog(activity, MenuFragment.class) == null);
        assertNull(MenuDriver.dialog(activity, MenuFragment.class));
        assertEquals("Mine", game.gameName);
        // getValue returns an Integer, which is null for an empty cell, so the solution is boxed
        // before comparing.
        assertEquals(Integer.valueOf(open.solution), game.getTrack(open.index).getValue());
    }

    @Test
    public void deleteRemovesTheSaveAndAnEmptyListSaysSo() throws Exception {
        MainActivity activity = AppDriver.start().get();
        MenuDriver.click(MenuDriver.page(MenuDriver.openMenu(activity), 2, MainMenuFragment.class).getView(), "Save");
        AppDriver.waitFor(() -> MenuDriver.dialog(activity, DialogSaveGame.class) != null);
        // The game is saved under the name the dialog proposes, without editing it.
        MenuDriver.click(MenuDriver.lay(MenuDriver.dialog(activity, DialogSaveGame.class)), "Save");
        SaveGamesFragment load = MenuDriver.page(MenuDriver.openMenu(activity), 3, SaveGamesFragment.class);
        AppDriver.waitFor(() -> MenuDriver.list(load.getView()).getChildCount() > 0);
        MenuDriver.lay(MenuDriver.dialog(activity, MenuFragment.class));
        // The delete button sits inside the row, so it is found in the first row's view.
        MenuDriver.list(load.getView()).getChildAt(0).findViewById(R.id.bt_delete).performClick();
        AppDriver.waitFor(() -> MenuDriver.list(load.getView()).getAdapter().getItemCount() == 0);
        MenuDriver.lay(MenuDriver.dialog(activity, MenuFragment.class));
        assertEquals(0, MenuDriver.list(load.getView()).getAdapter().getItemCount());
        // With zero items the Load page shows the empty text.
        assertTrue(MenuDriver.texts(load.getView()).contains("No saved games"));
    }

    @Test
    public void exitCancelClosesAndOkFinishes() throws Exception {
        MainActivity activity = AppDriver.start().get();
        MenuDriver.click(MenuDriver.page(MenuDriver.openMenu(activity), 2, MainMenuFragment.class).getView(), "Exit");
        // Cancel only closes the dialog, and the activity keeps running.
        MenuDriver.click(MenuDriver.lay(MenuDriver.dialog(activity, DialogExit.class)), "Cancel");
        assertNull(MenuDriver.dialog(activity, DialogExit.class));
        assertFalse(activity.isFinishing());
        MenuDriver.click(MenuDriver.page(MenuDriver.openMenu(activity), 2, MainMenuFragment.class).getView(), "Exit");
        // OK in the same dialog finishes the activity.
        MenuDriver.click(MenuDriver.lay(MenuDriver.dialog(activity, DialogExit.class)), "OK");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainRowsStartTheirScreensAndFillNotes() throws Exception {
        MainActivity activity = AppDriver.start().get();
        MenuFragment menu = MenuDriver.openMenu(activity);
        View main = MenuDriver.page(menu, 2, MainMenuFragment.class).getView();
        AppDriver.draw(MenuDriver.root(menu), "menu_main");
        TabLayout tabs = MenuDriver.find(MenuDriver.root(menu), TabLayout.class).get(0);
        for (int i = 0; i < 4; i++) {
            // Tab titles in pager order, which gives the page indices the other tests pass to
            // page.
            assertEquals(Arrays.asList("Adventures", "New", "Main", "Load").get(i), String.valueOf(tabs.getTabAt(i).getText()));
        }
        // The Main page has exactly seven rows, in this order.
        assertEquals("[Fill all notes, Clear, Save, Statistics, Help, Settings, Exit]",
                MenuDriver.texts(MenuDriver.list(main)).toString());
        String[] rows = {"Statistics", "Help", "Settings"};
        Class<?>[] screens = {StatisticActivity.class, HelpActivity.class, SettingsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            MenuDriver.click(MenuDriver.page(MenuDriver.openMenu(activity), 2, MainMenuFragment.class).getView(), rows[i]);
            // Robolectric's getNextStartedActivity takes the next started intent from its queue.
            // Each click must start the screen paired with its row at the same index.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        MenuDriver.click(MenuDriver.page(MenuDriver.openMenu(activity), 2, MainMenuFragment.class).getView(), "Fill all notes");
        // After Fill all notes, the first open cell must have at least one note.
        assertTrue(hasNotes(firstOpen(activity.getGameViewModel())));
    }
}
