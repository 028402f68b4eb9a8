package com.miratix.stud.sudoku10.features.settings;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;

import handlers.ClickHandler;

import be.w_2;

import app.ui.theme.BaseThemeActivity;

import consent.ConsentHolder;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.App;
import com.google.android.gms.internal.ads.fu;

import f9.y0_2;

import listeners.PrivacyClickListener;

import sa.d_2;

import u3.a0_2;
import u3.s_2;

/**
 * Settings screen: a toolbar with the up button, and a SettingsFragment placed in R.id.settings.
 */
public final class SettingsActivity extends BaseThemeActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_settings);
        View findViewById = findViewById(R.id.custom_toolbar);
        Toolbar toolbar = (Toolbar) findViewById;
        setSupportActionBar(toolbar);
        w_2 supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.K(true);
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // transaction that puts the settings fragment into its container
        androidx.fragment.app.a_2 backStackRecord = new androidx.fragment.app.a_2(supportFragmentManager);
        backStackRecord.i(R.id.settings, new SettingsFragment(), null);
        backStackRecord.e(false);
    }

    /**
     * Preference fragment; r0 loads the hierarchy for str and then adjusts three entries.
     */
    public static final class SettingsFragment extends s_2 {

        @Override
        public final void r0(String str) {
            try {
                s0(str);
                a0_2 preferenceManager = this.A0;
                PreferenceGroup preferenceGroup;
                // Null when the manager or its root group is unset or the key is absent; then no
                // click handler is attached.
                Preference findPreference = (preferenceManager == null || (preferenceGroup = preferenceManager.g) == null) ? null : preferenceGroup.findPreference("settings_delete");
                if (findPreference != null) {

                    findPreference.F = new ClickHandler(2, this);
                }
                // The limit switch is found by the key stored in R.string.limitError, not by a
                // literal.
                String string = getString(R.string.limitError);

                a0_2 preferenceManager2 = this.A0;
                PreferenceGroup preferenceGroup2;
                Preference findPreference2 = (preferenceManager2 == null || (preferenceGroup2 = preferenceManager2.g) == null) ? null : preferenceGroup2.findPreference(string);

                // Whichever switch class the key resolves to gets the same text, built from the
                // current value of fu.F().a().d().
                if (findPreference2 instanceof SwitchPreferenceCompat) {
                    SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) findPreference2;
                    Resources resources = getResources();

                    fu appHolder = App.appHolder;
                    switchPreferenceCompat.o0 = resources.getString(R.string.settings_limit_error_p, new Object[]{String.valueOf(fu.F().a().d())});
                    // g() runs only when n0 is set; otherwise the new text is only stored.
                    if (switchPreferenceCompat.n0) {
                        switchPreferenceCompat.g();
                    }
                }
                if (findPreference2 instanceof SwitchPreference) {
                    SwitchPreference switchPreference = (SwitchPreference) findPreference2;
                    Resources resources2 = getResources();

                    fu appHolder2 = App.appHolder;
                    switchPreference.o0 = resources2.getString(R.string.settings_limit_error_p, new Object[]{String.valueOf(fu.F().a().d())});
                    if (switchPreference.n0) {
                        switchPreference.g();
                    }
                }

                fu appHolder3 = App.appHolder;
                // The privacy entry is added only when this flag is true and the consent status is
                // REQUIRED. A null consentInfo yields null, which is not REQUIRED, so nothing is
                // added.
                if (fu.F().a().e()) {
                    y0_2 consentInformation = ConsentHolder.consentInfo;
                    a0_2 preferenceManager3 = this.A0;

                    y0_2 consentInformation2 = ConsentHolder.consentInfo;

                    if (!((consentInformation2 != null ? consentInformation2.b() : null) != d_2.REQUIRED)) {
                        Preference preference = new Preference(preferenceManager3.a, null);
                        String title = preference.B.getString(R.string.privacy_settings);
                        // The title is written, and g() called, only when it differs from the
                        // current one.
                        if (!TextUtils.equals(title, preference.H)) {
                            preference.H = title;
                            preference.g();
                        }
                        preference.F = new PrivacyClickListener(3);
                        preferenceManager3.g.w(preference);
                    }
                }
            } catch (Throwable e) {
                // failures while setting up the preferences are ignored
            }
        }

        public static final int STATE_NONE = 0;
    }
}
