// Stand-in for Google Mobile Ads: a banner view that shows a plain placeholder text once an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private boolean paused;
    private int loadCount;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike Google Mobile Ads, which fetches an ad and reports to its AdListener, this only adds
     * one grey 50dp text.
     */
    public void loadAd(AdRequest request) {
        loadCount++;
        if (getChildCount() == 0) {
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.DKGRAY);
            placeholder.setBackgroundColor(Color.LTGRAY);
            placeholder.setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        removeAllViews();
    }

    public boolean isPaused() {
        return paused;
    }

    /** How many ads were requested for this view. */
    public int getLoadCount() {
        return loadCount;
    }
}
