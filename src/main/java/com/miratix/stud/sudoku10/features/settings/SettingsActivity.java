/*
 * Shows the app settings under a toolbar that serves as the action bar with an up arrow. The
 * nested fragment loads the preference hierarchy and hooks the delete-data entry to a confirmation
 * dialog. It fills the limit-error switch summary with the error limit held in the app cache. When
 * ads are shown and consent is required, it also appends an entry that opens the privacy options
 * form.
 */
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

import settings.ClearDataDialog;

import androidx.appcompat.app.ActionBar;

import app.ui.theme.BaseThemeActivity;

import consent.ConsentHolder;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.App;

import com.google.android.ump.ConsentInformation;

import com.google.android.ump.UserMessagingPlatform;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceFragmentCompat;

public final class SettingsActivity extends BaseThemeActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_settings);
        View findViewById = findViewById(R.id.custom_toolbar);
        Toolbar toolbar = (Toolbar) findViewById;
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // transaction that puts the settings fragment into its container
        androidx.fragment.app.FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
        // replace runs on every onCreate, including one after recreation, so the container ends up
        // with one fresh SettingsFragment; commit schedules the transaction and does not run it at
        // once.
        backStackRecord.replace(R.id.settings, new SettingsFragment(), null);
        backStackRecord.commit();
    }

    /** The toolbar's up arrow goes back to the game. */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Preference fragment; onCreatePreferences loads the hierarchy for str and then adjusts three entries.
     */
    public static final class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public final void onCreatePreferences(Bundle bundle, String str) {
            // Everything runs inside one try, so a failure at any step keeps the earlier changes
            // and skips the rest without any report.
            try {
                // A null str loads the whole root_preferences hierarchy; a non-null str roots the
                // screen at the preference with that key.
                setPreferencesFromResource(R.xml.root_preferences, str);
                PreferenceManager preferenceManager = getPreferenceManager();
                PreferenceGroup preferenceGroup;
                // The lookup is null-safe: with no manager, no screen or no "settings_delete"
                // entry, findPreference stays null and no listener is set.
                Preference findPreference = (preferenceManager == null || (preferenceGroup = preferenceManager.getPreferenceScreen()) == null) ? null : preferenceGroup.findPreference("settings_delete");
                if (findPreference != null) {

                    // Returning true marks the click as handled; the dialog is shown on the child
                    // fragment manager, so it is tied to this fragment.
                    findPreference.setOnPreferenceClickListener(preference -> { new ClearDataDialog().show(getChildFragmentManager(), null); return true; });
                }
                // The switch's key comes from a string resource, so it has to match the key used
                // in root_preferences.
                String string = getString(R.string.limitError);

                PreferenceGroup preferenceGroup2;
                Preference findPreference2 = (preferenceManager == null || (preferenceGroup2 = preferenceManager.getPreferenceScreen()) == null) ? null : preferenceGroup2.findPreference(string);

                // Whichever switch class the key resolves to gets the same text, built from the
                // current value of getLimitErrorCount().
                if (findPreference2 instanceof SwitchPreferenceCompat) {
                    SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) findPreference2;
                    Resources resources = getResources();

                    // setSummaryOn redraws only when the switch is on; otherwise the new text is only stored.
                    switchPreferenceCompat.setSummaryOn(resources.getString(R.string.settings_limit_error_p, new Object[]{String.valueOf(App.appHolder.getAppService().getCache().getLimitErrorCount())}));
                }
                // The two type checks are independent: whichever one matches the entry gets the
                // summary, and a null or other type gets none.
                if (findPreference2 instanceof SwitchPreference) {
                    SwitchPreference switchPreference = (SwitchPreference) findPreference2;
                    Resources resources2 = getResources();

                    switchPreference.setSummaryOn(resources2.getString(R.string.settings_limit_error_p, new Object[]{String.valueOf(App.appHolder.getAppService().getCache().getLimitErrorCount())}));
                }

                // The privacy entry is considered only while the cache says ads are shown.
                if (App.appHolder.getAppService().getCache().shouldShowAd()) {

                    ConsentInformation consentInformation = ConsentHolder.consentInfo;

                    // consentInfo is null until consent information has been set up; in that case
                    // nothing is added.
                    if (consentInformation != null && consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        // This entry is built in code rather than XML, uses the manager's context,
                        // and is appended at the end of the screen by addPreference below.
                        Preference preference = new Preference(preferenceManager.getContext(), null);
                        String title = preference.getContext().getString(R.string.privacy_settings);
                        // The title is written (and the row redrawn) only when it differs from the
                        // current one.
                        if (!TextUtils.equals(title, preference.getTitle())) {
                            preference.setTitle(title);
                        }
                        // Opens the consent form for the privacy choices.
                        preference.setOnPreferenceClickListener(p -> { UserMessagingPlatform.showPrivacyOptionsForm(requireActivity(), formError -> { }); return true; });
                        preferenceManager.getPreferenceScreen().addPreference(preference);
                    }
                }
            } catch (Throwable e) {
                // failures while setting up the preferences are ignored
            }
        }

        public static final int STATE_NONE = 0;
    }
}
