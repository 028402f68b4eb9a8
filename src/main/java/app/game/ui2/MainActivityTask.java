package app.game.ui2;

import android.content.Context;
import android.util.Log;

import com.miratix.stud.sudoku10.features.game.MainActivity;

import app.util.AppHelper;

import helpers.TimeFormatter;

import wrappers.ReviewManagerWrapper;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;

import checks.Coroutines;

import app.navigation.CallbackLambda;

import logging.ErrorCreator;

import review.ReviewManagerImpl;

import reviewservice.ReviewService;
import reviewservice.ReviewServiceTask;

import errors.StatusException;

/**
 * Deferred work for MainActivity. Kind 0 installs a new AppHelper, and any other kind requests an
 * in-app review.
 */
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
                Coroutines.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.lifecycleHelper = new AppHelper(mainActivity, 14);
                return;
            }
            default: {
                Context context = this.activity;
                Coroutines.checkNotNullParameter(context, "this$0");
                Context applicationContext = context.getApplicationContext();
                // Falls back to the activity itself when no application context is available.
                Context reviewContext = applicationContext == null ? context : applicationContext;
                ReviewManagerWrapper reviewManager = new ReviewManagerWrapper(new ReviewManagerImpl(reviewContext));
                ReviewManagerImpl reviewManagerImpl = (ReviewManagerImpl) reviewManager.delegate;
                ErrorCreator logger = ReviewManagerImpl.logger;
                logger.info("requestInAppReview (%s)", reviewManagerImpl.packageName);
                Task task;
                // Without a review service, the task is created already failed and nothing is
                // posted.
                if (reviewManagerImpl.service == null) {
                    Object[] arrobject = new Object[0];
                    // The check means the message is only formatted when the PlayCore tag is
                    // loggable at that level.
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", ErrorCreator.format(logger.tag, "Play Store app is either not installed or not the official version", arrobject));
                    }
                    task = TimeFormatter.forException(new StatusException(-1, 2));
                } else {
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                    ReviewService reviewService = reviewManagerImpl.service;
                    ReviewServiceTask reviewServiceTask = new ReviewServiceTask(reviewManagerImpl, taskCompletionSource, taskCompletionSource, 2);
                    // The completion source joins pendingTasks under the lock before any work is
                    // posted, so it is already tracked when the handler runs.
                    synchronized (reviewService.lock) {
                        reviewService.pendingTasks.add(taskCompletionSource);
                        taskCompletionSource.a.k(new ReviewManagerWrapper(reviewService, taskCompletionSource, 8));
                    }
                    synchronized (reviewService.lock) {
                        // bindCount rises on every request. A previous count above zero only
                        // produces a debug log and does not skip the posted work.
                        if (reviewService.bindCount.getAndIncrement() > 0) {
                            ErrorCreator serviceLogger = reviewService.logger;
                            Object[] arrobject = new Object[0];
                            if (Log.isLoggable("PlayCore", 3)) {
                                Log.d("PlayCore", ErrorCreator.format(serviceLogger.tag, "Already connected to the service.", arrobject));
                            }
                        }
                    }
                    reviewService.getHandler().post(new ReviewServiceTask(reviewService, taskCompletionSource, reviewServiceTask, 0));
                    task = taskCompletionSource.a;
                }
                // The forwarder is an OnSuccessListener, so only a successful result reaches
                // CallbackLambda kind 6, along with the wrapper and the context.
                CallbackForwarder callbackForwarder = new CallbackForwarder(1, new CallbackLambda(reviewManager, 6, context));
                task.c(TaskExecutors.a, callbackForwarder);
                return;
            }
        }
    }
}
