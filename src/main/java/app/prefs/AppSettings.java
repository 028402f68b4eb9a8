/*
 * Provides one shared SettingsRemote instance that settings code reads its defaults from.
 */
package app.prefs;

import com.miratix.stud.sudoku10.repository.preferences.SettingsRemote;

public final class AppSettings extends SettingsRemote {
    public static final AppSettings INSTANCE = new AppSettings();
}
