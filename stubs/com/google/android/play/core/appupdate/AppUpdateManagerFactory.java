// Stand-in for Play Core in-app update: hands out one process-wide FakeAppUpdateManager, which reports no update until a test sets one.
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

public final class AppUpdateManagerFactory {
    private static FakeAppUpdateManager instance;

    private AppUpdateManagerFactory() {
    }

    /**
     * Gives one process-wide FakeAppUpdateManager rather than a Play Store-backed manager.
     */
    public static synchronized AppUpdateManager create(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new FakeAppUpdateManager(app != null ? app : context);
        }
        return instance;
    }
}
