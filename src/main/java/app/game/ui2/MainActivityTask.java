/*
 * Runs one of two deferred jobs for the main activity, chosen by kind. Kind 0 installs a
 * VibrationFeedback as the activity's feedback. Any other kind asks the review service for a
 * review flow and passes a successful result on to AppCallbacks.
 */
package app.game.ui2;

import android.content.Context;

import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import feedback.VibrationFeedback;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.AppCallbacks;

public final class MainActivityTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int n) {
        this.kind = n;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Overwrites whatever feedback object the activity held before.
                mainActivity.feedback = new VibrationFeedback(mainActivity);
                return;
            }
            default: {
                Context context = this.activity;
                Intrinsics.checkNotNullParameter(context, "this$0");
                Context applicationContext = context.getApplicationContext();
                // Falls back to the activity itself when the application context is null.
                Context reviewContext = applicationContext == null ? context : applicationContext;
                ReviewManager reviewManager = ReviewManagerFactory.create(reviewContext);
                // The forwarder is an OnSuccessListener, so only a successful result reaches
                // AppCallbacks kind 6, along with the wrapper and the context.
                CallbackForwarder callbackForwarder = new CallbackForwarder(1, new AppCallbacks(reviewManager, 6, context));
                // Only a success listener is attached here, so a failed request reaches no
                // callback from this code.
                reviewManager.requestReviewFlow().addOnSuccessListener(callbackForwarder);
                return;
            }
        }
    }
}
