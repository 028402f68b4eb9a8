/*
 * Holds the views of the statistic screen after inflation. It keeps references only and does not
 * connect statisticTabs to statisticPager, so the screen that uses the binding must do that.
 */
package binding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The views of R.layout.activity_statistic: the title bar, the board-size tab strip
 * (toolbarTabs, R.id.tl_toolbar), the page tab strip (statisticTabs) and the page pager.
 */
public final class StatisticBinding {
    public final ConstraintLayout root;
    public final Toolbar toolbar;
    public final TabLayout statisticTabs;
    public final ViewPager statisticPager;
    public final TabLayout toolbarTabs;

    /**
     * Stores the references as given; callers pass toolbarTabs last, after the pager.
     */
    public StatisticBinding(ConstraintLayout root, Toolbar toolbar, TabLayout statisticTabs,
                            ViewPager statisticPager, TabLayout toolbarTabs) {
        this.root = root;
        this.toolbar = toolbar;
        this.statisticTabs = statisticTabs;
        this.statisticPager = statisticPager;
        this.toolbarTabs = toolbarTabs;
    }
}
