/*
 * Each getAnalytics call goes through StartupStep.ANALYTICS_INSTANCE and casts the result, so
 * every caller receives whatever instance that step holds.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.game.StartupStep;

/** Hands out the app's one FirebaseAnalytics instance (StartupStep.ANALYTICS_INSTANCE). */
public final class AnalyticsProvider {
    public FirebaseAnalytics getAnalytics() {
        return (FirebaseAnalytics) StartupStep.ANALYTICS_INSTANCE.invoke();
    }
}
