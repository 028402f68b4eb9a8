// Stand-in for Firebase Remote Config: no fetch; activates the in-app defaults, so every value read is its default.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        this.settings = configSettings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(values);
        }
        return Tasks.forResult(null);
    }

    /** Nothing is fetched; the defaults become the active values. True when the active values changed. */
    public Task<Boolean> fetchAndActivate() {
        boolean changed;
        synchronized (defaults) {
            changed = !active.equals(defaults);
            active.clear();
            active.putAll(defaults);
        }
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        synchronized (defaults) {
            // Once fetchAndActivate has copied a key, later setDefaultsAsync calls don't change
            // what this stub returns for it until the next fetchAndActivate. In Remote Config, new
            // defaults show at once for keys that have no fetched value.
            Object value = active.containsKey(key) ? active.get(key) : defaults.get(key);
            return value == null ? "" : String.valueOf(value);
        }
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }
}
