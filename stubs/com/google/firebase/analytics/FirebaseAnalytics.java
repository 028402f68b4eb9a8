// Stand-in for Firebase Analytics: logs each event to logcat and keeps the last ones in memory; no network.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    /** Events logged so far in this process, as "name {bundle}", newest last. */
    public final List<String> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * This stub only records the line and writes it to logcat, where Firebase Analytics would
     * queue the event for upload.
     */
    public void logEvent(String name, Bundle params) {
        String line = name + " " + (params == null ? "{}" : params.toString());
        synchronized (events) {
            events.add(line);
        }
        Log.d("FirebaseAnalytics", line);
    }
}
