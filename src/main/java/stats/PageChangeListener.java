/*
 * Keeps the board-size tabs in step with the statistics pager.
 */
package stats;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import binding.StatisticBinding;

/**
 * Pager → board-size tab strip: the size tab of the shown page gets selected.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final StatisticBinding binding;

    public PageChangeListener(StatisticBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout tabs = binding.toolbarTabs;
        int tab = StatisticTabs.tabOf(position);
        // Selecting only on a change avoids a reselect event when the tab already matches. For
        // example, page 6 gives tab 2, and the bounds check skips any tab the strip lacks.
        if (tabs.getSelectedTabPosition() != tab && tab < tabs.getTabCount()) {
            TabLayout.Tab item = tabs.getTabAt(tab);
            if (item != null) {
                item.select();
            }
        }
    }
}
