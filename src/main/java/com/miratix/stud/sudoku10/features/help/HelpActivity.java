package com.miratix.stud.sudoku10.features.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ui.theme.BaseThemeActivity;

import androidx.appcompat.app.ActionBar;

import com.miratix.stud.sudoku10.R;
import com.google.android.material.tabs.TabLayout;

import app.adventure.ScreenPagerAdapter;

/**
 * Help screen with a tab strip over a pager of help pages and a label showing the app version.
 */
public final class HelpActivity extends BaseThemeActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.activity_help, (ViewGroup) null, false);
        // findViewById looks up a view of the inflated layout by id
        int missingId = R.id.statistic_tl;
        TabLayout tabLayout = (TabLayout) inflate.findViewById(R.id.statistic_tl);
        if (tabLayout != null) {
            // missingId is set before each lookup so that, if that view is missing, the exception below
            // names its id.
            missingId = R.id.statistic_vp;
            ViewPager viewPager = (ViewPager) inflate.findViewById(R.id.statistic_vp);
            if (viewPager != null) {
                missingId = R.id.version_app;
                TextView textView = (TextView) inflate.findViewById(R.id.version_app);
                if (textView != null) {
                    // The root of activity_help must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    LinearLayout rootLayout = (LinearLayout) inflate;
                    setContentView(rootLayout);
                    View findViewById = findViewById(R.id.custom_toolbar);
                    Toolbar toolbar = (Toolbar) findViewById;
                    setSupportActionBar(toolbar);
                    ActionBar supportActionBar = getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                    }
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    viewPager.setAdapter(new ScreenPagerAdapter(supportFragmentManager));
                    tabLayout.setupWithViewPager(viewPager);
                    // The version text is a literal here and is not read from the build.
                    textView.setText("Version  1.4.6");
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds the id of the first view not
        // found.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    /** The toolbar's up arrow goes back to the game. */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
