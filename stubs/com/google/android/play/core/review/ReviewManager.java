// Stand-in for Play Core in-app review: requests and launches a review flow; both complete at once, no UI is shown.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {
    private int launchedFlows;

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        launchedFlows++;
        return Tasks.forResult(null);
    }

    /** How many review flows were launched through this manager. */
    public int getLaunchedFlowCount() {
        return launchedFlows;
    }
}
