// Stand-in for Google Mobile Ads: records that the SDK was started; nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static int initializeCount;

    private MobileAds() {
    }

    /**
     * Only counts; Google Mobile Ads starts its SDK.
     */
    public static synchronized void initialize(Context context) {
        initializeCount++;
    }

    /** How many times initialize was called in this process. */
    public static synchronized int getInitializeCount() {
        return initializeCount;
    }
}
