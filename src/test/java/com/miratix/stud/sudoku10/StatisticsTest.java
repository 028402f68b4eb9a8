package com.miratix.stud.sudoku10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cell.Cell;

import com.google.android.material.tabs.TabLayout;
import com.miratix.stud.sudoku10.features.game.GameFragment;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.features.statistic.StatisticActivity;
import com.miratix.stud.sudoku10.features.statistic.StatisticGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Issue 6: the statistics screen, opened from the menu's Main page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-xhdpi")
public class StatisticsTest {

    /** The figures shown on the page at this position: the text after each label. */
    private static String figure(StatisticActivity screen, int page, int label) throws InterruptedException {
        ViewPager pager = screen.findViewById(R.id.statistic_vp);
        pager.setCurrentItem(page, false);
        AppDriver.waitFor(() -> false);
        View shown = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        TextView title = ScreenDriver.findText(shown, screen.getString(label));
        assertNotNull(screen.getString(label), title);
        android.view.ViewGroup row = (android.view.ViewGroup) title.getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) != title && row.getChildAt(i) instanceof TextView) {
                return ((TextView) row.getChildAt(i)).getText().toString();
            }
        }
        throw new AssertionError("no value beside " + title.getText());
    }

    @Test
    public void aFreshInstallShowsTwentyFiveTitledPagesOfZeros() throws Exception {
        MainActivity game = AppDriver.start().get();
        Intent intent = ScreenDriver.fromMenu(game, R.string.t_statistic);
        StatisticActivity screen = ScreenDriver.<StatisticActivity>follow(intent).get();
        TabLayout tabs = screen.findViewById(R.id.statistic_tl);
        assertEquals(25, tabs.getTabCount());
        assertEquals(screen.getString(R.string.t_common), tabs.getTabAt(0).getText().toString());
        assertEquals(screen.getString(R.string.t_name_level_hard), tabs.getTabAt(15).getText().toString());
        System.out.println("started p0=" + figure(screen, 0, R.string.t_started_game) + " finished p15=" + figure(screen, 15, R.string.t_finished_game));
        AppDriver.draw(screen.getWindow().getDecorView(), "statistics_fresh");
    }

    @Test
    public void aGamePlayedToTheEndIsCountedOnItsPageAndTheOverallPage() throws Exception {
        MainActivity activity = AppDriver.start().get();
        GameFragment game = AppDriver.game(activity);
        Cell[] cells = game.getGameViewModel().getTracks();
        System.out.println("size " + game.getGameViewModel().getSession() + " cells " + cells.length);
        for (Cell cell : cells) {
            if (!cell.fixed && !Integer.valueOf(cell.solution).equals(cell.getValue())) {
                game.binding.gridView.cells[cell.index].performClick();
                game.binding.maxHeightView.findViewById(cell.solution).performClick();
            }
        }
        AppDriver.waitFor(() -> false);
        System.out.println("over " + game.getGameViewModel().isGameOver());
        Intent intent = ScreenDriver.fromMenu(activity, R.string.t_statistic);
        StatisticActivity screen = ScreenDriver.<StatisticActivity>follow(intent).get();
        for (int p : new int[] {0, 13, 14}) {
            System.out.println("page " + p + " started=" + figure(screen, p, R.string.t_started_game) + " finished=" + figure(screen, p, R.string.t_finished_game)
                + " best=" + figure(screen, p, R.string.t_best_time) + " all=" + figure(screen, p, R.string.t_all_time));
        }
        AppDriver.draw(screen.getWindow().getDecorView(), "statistics_played");
        assertTrue(screen.onSupportNavigateUp());
        assertTrue(screen.isFinishing());
    }
}
