/*
 * Moves the statistics pager when a size tab is chosen or chosen again.
 */
package stats;

import com.google.android.material.tabs.TabLayout;

import binding.StatisticBinding;

/**
 * Board-size tab strip → pager: choosing size tab t shows that size's first page, unless the
 * pager already shows one of that size's pages (so a page swipe that selects the tab stays put).
 */
public final class TabListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final StatisticBinding binding;

    public TabListener(int kind, StatisticBinding binding) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // For example, on page 3 (tab 1), choosing tab 2 jumps to page 5, while choosing tab 1
        // leaves page 3 showing.
        if (StatisticTabs.tabOf(binding.statisticPager.getCurrentItem()) != position) {
            binding.statisticPager.setCurrentItem(StatisticTabs.firstPage(position));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // A tap on the current tab takes the same path, so it also moves the pager only when
        // another size's page is showing.
        onTabSelected(tab);
    }
}
