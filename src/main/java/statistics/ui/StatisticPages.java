/*
 * A static helper with no instances that prepares a statistics page together with its tab title.
 */
package statistics.ui;

import androidx.fragment.app.Fragment;

import com.miratix.stud.sudoku10.share.App;

import app.game.BoardSize;
import app.game.Difficulty;
import kotlin.Pair;

/**
 * Builds one page of the statistics pager (ScreenPagerAdapter kind 1): the page loads the figures
 * of its size and level, and the pair holds its tab title and the page.
 */
public final class StatisticPages {
    private StatisticPages() {
    }

    public static Pair<String, Fragment> page(BoardSize size, Difficulty level, StatisticFragment page,
                                              int titleRes, StatisticFragment fragment) {
        // page is given its size and level before the title is read. The title comes from the
        // application context, so no activity is needed.
        page.loadStatistics(new Pair<>(size, level));
        return new Pair<>(App.Companion.getAppContext().getString(titleRes), fragment);
    }
}
