// Stand-in for Google Mobile Ads: a rewarded ad that loads at once and, when shown, reports the reward and is dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Calls onAdLoaded at once and never onAdFailedToLoad, while Google Mobile Ads loads
     * asynchronously.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        callback.onAdLoaded(new RewardedAd(adUnitId));
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** An ad is shown once; a second show does nothing. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (shown) {
            return;
        }
        shown = true;
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        // Rewards and dismisses synchronously inside show, with nothing on screen.
        listener.onUserEarnedReward(new RewardItem("reward", 1));
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
