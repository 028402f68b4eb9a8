/*
 * Holds tuning values delivered as JSON by remote configuration: tip counts, delays, an error
 * limit and banner flags. Gson fills the fields by their serialized names; because the class has
 * an implicit no-argument constructor the initializers run first, so any key missing from the JSON
 * keeps its default here. The same defaults are serialized through the companion and registered as
 * the remote fallback at startup, and toString prints each value on its own line for logging.
 */
package com.miratix.stud.sudoku10.repository.preferences;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import prefs.SettingsRemoteCompanion;

@Keep
public class SettingsRemote {
    public static final SettingsRemoteCompanion Companion = new SettingsRemoteCompanion();
    @SerializedName("countTipsForAd")
    @Keep
    private int countTipsForAd = 3;
    @SerializedName("countTipsStart")
    @Keep
    private int countTipsStart = 10;
    @SerializedName("delayRateAppMinutes")
    @Keep
    private int delayRateAppMinutes = 30;
    @SerializedName("delayShowAds")
    @Keep
    private int delayShowAds = 180;
    @SerializedName("limitError")
    @Keep
    private int limitError = 5;
    /**
     * No initializer, so this flag defaults to false.
     */
    @SerializedName("rewardAllPos")
    @Keep
    private boolean rewardAllPos;
    @SerializedName("showBanner")
    @Keep
    private boolean showBanner = true;
    @SerializedName("topBanner")
    @Keep
    private boolean topBanner = true;

    public final int getCountTipsForAd() {
        return this.countTipsForAd;
    }

    public final int getCountTipsStart() {
        return this.countTipsStart;
    }

    public final int getDelayRateAppMinutes() {
        return this.delayRateAppMinutes;
    }

    public final int getDelayShowAds() {
        return this.delayShowAds;
    }

    public final int getLimitError() {
        return this.limitError;
    }

    public final boolean getRewardAllPos() {
        return this.rewardAllPos;
    }

    public final boolean getShowBanner() {
        return this.showBanner;
    }

    public final boolean getTopBanner() {
        return this.topBanner;
    }

    /**
     * Setters only assign; no range checks apply, so negative counts or delays are stored as
     * given.
     */
    public final void setCountTipsForAd(int countTipsForAd) {
        this.countTipsForAd = countTipsForAd;
    }

    public final void setCountTipsStart(int countTipsStart) {
        this.countTipsStart = countTipsStart;
    }

    public final void setDelayRateAppMinutes(int delayRateAppMinutes) {
        this.delayRateAppMinutes = delayRateAppMinutes;
    }

    public final void setDelayShowAds(int delayShowAds) {
        this.delayShowAds = delayShowAds;
    }

    public final void setLimitError(int limitError) {
        this.limitError = limitError;
    }

    public final void setRewardAllPos(boolean rewardAllPos) {
        this.rewardAllPos = rewardAllPos;
    }

    public final void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public final void setTopBanner(boolean topBanner) {
        this.topBanner = topBanner;
    }

    @Override
    public String toString() {
        // Field order here differs from declaration order, which matters when matching log output
        // to fields.
        return "SettingsRemote(\nshowBanner=" + this.showBanner + ", \ntopBanner=" + this.topBanner + ", \ndelayRateAppMinutes=" + this.delayRateAppMinutes + ", \ndelayShowAds=" + this.delayShowAds + ", \nlimitError=" + this.limitError + ", \ncountTipsForAd=" + this.countTipsForAd + ", \ncountTipsStart=" + this.countTipsStart + ",\nrewardAllPos=" + this.rewardAllPos + ")";
    }
}
