/*
 * Converts settings between JSON and SettingsRemote with Gson. Reading never fails, because every
 * bad input falls back to a default instance.
 */
package prefs;

import com.google.gson.Gson;
import com.miratix.stud.sudoku10.repository.preferences.SettingsRemote;

/** Reads and writes the SettingsRemote JSON held under one Remote Config key. */
public final class SettingsRemoteCompanion {
    /** The Remote Config key that holds the settings JSON. */
    public static final String KEY = "settings";

    /** Parses the JSON; an empty or unreadable value gives the defaults. */
    public SettingsRemote fromJson(String json) {
        // A null or whitespace-only string skips Gson entirely.
        if (json == null || json.trim().isEmpty()) {
            return new SettingsRemote();
        }
        try {
            SettingsRemote settings = new Gson().fromJson(json, SettingsRemote.class);
            // Gson can return null, for example for the JSON literal null, so that case also
            // becomes the defaults.
            return settings != null ? settings : new SettingsRemote();
        } catch (RuntimeException e) {
            return new SettingsRemote();
        }
    }

    public String toJson(SettingsRemote settings) {
        return new Gson().toJson(settings);
    }
}
