/*
 * Tests the statistics screen reached from the menu's Main page through ScreenDriver. open follows
 * the menu row's Intent to a StatisticActivity. page selects a pager position without animation
 * and returns that page's view. figure reads the value TextView that shares a parent with a label,
 * and today reads the last point of the page's per-day graph. One test checks a screen opened
 * right after start; the other finishes the opening game by entering every open cell's solution
 * and then checks the counts.
 */
package com.miratix.stud.sudoku10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cell.Cell;

import com.google.android.material.tabs.TabLayout;
import com.miratix.stud.sudoku10.features.game.GameFragment;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.features.statistic.StatisticActivity;
import com.miratix.stud.sudoku10.features.statistic.StatisticGraph;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The statistics screen, opened from the menu's Main page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-xhdpi")
public class StatisticsTest {
    // Pager positions: 0 overall, then 1 + 4 * size index + level index (9x9 is size index 3).
    private static final int OVERALL = 0;
    /**
     * 1 + 4 * 3 + 0 = 13 for 9x9 easy, and adding 2 gives 15 for hard.
     */
    private static final int NINE_EASY = 13;
    private static final int NINE_HARD = 15;

    private static StatisticActivity open(MainActivity game) throws Exception {
        return ScreenDriver.<StatisticActivity>follow(ScreenDriver.fromMenu(game, R.string.t_statistic)).get();
    }

    /** Shows the page and returns its view. */
    private static View page(StatisticActivity screen, int position) throws InterruptedException {
        ViewPager pager = screen.findViewById(R.id.statistic_vp);
        // false skips the scroll animation; the wait then lets the page's fragment lay out.
        pager.setCurrentItem(position, false);
        AppDriver.waitFor(() -> false);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The value shown beside the label on the page. */
    private static String figure(StatisticActivity screen, View page, int label) {
        TextView title = ScreenDriver.findText(page, screen.getString(label));
        assertNotNull(screen.getString(label), title);
        // The value is the first other TextView in the label's parent, so label and value must
        // share one row layout.
        ViewGroup row = (ViewGroup) title.getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) != title && row.getChildAt(i) instanceof TextView) {
                return ((TextView) row.getChildAt(i)).getText().toString();
            }
        }
        throw new AssertionError("no value beside " + title.getText());
    }

    /** Today's count on the page's per-day graph. */
    private static int today(View page) {
        Pair<?, ?>[] days = ScreenDriver.find(page, StatisticGraph.class).dataGraph;
        // The last pair is today; its first part is the count.
        return ((Number) days[days.length - 1].getFirst()).intValue();
    }

    @Test
    public void aPageOpenedBeforeAnyGameIsFinished() throws Exception {
        StatisticActivity screen = open(AppDriver.start().get());
        TabLayout tabs = screen.findViewById(R.id.statistic_tl);
        // 25 tabs: the overall page plus four levels for each of six sizes.
        assertEquals(25, tabs.getTabCount());
        assertEquals(screen.getString(R.string.t_common), tabs.getTabAt(OVERALL).getText().toString());
        assertEquals(screen.getString(R.string.t_name_level_easy), tabs.getTabAt(NINE_EASY).getText().toString());
        assertEquals(screen.getString(R.string.t_name_level_hard), tabs.getTabAt(NINE_HARD).getText().toString());
        View hard = page(screen, NINE_HARD);
        assertEquals("0", figure(screen, hard, R.string.t_started_game));
        assertEquals("0", figure(screen, hard, R.string.t_finished_game));
        assertEquals("00:00", figure(screen, hard, R.string.t_best_time));
        assertEquals("00:00", figure(screen, hard, R.string.t_all_time));
        assertEquals(0, today(hard));
        // The size strip names 9x9 at its tab 4, and that tab is selected on opening.
        assertEquals(screen.getString(R.string.t_size_9x9),
                ((TabLayout) screen.findViewById(R.id.tl_toolbar)).getTabAt(4).getText().toString());
        assertEquals(4, ((TabLayout) screen.findViewById(R.id.tl_toolbar)).getSelectedTabPosition());
        // The game the app opened with (9x9 easy) is counted as started, not finished.
        View overall = page(screen, OVERALL);
        assertEquals("1", figure(screen, overall, R.string.t_started_game));
        assertEquals("0", figure(screen, overall, R.string.t_finished_game));
        AppDriver.draw(screen.getWindow().getDecorView(), "statistics_fresh");
        // Navigating up is handled and finishes the screen.
        assertTrue(screen.onSupportNavigateUp());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aGamePlayedToTheEndIsCountedOnItsPageAndTheOverallPage() throws Exception {
        MainActivity activity = AppDriver.start().get();
        GameFragment game = AppDriver.game(activity);
        for (Cell cell : game.getGameViewModel().getTracks()) {
            // Fixed cells and cells already holding their solution are skipped; every other cell
            // gets its solution.
            if (!cell.fixed && !Integer.valueOf(cell.solution).equals(cell.getValue())) {
                game.binding.gridView.cells[cell.index].performClick();
                // Number buttons are in value order, so the button at solution - 1 enters that
                // value.
                game.getCellViews().get(cell.solution - 1).getActionButton().performClick();
                AppDriver.idle();
            }
        }
        // Filling the last cell must end the game before the screen opens.
        assertTrue(game.getGameViewModel().isGameOver());
        StatisticActivity screen = open(activity);
        // The 9x9 easy page and the overall page must show the same single game.
        for (int position : new int[] {NINE_EASY, OVERALL}) {
            View page = page(screen, position);
            assertEquals("1", figure(screen, page, R.string.t_started_game));
            assertEquals("1", figure(screen, page, R.string.t_finished_game));
            assertEquals("100%", figure(screen, page, R.string.t_productivity));
            String best = figure(screen, page, R.string.t_best_time);
            assertNotEquals("00:00", best);
            // With one finished game the best time and the total time are the same, and neither is
            // zero.
            assertEquals(best, figure(screen, page, R.string.t_all_time));
            assertEquals(1, today(page));
        }
        page(screen, NINE_EASY);
        AppDriver.draw(screen.getWindow().getDecorView(), "statistics_played");
    }
}
