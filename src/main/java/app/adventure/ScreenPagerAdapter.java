/*
 * Supplies the fragments and tab titles for three kinds of pager, chosen by pageKind: the four
 * main screens, twenty-five statistics pages, or two help pages. The constructors store the pages
 * in a single Object field whose shape depends on the kind, and getItem, getPageTitle and getCount
 * each switch on pageKind to cast it back, so pageKind must keep the value the pages were built
 * for or the casts throw ClassCastException. Every fragment is created up front in a constructor,
 * and getItem hands back those same instances instead of new ones. The base class is told to
 * resume only the page currently shown.
 */
package app.adventure;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.App;

import app.game.BoardSize;
import app.game.Difficulty;
import app.help.InterfacePage;
import app.help.RulesPage;
import app.saves.SaveGamesFragment;
import statistics.ui.StatisticFragment;
import statistics.ui.StatisticPages;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.List;


// pageKind 0: main screen pages, 1: statistics pages, 2: help pages.
public final class ScreenPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds a List of (title text, fragment) pairs for help, a Pair array of (string resource id,
     * fragment) for the main screens, or the Pair array made by StatisticPages.page for
     * statistics, whose first element getPageTitle reads as text.
     */
    public final Object pages;
    /**
     * Public and writable, yet all three readers rely on it matching the shape of pages.
     */
    public int pageKind;

    /**
     * The only way to get help pages, since the other constructors turn every requested kind into
     * 0 or 1.
     */
    public ScreenPagerAdapter(FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pageKind = 2;
        pages = CollectionsKt.listOf(new Pair[]{
                new Pair<>(App.appContext.getString(R.string.t_help_title_rule), new RulesPage()),
                new Pair<>(App.appContext.getString(R.string.t_help_title_user_interface), new InterfacePage())});
    }

    @Override
    public Fragment getItem(final int index) {
        // The default branch serves pageKind 2 and any other value, all read as the help List.
        switch (pageKind) {
            case 0: {
                // Main pages by index: 0 adventures, 1 new game, 2 main menu, 3 saved games.
                Pair<Integer, Fragment> pair = ((Pair<Integer, Fragment>[]) pages)[index];
                return pair.getSecond();
            }
            case 1: {
                Pair<String, Fragment> pair = ((Pair<String, Fragment>[]) pages)[index];
                return pair.getSecond();
            }
            default: {
                // Help pages are the only kind stored as a List, so get is used instead of array
                // indexing.
                Pair<String, Fragment> pair = ((List<Pair<String, Fragment>>) pages).get(index);
                return pair.getSecond();
            }
        }
    }

    /** The tab title: a string resource for the menu pages, the text itself for the others. */
    @Override
    public CharSequence getPageTitle(int index) {
        if (pageKind == 0) {
            // Main titles are string resource ids, resolved against the application context on
            // each call.
            return App.appContext.getString(((Pair<Integer, Fragment>[]) pages)[index].getFirst());
        }
        if (pageKind == 1) {
            return ((Pair<String, Fragment>[]) pages)[index].getFirst();
        }
        return ((List<Pair<String, Fragment>>) pages).get(index).getFirst();
    }

    @Override
    public final int getCount() {
        Object list;
        switch (pageKind) {
            case 0: {
                list = pages;
                // Both array kinds report their length, 4 for the main screens and 25 for
                // statistics; the help list reports 2.
                return ((Pair[]) list).length;
            }
            case 1: {
                list = pages;
                return ((Pair[]) list).length;
            }
            default: {
                list = pages;
                return ((List) list).size();
            }
        }
    }

    public ScreenPagerAdapter(FragmentManager fm, int pageKind) {
        // Any pageKind other than 1, including 2, yields the main screens here.
        this(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pageKind == 1 ? 1 : 0);
    }


    public ScreenPagerAdapter(FragmentManager fm, int behavior, int pageKind) {
        super(fm, behavior);
        this.pageKind = pageKind;
        if (pageKind == 1) {
            // Slot 0 is the combined page; then each of six sizes, in the order 4, 6, 8, 9, 10,
            // 16, takes four slots for EASY, NORMAL, HARD, EXPERT, so index = 1 + 4 x sizePosition
            // + difficultyPosition, e.g. SIZE9 HARD is 1 + 4 x 3 + 2 = 15.
            Pair[] statisticPages = new Pair[25];
            // Each slot gets a fresh StatisticFragment, passed to StatisticPages.page as both its
            // third and fifth argument.
            StatisticFragment page = new StatisticFragment();
            // The combined page pairs SIZE_EMPTY with Difficulty.EASY and is titled t_common
            // instead of a level name.
            statisticPages[0] = StatisticPages.page(BoardSize.SIZE_EMPTY, Difficulty.EASY, page, R.string.t_common, page);
            page = new StatisticFragment();
            statisticPages[1] = StatisticPages.page(BoardSize.SIZE4, Difficulty.EASY, page, R.string.t_name_level_easy, page);
            page = new StatisticFragment();
            statisticPages[2] = StatisticPages.page(BoardSize.SIZE4, Difficulty.NORMAL, page, R.string.t_name_level_normal, page);
            page = new StatisticFragment();
            statisticPages[3] = StatisticPages.page(BoardSize.SIZE4, Difficulty.HARD, page, R.string.t_name_level_hard, page);
            page = new StatisticFragment();
            statisticPages[4] = StatisticPages.page(BoardSize.SIZE4, Difficulty.EXPERT, page, R.string.t_name_level_expert, page);
            page = new StatisticFragment();
            statisticPages[5] = StatisticPages.page(BoardSize.SIZE6, Difficulty.EASY, page, R.string.t_name_level_easy, page);
            page = new StatisticFragment();
            statisticPages[6] = StatisticPages.page(BoardSize.SIZE6, Difficulty.NORMAL, page, R.string.t_name_level_normal, page);
            page = new StatisticFragment();
            statisticPages[7] = StatisticPages.page(BoardSize.SIZE6, Difficulty.HARD, page, R.string.t_name_level_hard, page);
            page = new StatisticFragment();
            statisticPages[8] = StatisticPages.page(BoardSize.SIZE6, Difficulty.EXPERT, page, R.string.t_name_level_expert, page);
            page = new StatisticFragment();
            statisticPages[9] = StatisticPages.page(BoardSize.SIZE8, Difficulty.EASY, page, R.string.t_name_level_easy, page);
            page = new StatisticFragment();
            statisticPages[10] = StatisticPages.page(BoardSize.SIZE8, Difficulty.NORMAL, page, R.string.t_name_level_normal, page);
            page = new StatisticFragment();
            statisticPages[11] = StatisticPages.page(BoardSize.SIZE8, Difficulty.HARD, page, R.string.t_name_level_hard, page);
            page = new StatisticFragment();
            statisticPages[12] = StatisticPages.page(BoardSize.SIZE8, Difficulty.EXPERT, page, R.string.t_name_level_expert, page);
            page = new StatisticFragment();
            statisticPages[13] = StatisticPages.page(BoardSize.SIZE9, Difficulty.EASY, page, R.string.t_name_level_easy, page);
            page = new StatisticFragment();
            statisticPages[14] = StatisticPages.page(BoardSize.SIZE9, Difficulty.NORMAL, page, R.string.t_name_level_normal, page);
            page = new StatisticFragment();
            statisticPages[15] = StatisticPages.page(BoardSize.SIZE9, Difficulty.HARD, page, R.string.t_name_level_hard, page);
            page = new StatisticFragment();
            statisticPages[16] = StatisticPages.page(BoardSize.SIZE9, Difficulty.EXPERT, page, R.string.t_name_level_expert, page);
            page = new StatisticFragment();
            statisticPages[17] = StatisticPages.page(BoardSize.SIZE10, Difficulty.EASY, page, R.string.t_name_level_easy, page);
            page = new StatisticFragment();
            statisticPages[18] = StatisticPages.page(BoardSize.SIZE10, Difficulty.NORMAL, page, R.string.t_name_level_normal, page);
            page = new StatisticFragment();
            statisticPages[19] = StatisticPages.page(BoardSize.SIZE10, Difficulty.HARD, page, R.string.t_name_level_hard, page);
            page = new StatisticFragment();
            statisticPages[20] = StatisticPages.page(BoardSize.SIZE10, Difficulty.EXPERT, page, R.string.t_name_level_expert, page);
            page = new StatisticFragment();
            statisticPages[21] = StatisticPages.page(BoardSize.SIZE16, Difficulty.EASY, page, R.string.t_name_level_easy, page);
            page = new StatisticFragment();
            statisticPages[22] = StatisticPages.page(BoardSize.SIZE16, Difficulty.NORMAL, page, R.string.t_name_level_normal, page);
            page = new StatisticFragment();
            statisticPages[23] = StatisticPages.page(BoardSize.SIZE16, Difficulty.HARD, page, R.string.t_name_level_hard, page);
            page = new StatisticFragment();
            statisticPages[24] = StatisticPages.page(BoardSize.SIZE16, Difficulty.EXPERT, page, R.string.t_name_level_expert, page);
            // pages is final, so each branch assigns it exactly once, after the array is fully
            // built.
            this.pages = statisticPages;
        } else {
            // Titles here stay string resource ids and become text only in getPageTitle.
            this.pages = new Pair[]{
                    new Pair<>(R.string.t_adventures, new AdventureFragment()),
                    new Pair<>(R.string.t_new, new BoardSizeFragment()),
                    new Pair<>(R.string.t_main, new MainMenuFragment()),
                    new Pair<>(R.string.t_load, new SaveGamesFragment())
            };
        }

    }
}
