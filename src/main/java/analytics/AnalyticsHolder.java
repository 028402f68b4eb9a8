/*
 * Static holder with a lock object and a volatile field, so one thread can publish the instance
 * and other threads see it.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Keeps the FirebaseAnalytics instance that StartupStep.ANALYTICS_INSTANCE creates once. */
public final class AnalyticsHolder {
    public static final Object lock = new Object();
    public static volatile FirebaseAnalytics instance;

    private AnalyticsHolder() {
    }
}
