/*
 * Builds the statistics screen. It inflates the layout and checks that four views exist, throwing
 * with the name of the first one missing. It wraps them in a StatisticBinding and sets the toolbar
 * as the action bar. It attaches a ScreenPagerAdapter to the pager and syncs it with one tab
 * strip, then fills a second strip in the toolbar with seven size tabs. A TabListener and a
 * PageChangeListener share the binding to link that strip with the pager, and the activity's view
 * pool gets per-type limits last.
 */
package com.miratix.stud.sudoku10.features.statistic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.theme.BaseThemeActivity;

import androidx.appcompat.app.ActionBar;

import binding.StatisticBinding;

import com.miratix.stud.sudoku10.R;
import com.google.android.material.tabs.TabLayout;

import com.google.android.material.tabs.TabLayout.Tab;

import java.util.ArrayList;

import app.adventure.ScreenPagerAdapter;

import stats.PageChangeListener;
import stats.TabListener;
import stats.ViewPool;

public final class StatisticActivity extends BaseThemeActivity {
    /**
     * There is one pool per activity, and its per-type limits are set at the end of onCreate,
     * after the pager is wired.
     */
    public final ViewPool viewPool = new ViewPool();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.activity_statistic, (ViewGroup) null, false);
        // missingId tracks the id being looked up, so the exception after the nested checks names the
        // first missing view.
        int missingId = R.id.custom_toolbar;

        // findViewById looks up a view of the inflated layout by id
        Toolbar toolbar = (Toolbar) inflate.findViewById(R.id.custom_toolbar);
        if (toolbar != null) {
            missingId = R.id.statistic_tl;
            TabLayout tabLayout = (TabLayout) inflate.findViewById(R.id.statistic_tl);
            if (tabLayout != null) {
                missingId = R.id.statistic_vp;
                ViewPager viewPager = (ViewPager) inflate.findViewById(R.id.statistic_vp);
                if (viewPager != null) {
                    missingId = R.id.tl_toolbar;

                    TabLayout tabLayout2 = (TabLayout) inflate.findViewById(R.id.tl_toolbar);
                    if (tabLayout2 != null) {
                        // The layout root is cast to ConstraintLayout, so the root of
                        // activity_statistic must be one.
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        // The binding holds the root, the toolbar, both tab strips and the pager;
                        // the TabListener and PageChangeListener below both get this same object.
                        final StatisticBinding statisticBinding = new StatisticBinding(constraintLayout, toolbar, tabLayout, viewPager, tabLayout2);
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) statisticBinding.root;

                        setContentView(constraintLayout2);
                        // After setContentView, this lookup returns the toolbar the binding
                        // already holds.
                        View findViewById = findViewById(R.id.custom_toolbar);
                        Toolbar toolbar2 = (Toolbar) findViewById;
                        setSupportActionBar(toolbar2);
                        ActionBar supportActionBar = getSupportActionBar();
                        if (supportActionBar != null) {
                            supportActionBar.setDisplayHomeAsUpEnabled(true);
                        }
                        ViewPager viewPager2 = (ViewPager) statisticBinding.statisticPager;
                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                        // The pager gets its pages from a ScreenPagerAdapter built with the
                        // support fragment manager and the extra argument 1. setupWithViewPager
                        // then rebuilds statisticTabs from the adapter's pages and keeps the
                        // selection in step both ways.
                        viewPager2.setAdapter(new ScreenPagerAdapter(supportFragmentManager, 1));
                        ((TabLayout) statisticBinding.statisticTabs).setupWithViewPager((ViewPager) statisticBinding.statisticPager);
                        TabLayout toolbarTabs = (TabLayout) statisticBinding.toolbarTabs;
                        // The seven tabs go in a fixed order: position 0 is common, and positions
                        // 1 to 6 are the 4x4, 6x6, 8x8, 9x9, 10x10 and 16x16 sizes. Adding the
                        // first tab to the empty strip selects it.
                        Tab commonTab = toolbarTabs.newTab();
                        commonTab.setText(R.string.t_common);
                        toolbarTabs.addTab(commonTab);
                        Tab size4Tab = toolbarTabs.newTab();
                        size4Tab.setText(R.string.t_size_4x4);
                        toolbarTabs.addTab(size4Tab);
                        Tab size6Tab = toolbarTabs.newTab();
                        size6Tab.setText(R.string.t_size_6x6);
                        toolbarTabs.addTab(size6Tab);
                        Tab size8Tab = toolbarTabs.newTab();
                        size8Tab.setText(R.string.t_size_8x8);
                        toolbarTabs.addTab(size8Tab);
                        Tab size9Tab = toolbarTabs.newTab();
                        size9Tab.setText(R.string.t_size_9x9);
                        toolbarTabs.addTab(size9Tab);
                        Tab size10Tab = toolbarTabs.newTab();
                        size10Tab.setText(R.string.t_size_10x10);
                        toolbarTabs.addTab(size10Tab);
                        Tab size16Tab = toolbarTabs.newTab();
                        size16Tab.setText(R.string.t_size_16x16);
                        toolbarTabs.addTab(size16Tab);
                        // The listener is added only if the tab strip does not already hold it, so it is
                        // never registered twice.
                        TabListener tabListener = new TabListener(0, statisticBinding);
                        // The listener is registered only after all seven tabs are added, so the
                        // automatic selection of the first tab does not reach it.
                        toolbarTabs.addOnTabSelectedListener(tabListener);
                        ((ViewPager) statisticBinding.statisticPager).addOnPageChangeListener(new PageChangeListener(statisticBinding));
                        // limit the number of recycled views kept per view type
                        final RecyclerView.RecycledViewPool viewPool = this.viewPool;
                        // ViewPool is used as a RecyclerView.RecycledViewPool; view type 1 keeps
                        // at most 5 spare views and type 2 at most 40.
                        viewPool.setMaxRecycledViews(1, 5);
                        viewPool.setMaxRecycledViews(2, 40);

                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into the entry name
        // used in the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        // Only the first missing view is reported, because each nested check stops at its null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The toolbar's up arrow goes back to the game. */
    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the framework the up action was handled.
        finish();
        return true;
    }
}
