/*
 * Packs four MainActivity callbacks into one Function1, and invoke picks one by n: navigation, an
 * update check, ad setup or an analytics event. Each call reads the activity's current state, such
 * as its navigation controller, preferences and views. The ad branch looks views up by id, so it
 * needs the activity's layout to be set. The update branch only registers a listener and returns,
 * so the result arrives later.
 */
package app.game.ui2;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.game.AdMobViewLifecycleObserver;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.share.App;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.AppCallbacks;
import androidx.navigation.NavDirections;
import androidx.navigation.NavController;

import analytics.AnalyticsProvider;

import app.prefs.AppSettings;
import app.prefs.GameSettings;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * One-argument callbacks for MainActivity. Kind 0 navigates, 1 checks for app updates, 2
 * initializes ads, and any other kind logs an analytics event.
 */
public final class MainActivityFlows extends Lambda implements Function1 {
    /**
     * n is fixed at construction and selects the branch in invoke for the object's whole life.
     */
    public final int n;
    public final MainActivity activity;

    public MainActivityFlows(MainActivity mainActivity, int n) {
        super(1);
        this.n = n;
        this.activity = mainActivity;
    }

    /**
     * Runs only for a true value. Otherwise both the ad setup and the banner observer are skipped.
     */
    private void initializeAds(Object object) {
        // The argument must be a Boolean. A null passes the cast but throws in the check below.
        Boolean canShow = (Boolean) object;
        Intrinsics.checkNotNullExpressionValue(canShow, "it");
        if (canShow) {
            Intrinsics.checkNotNullParameter("GdprUtils.canShow(" + canShow + ")", "<this>");
            MainActivity mainActivity = this.activity;
            // MobileAds is started once; later calls do nothing new.
            MobileAds.initialize(mainActivity);
            // The banner position comes from the "bannerTop" preference, which defaults to the
            // app-wide setting. A true value selects the top view.
            if (mainActivity.getPreferences().shouldShowAd()) {
                GameSettings gameSettings = mainActivity.getPreferences();
                boolean topBanner = AppSettings.INSTANCE.getTopBanner();
                AdView adView = (AdView) mainActivity.findViewById(!gameSettings.preferences.getBoolean("bannerTop", topBanner)
                        ? R.id.adView_bottom : R.id.adView_top);
                // The observer holds the view only through a WeakReference, so the observer does
                // not keep the view reachable.
                WeakReference<AdView> reference = new WeakReference<>(adView);
                // The observer is added to the activity's lifecycle, so it receives that
                // lifecycle's events for as long as the activity lives.
                mainActivity.getLifecycle().addObserver(new AdMobViewLifecycleObserver(reference));
            }
        }
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.n) {
            case 0: {
                // Navigation is skipped when no controller exists yet.
                NavDirections navAction = (NavDirections) object;
                // A null argument throws here, before the try, so that exception is not swallowed.
                Intrinsics.checkNotNullParameter(navAction, "it");
                try {
                    // RuntimeExceptions from getNavController or navigate are caught below, for
                    // example an action that the current destination does not know.
                    NavController navController = this.activity.getNavController();
                    if (navController != null) {
                        navController.navigate(navAction);
                    }
                }
                catch (RuntimeException runtimeException) {
                    // a navigation that cannot be performed is ignored
                }
                // Kind 0 returns here, and the other kinds break to the shared return below.
                return Unit.INSTANCE;
            }
            case 1: {
                Context context = this.activity;
                // A new AppUpdateManager is created on every call with n equal to 1.
                AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
                // A successful result goes to AppCallbacks kind 5.
                CallbackForwarder callbackForwarder = new CallbackForwarder(0, new AppCallbacks(appUpdateManager, 5, context));
                // The listener fires only on success, so a failed lookup does nothing here, and
                // invoke returns before any update info is known.
                appUpdateManager.getAppUpdateInfo().addOnSuccessListener(callbackForwarder);
                break;
            }
            case 2: {
                this.initializeAds(object);
                break;
            }
            default: {
                // The provider, the first start time and the preferences are read fresh from the
                // App companion on every call.
                AnalyticsProvider analyticsProvider = App.Companion.getAnalytics();
                long firstGameTime = App.Companion.getAppService().getCache().getFirstStartTime();
                // DateFormat formats in the device's time zone, so the same stored time can give
                // different text on different devices.
                String firstGame = DateFormat.format("yyyy-MM-dd hh:mm:ss", new Date(firstGameTime)).toString();
                FirebaseAnalytics firebaseAnalytics = analyticsProvider.getAnalytics();
                Bundle bundle = new Bundle();
                // The stored value is integer-divided by 60000, so 5,430,000 gives 90 and 150,000
                // gives 2. A missing value gives 0.
                bundle.putLong("time_in_game_hv", App.Companion.getAppService().getCache().preferences.getLong("ingame", 0L) / 60000);
                Intrinsics.checkNotNullParameter(firstGame, "value");
                bundle.putString("first_game", firstGame);
                // The event carries two parameters: whole minutes spent in game and the formatted
                // first start time.
                firebaseAnalytics.logEvent("open_rate_app_new", bundle);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
