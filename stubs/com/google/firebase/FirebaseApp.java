// Stand-in for Firebase Common: keeps the application context that the other Firebase stand-ins use; no network.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;
    public final Context appContext;

    private FirebaseApp(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * This stub always builds the app from the context, while the real initializeApp(Context)
     * returns null when no default options are found in resources.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return appContext;
    }

    public void ensureInitialized() {
    }
}
