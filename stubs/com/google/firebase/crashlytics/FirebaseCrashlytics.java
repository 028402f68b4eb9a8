// Stand-in for Firebase Crashlytics: stores the collection switch in the app's preferences as the library does; sends nothing.
package com.google.firebase.crashlytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    private final SharedPreferences preferences;

    private FirebaseCrashlytics(Context context) {
        this.preferences = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        preferences.edit().putBoolean("firebase_crashlytics_collection_enabled", enabled).apply();
    }

    public boolean isCrashlyticsCollectionEnabled() {
        // An unset value gives false in this stub, while Crashlytics treats collection as enabled
        // by default.
        return preferences.getBoolean("firebase_crashlytics_collection_enabled", false);
    }

    /**
     * This stub only logs a warning, where Crashlytics would store the throwable as a non-fatal
     * report.
     */
    public void recordException(Throwable throwable) {
        android.util.Log.w("FirebaseCrashlytics", throwable);
    }
}
