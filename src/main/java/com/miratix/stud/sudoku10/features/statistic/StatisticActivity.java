package com.miratix.stud.sudoku10.features.statistic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.w0_2;
import androidx.recyclerview.widget.x0_2;
import androidx.viewpager.widget.ViewPager;

import app.ui.theme.BaseThemeActivity;

import be.w_2;

import binding.StatisticBinding;

import com.miratix.stud.sudoku10.R;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.material.tabs.TabLayout;

import ha.f_2;

import java.util.ArrayList;

import app.adventure.ScreenPagerAdapter;

import stats.PageChangeListener;
import stats.TabListener;
import stats.ViewPool;
import stats.ViewPoolOwner;

/**
 * Statistics screen: a pager of statistic pages with its own tabs, a board-size tab strip in the
 * toolbar, and a recycled-view pool owned by the activity.
 */
public final class StatisticActivity extends BaseThemeActivity implements ViewPoolOwner {
    public final ViewPool viewPool = new ViewPool();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.activity_statistic, (ViewGroup) null, false);
        // i tracks the id being looked up, so the exception after the nested checks names the
        // first missing view.
        int i = R.id.custom_toolbar;

        // m3_2.j looks up a child view of the inflated layout by id
        Toolbar toolbar = (Toolbar) m3_2.j(inflate, R.id.custom_toolbar);
        if (toolbar != null) {
            i = R.id.statistic_tl;
            TabLayout tabLayout = (TabLayout) m3_2.j(inflate, R.id.statistic_tl);
            if (tabLayout != null) {
                i = R.id.statistic_vp;
                ViewPager viewPager = (ViewPager) m3_2.j(inflate, R.id.statistic_vp);
                if (viewPager != null) {
                    i = R.id.tl_toolbar;

                    TabLayout tabLayout2 = (TabLayout) m3_2.j(inflate, R.id.tl_toolbar);
                    if (tabLayout2 != null) {
                        // The binding is built only after all four views are found; the layout
                        // root must be a ConstraintLayout.
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        final StatisticBinding statisticBinding = new StatisticBinding(constraintLayout, toolbar, tabLayout, viewPager, tabLayout2);
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) statisticBinding.root;

                        setContentView(constraintLayout2);
                        View findViewById = findViewById(R.id.custom_toolbar);
                        Toolbar toolbar2 = (Toolbar) findViewById;
                        setSupportActionBar(toolbar2);
                        w_2 supportActionBar = getSupportActionBar();
                        if (supportActionBar != null) {
                            supportActionBar.K(true);
                        }
                        ViewPager viewPager2 = (ViewPager) statisticBinding.statisticPager;
                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                        viewPager2.setAdapter(new ScreenPagerAdapter(supportFragmentManager, 1));
                        ((TabLayout) statisticBinding.statisticTabs).setupWithViewPager((ViewPager) statisticBinding.statisticPager);
                        TabLayout toolbarTabs = (TabLayout) statisticBinding.toolbarTabs;
                        // Size tabs are added in a fixed order: common, 4x4, 6x6, 8x8, 9x9, 10x10,
                        // 16x16. Positions 0..6 follow this order, and inserting a tab shifts
                        // every later position.
                        f_2 commonTab = toolbarTabs.g();
                        commonTab.a(R.string.t_common);
                        toolbarTabs.a(commonTab);
                        f_2 size4Tab = toolbarTabs.g();
                        size4Tab.a(R.string.t_size_4x4);
                        toolbarTabs.a(size4Tab);
                        f_2 size6Tab = toolbarTabs.g();
                        size6Tab.a(R.string.t_size_6x6);
                        toolbarTabs.a(size6Tab);
                        f_2 size8Tab = toolbarTabs.g();
                        size8Tab.a(R.string.t_size_8x8);
                        toolbarTabs.a(size8Tab);
                        f_2 size9Tab = toolbarTabs.g();
                        size9Tab.a(R.string.t_size_9x9);
                        toolbarTabs.a(size9Tab);
                        f_2 size10Tab = toolbarTabs.g();
                        size10Tab.a(R.string.t_size_10x10);
                        toolbarTabs.a(size10Tab);
                        f_2 size16Tab = toolbarTabs.g();
                        size16Tab.a(R.string.t_size_16x16);
                        toolbarTabs.a(size16Tab);
                        // The listener is added only if p0 does not already contain it, so it is
                        // never registered twice.
                        TabListener tabListener = new TabListener(0, statisticBinding);
                        ArrayList arrayList = toolbarTabs.p0;
                        if (!arrayList.contains(tabListener)) {
                            arrayList.add(tabListener);
                        }
                        ((ViewPager) statisticBinding.statisticPager).b(new PageChangeListener(statisticBinding));
                        // limit the number of recycled views kept per view type
                        final x0_2 viewPool = this.viewPool;
                        // View type 1 keeps at most 5 scrapped views and type 2 at most 40.
                        // Lowering a cap also drops any surplus from the end of the stored list.
                        w0_2 scrapData = viewPool.a(1);
                        scrapData.b = 5;
                        ArrayList arrayList2 = scrapData.a;
                        while (arrayList2.size() > 5) {
                            arrayList2.remove(arrayList2.size() - 1);
                        }
                        w0_2 scrapData2 = viewPool.a(2);
                        scrapData2.b = 40;
                        ArrayList arrayList3 = scrapData2.a;
                        while (arrayList3.size() > 40) {
                            arrayList3.remove(arrayList3.size() - 1);
                        }

                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns i into the entry name
        // used in the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
