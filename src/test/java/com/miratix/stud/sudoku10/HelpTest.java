/*
 * Opens help from the game's menu, then checks both tabs of the help screen: the rules page must
 * show its intro text and a laid-out example grid, and the interface page must show a text for
 * each of twelve controls. Each page is drawn under its own name, and the test ends by checking
 * that up navigation finishes the activity.
 */
package com.miratix.stud.sudoku10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.features.help.HelpActivity;
import com.miratix.stud.sudoku10.features.help.IconGridGameViewHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The help screen, opened from the menu's Main page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-xhdpi")
public class HelpTest {

    @Test
    public void helpFromTheMenuShowsTheRulesAndTheInterfacePages() throws Exception {
        MainActivity game = AppDriver.start().get();
        HelpActivity help = ScreenDriver.<HelpActivity>follow(ScreenDriver.fromMenu(game, R.string.t_help)).get();
        TabLayout tabs = help.findViewById(R.id.statistic_tl);
        // Exactly two tabs, with rules at index 0 and the interface at index 1. The pager check
        // after the tab click relies on that order.
        assertEquals(2, tabs.getTabCount());
        assertEquals(help.getString(R.string.t_help_title_rule), tabs.getTabAt(0).getText().toString());
        assertEquals(help.getString(R.string.t_help_title_user_interface), tabs.getTabAt(1).getText().toString());
        View root = help.getWindow().getDecorView();
        assertNotNull(ScreenDriver.findText(root, help.getString(R.string.help_rules_intro)));
        IconGridGameViewHelp grid = help.findViewById(R.id.help_example_grid);
        // isShown alone would also hold for a view that got no space. A height above zero shows
        // the grid was really laid out on the rules page.
        assertTrue(grid.isShown() && grid.getHeight() > 0);
        AppDriver.draw(root, "help_rules");

        // The tab is picked by its title text, as a user would pick it. The idle call lets the
        // page change settle before the pager's current item is read.
        ScreenDriver.click(tabs, help.getString(R.string.t_help_title_user_interface));
        AppDriver.idle();
        assertEquals(1, ((ViewPager) help.findViewById(R.id.statistic_vp)).getCurrentItem());
        for (int control : new int[] {R.string.help_ui_board, R.string.help_ui_values, R.string.help_ui_notes,
                R.string.help_ui_eraser, R.string.help_ui_undo, R.string.help_ui_hint, R.string.help_ui_check,
                R.string.help_ui_pause, R.string.help_ui_save, R.string.help_ui_settings, R.string.help_ui_theme,
                R.string.help_ui_menu}) {
            // The control's own string is the assertion message, so a failure names the text that
            // is missing.
            assertNotNull(help.getString(control), ScreenDriver.findText(root, help.getString(control)));
        }
        AppDriver.draw(root, "help_interface");
        // onSupportNavigateUp must report that it handled the up action, and the activity must be
        // finishing afterwards.
        assertTrue(help.onSupportNavigateUp());
        assertTrue(help.isFinishing());
    }
}
