// Stand-in for Google Mobile Ads: an ad request (no targeting here).
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
