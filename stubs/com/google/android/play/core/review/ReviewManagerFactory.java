// Stand-in for Play Core in-app review: hands out one process-wide ReviewManager.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    private static ReviewManager instance;

    private ReviewManagerFactory() {
    }

    /**
     * Ignores context, which Play Core needs.
     */
    public static synchronized ReviewManager create(Context context) {
        if (instance == null) {
            instance = new ReviewManager();
        }
        return instance;
    }
}
