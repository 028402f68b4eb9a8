/*
 * Gives out the app's shared context, repository and analytics, and manages the single rewarded ad
 * kept in App.rewardedAd. loadRewardedAd requests an ad only when none is held. On load it stores
 * the ad, sets rewardedAdState to true and arranges for the next load to start when the ad is
 * dismissed. A failed load clears the ad and the state and does not retry by itself.
 */
package com.miratix.stud.sudoku10.share;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import analytics.AnalyticsProvider;
import app.savegame.GameProgressRepository;

/**
 * The App companion: reaches the application context, the repository, the analytics provider and
 * loads the rewarded ad. App.Companion and App.appHolder hold the same instance.
 */
public final class AppCompanion {
    /** Google's public sample unit id for rewarded ads. */
    public static final String REWARDED_AD_UNIT = "ca-app-pub-3940256099942544/5224354917";

    /**
     * Created once with the companion; getAnalytics returns this same instance every time.
     */
    private final AnalyticsProvider analytics = new AnalyticsProvider();

    public Context getAppContext() {
        return App.appContext;
    }

    public GameProgressRepository getAppService() {
        return App.appService;
    }

    public AnalyticsProvider getAnalytics() {
        return analytics;
    }

    /** Loads a rewarded ad unless one is loaded; App.rewardedAdState tells whether one is ready. */
    public void loadRewardedAd() {
        // Returns at once while an ad is held, so at most one loaded ad is kept.
        if (App.rewardedAd != null) {
            return;
        }
        RewardedAd.load(getAppContext(), REWARDED_AD_UNIT, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                App.rewardedAd = ad;
                // postValue hands the value to observers on the main thread.
                App.rewardedAdState.postValue(Boolean.TRUE);
                // services: a shown ad is used up; the next one is loaded once it is dismissed.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        App.rewardedAd = null;
                        // LiveData's setValue must be called on the main thread.
                        App.rewardedAdState.setValue(Boolean.FALSE);
                        // Clearing rewardedAd above is what lets this call pass the null check and
                        // load a fresh ad.
                        loadRewardedAd();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // No retry here; MainActivity.showRewarded starts a new load the next time an ad
                // is asked for.
                App.rewardedAd = null;
                App.rewardedAdState.postValue(Boolean.FALSE);
            }
        });
    }
}
