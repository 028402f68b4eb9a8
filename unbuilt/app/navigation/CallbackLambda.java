/*
 * Packs many unrelated one-argument callbacks into one class. The kind value, fixed at
 * construction, picks a branch, and first and second hold the objects that branch captured, cast
 * to whatever types it expects. invoke acts on its single argument and, for every kind but 11,
 * returns Sentinel.INSTANCE. Kinds 1 and 12, and any unlisted kind, go through handleCompletion,
 * which settles a future, removes a posted runnable, or hands second to a Consumer. The other
 * branches set navigation animations and pop-up targets, apply a picked cell value, start update
 * or review flows, toggle a dialog button, draw a progress overlay, or forward values to
 * listeners.
 */
package app.navigation;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.game.GameFragment;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogWinGame;
import com.miratix.stud.sudoku10.share.ActionButton;
import com.miratix.stud.sudoku10.share.ActionButtonWithBadge;
import com.miratix.stud.sudoku10.share.App;
import com.google.android.gms.internal.ads.fh;
import com.google.android.gms.internal.ads.fu;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsProvider;
import app.crash.PostingView;
import app.game.ui2.ActionClickListener;
import app.game.ui2.AppUpdateStateListener;
import app.game.ui2.CallbackForwarder;
import app.game.ui2.MainActivityCallback;
import appupdate.AppUpdateHandle;
import appupdate.AppUpdateInfo;
import appupdate.AppUpdateManagerImpl;
import appupdate.AppUpdateOptions;
import consumers.Consumer;
import coroutines.Deferred;
import adventures.DialogAction;
import functions.CellLongClickListener;
import futures.CompletionState;
import futures.FutureNode;
import io.github.pelritix.adsapp.ListApp;
import lambdas.ParamBase;
import lambdas.ResultRef;
import lang.Sentinel;
import options.NavOptionsInit;
import review.ReviewFlowInfo;
import review.ReviewInfo;
import review.ReviewResultReceiver;
import reviewmanager.ReviewManager;
import sequences.Sequence;
import sequences.SequencesKt;
import state.ValueHolder;
import state.snapshot.FloatConsumer;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;
import util.TimeFormatter;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;

public final class CallbackLambda extends ParamBase implements CellLongClickListener {
    /**
     * Selects the branch in both invoke and handleCompletion. Nothing checks that first and second
     * match the types that branch casts to, so a mismatch fails with ClassCastException only when
     * the callback fires.
     */
    public final int kind;
    /**
     * Captured values whose types depend on kind: kind 1 expects a CompletionState here and a
     * Deferred in second, and kind 12 expects a PostingView and a Runnable.
     */
    public final Object first;
    public final Object second;

    public CallbackLambda(Object first, int kind, Object second) {
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * For kind 1 it settles the future held by the CompletionState in first. A
     * CancellationException cancels it with interruption, any other error becomes its failure, and
     * a null error passes on the Deferred's value. Kind 12 ignores the error and removes the
     * runnable in second from the view's handler. Any other kind ignores the error and passes
     * second to the Consumer in first.
     */
    public final void handleCompletion(Throwable error) {
        switch (this.kind) {
            case 1: {
                if (error != null) {
                    boolean cancelled = error instanceof CancellationException;
                    CompletionState compl = (CompletionState) this.first;
                    if (cancelled) {
                        // The flag is raised even when no future is attached, so the attempt is
                        // recorded either way.
                        compl.attemptedSetting = true;
                        FutureNode node = compl.future;
                        // References are dropped only if the delegate accepted the cancellation;
                        // if it refuses, tag, future and cancellationFuture are left as they were.
                        if (node != null && node.delegate.cancel(true)) {
                            compl.tag = null;
                            compl.future = null;
                            compl.cancellationFuture = null;
                        }
                    } else {
                        compl.attemptedSetting = true;
                        FutureNode node = compl.future;
                        if (node != null && node.delegate.setException(error)) {
                            compl.tag = null;
                            compl.future = null;
                            compl.cancellationFuture = null;
                        }
                    }
                } else {
                    // With no error, the value is read from the Deferred in second, not from the
                    // argument. The three references are cleared only when set succeeds, the same
                    // rule as on the two error paths.
                    CompletionState completionState = (CompletionState) this.first;
                    Object result = ((Deferred) this.second).getCompleted();
                    completionState.attemptedSetting = true;
                    FutureNode node = completionState.future;
                    if (node != null && node.delegate.set(result)) {
                        completionState.tag = null;
                        completionState.future = null;
                        completionState.cancellationFuture = null;
                    }
                }
                return;
            }
            case 12:
                ((PostingView) this.first).handler.removeCallbacks((Runnable) this.second);
                return;
            default:
                ((Consumer) this.first).accept(this.second);
                return;
        }
    }

    /**
     * Casts arg by kind. It expects a NavOptionsScope for 0, a Throwable for 1, 12 and the
     * default, and a Number for 4, 10 and 11. It expects an AppUpdateInfo for 5, a ReviewInfo for
     * 6, a DialogAction for 7, a Canvas for 8 and a List for 9.
     */
    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                // Kind 0 builds navigation options: first is the target destination, and second is
                // the NavStateHolder whose current destination and graph decide the pop-up target.
                NavOptionsScope navOptions = (NavOptionsScope) arg;
                NavOptionsInit animSetup = NavOptionsInit.ANIM_SETUP;
                AnimBuilder anim = new AnimBuilder();
                // ANIM_SETUP fills a fresh AnimBuilder; its enter and exit are copied into the
                // options builder, and the two remaining slots are set to -1.
                animSetup.invoke(anim);
                int enter = anim.enter;
                androidx.recyclerview.widget.m0_2 builder = navOptions.builder;
                builder.a = enter;
                builder.b = anim.exit;
                builder.c = -1;
                builder.d = -1;
                NavDestination safe = (NavDestination) this.first;

                // Pop up to the start destination unless the current destination's parent is in this graph's hierarchy
                boolean popToStart = false;
                // Only a NavGraph target can cause a pop-up; for any other destination popToStart
                // stays false and no pop-up target is set. The walk starts at the target itself
                // and follows NEXT_PARENT, rereading the holder's current destination on each
                // step.
                if (safe instanceof NavGraph) {
                    Sequence hierarchy = SequencesKt.generateSequence(safe, NavOptionsInit.NEXT_PARENT);
                    NavStateHolder holder = (NavStateHolder) this.second;
                    Iterator iterator = hierarchy.iterator();
                    boolean found = false;
                    while (iterator.hasNext()) {
                        NavDestination current = (NavDestination) iterator.next();
                        NavDestination currentDestination = holder.getCurrentDestination();
                        if (Objects.equals(current, currentDestination != null ? currentDestination.parent : null)) {
                            found = true;
                            break;
                        }
                    }
                    popToStart = !found;
                }

                if (popToStart) {
                    NavGraph graph = ((NavStateHolder) this.second).graph;
                    // A missing graph is an error here rather than a skipped pop-up, so setGraph
                    // must have run before these options are built.
                    if (graph == null) {
                        throw new IllegalStateException("You must call setGraph() before calling getGraph()".toString());
                    }
                    // The start destination's id becomes popUpToId, and saveState is whatever
                    // POP_UP_SETUP leaves in a fresh SaveStateBuilder.
                    int startId = fh.l(graph).I;
                    NavOptionsInit popUpSetup = NavOptionsInit.POP_UP_SETUP;
                    navOptions.popUpToId = startId;
                    SaveStateBuilder context = new SaveStateBuilder();
                    popUpSetup.invoke(context);
                    navOptions.saveState = context.saveState;
                }

                return Sentinel.INSTANCE;
            }

            case 1:
                handleCompletion((Throwable) arg);
                return Sentinel.INSTANCE;

            case 4: {
                // Kind 4 handles a number chosen in the popup in first. The popup is always
                // dismissed, and zero or a negative number stops there.
                int intValue = ((Number) arg).intValue();
                PopupWindow obj2 = (PopupWindow) this.first;
                obj2.dismiss();

                if (intValue > 0) {
                    long timeMillis = System.currentTimeMillis();
                    GameFragment fragment = (GameFragment) this.second;

                    // Input is ignored until more than delayMillis has passed since createdTime.
                    // With createdTime 1000, delayMillis 300 and now 1200, the gap is 200 and the
                    // value is dropped; at 1400 the gap is 400 and the value is applied to
                    // popupCellIndex.
                    if (timeMillis - fragment.createdTime > fragment.delayMillis) {
                        fragment.getGameViewModel().applyValue(fragment.popupCellIndex, intValue);
                    }
                }

                return Sentinel.INSTANCE;
            }

            case 5: {
                // Kind 5 decides whether to start an in-app update; first is the update manager
                // handle and second the MainActivity. Per the labels built below, availability 2
                // means an update is available, type 0 is flexible and type 1 is immediate.
                AppUpdateInfo arg_update = (AppUpdateInfo) arg;
                int availableVersionCode = arg_update.availableVersionCode;
                int availability = arg_update.updateAvailability;
                // Codes outside the listed ones map to "else" in both name tables.
                String availabilityName = availability != 0
                        ? availability != 1
                        ? availability != 2 ? availability != 3 ? "else" : "DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS" : "UPDATE_AVAILABLE"
                        : "UPDATE_NOT_AVAILABLE" : "UNKNOWN";
                int updatePriority = arg_update.updatePriority;
                int installStatus = arg_update.installStatus;
                String statusName;
                switch (installStatus) {
                    case 0:
                        statusName = "UNKNOWN";
                        break;
                    case 1:
                        statusName = "PENDING";
                        break;
                    case 2:
                        statusName = "DOWNLOADING";
                        break;
                    case 3:
                        statusName = "INSTALLING";
                        break;
                    case 4:
                        statusName = "INSTALLED";
                        break;
                    case 5:
                        statusName = "FAILED ";
                        break;
                    case 6:
                        statusName = "CANCELED";
                        break;
                    case 10:
                        statusName = "REQUIRES_UI_INTENT";
                        break;
                    case 11:
                        statusName = "DOWNLOADED";
                        break;
                    default:
                        statusName = "else";
                        break;
                }
                long bytesDownloaded = arg_update.bytesDownloaded;
                long totalBytesToDownload = arg_update.totalBytesToDownload;
                Integer stalenessDays = arg_update.clientVersionStalenessDays;
                boolean immediateAllowed = arg_update.isUpdateTypeAllowed(1);
                boolean immediateTypeAllowed = arg_update.isUpdateTypeAllowed(1);
                boolean flexibleAllowed = arg_update.isUpdateTypeAllowed(0);
                boolean flexibleTypeAllowed = arg_update.isUpdateTypeAllowed(0);
                // Readable dump of the update info; it is built but not used further
                String updateSummary = "availableVersionCode          " + availableVersionCode + "\nupdateAvailability            " + availabilityName
                        + "\nupdatePriority                " + updatePriority + "\ninstallStatus                 " + statusName
                        + "\nbytesDownloaded               " + bytesDownloaded + "\ntotalBytesToDownload          " + totalBytesToDownload
                        + "\nclientVersionStalenessDays    " + stalenessDays + "\nisImmediateUpdateAllowed      " + immediateAllowed
                        + "\nisUpdateTypeAllowed IMMEDIATE " + immediateTypeAllowed + "\nisFlexibleUpdateAllowed       " + flexibleAllowed
                        + "\nisUpdateTypeAllowed FLEXIBLE  " + flexibleTypeAllowed + "\n}\n";

                int updateType;
                androidx.activity.l_2 activity;
                // The flexible path is tried first, so when an available update allows both types,
                // flexible wins.
                if (arg_update.updateAvailability == 2 && arg_update.isUpdateTypeAllowed(0)) {
                    ResultRef ref = new ResultRef();
                    MainActivity a_activity = (MainActivity) this.second;
                    AppUpdateHandle handle = (AppUpdateHandle) this.first;
                    // ref is handed to the listener before its value is set, so once the next line
                    // runs, the listener can reach itself through ref.
                    AppUpdateStateListener listener = new AppUpdateStateListener(a_activity, ref, handle);
                    ref.value = listener;

                    AppUpdateManagerImpl manager = (AppUpdateManagerImpl) handle;
                    // Registration happens under the manager's monitor, so it is serialised with
                    // any other code that locks the same manager.
                    synchronized (manager) {
                        manager.listeners.register(listener);
                    }

                    fu appCompanion = App.appHolder;
                    // Each started flow logs an open_update_dialog event whose type parameter
                    // names the path taken.
                    FirebaseAnalytics arg_analytics = fu.B().getAnalytics();
                    Bundle bundle_update = new Bundle();
                    bundle_update.putString("type", "FLEXIBLE");
                    arg_analytics.a(bundle_update, "open_update_dialog");

                    activity = (MainActivity) this.second;
                    updateType = 0;
                } else {
                    int availabilityNow = arg_update.updateAvailability;
                    AnalyticsProvider provider;
                    String type;
                    // Availability 3 takes the immediate path without checking
                    // isUpdateTypeAllowed. Availability 2 needs immediate to be allowed, and any
                    // other case returns without logging or launching.
                    if (availabilityNow == 3) {
                        fu appCompanion = App.appHolder;
                        provider = fu.B();
                        type = "IMMEDIATE DEVELOPER_IN_PROGRESS";
                    } else {
                        if (availabilityNow != 2 || !arg_update.isUpdateTypeAllowed(1)) {
                            return Sentinel.INSTANCE;
                        }
                        fu appCompanion = App.appHolder;
                        provider = fu.B();
                        type = "IMMEDIATE";
                    }
                    FirebaseAnalytics arg_analytics = provider.getAnalytics();
                    Bundle typeBundle = new Bundle();
                    typeBundle.putString("type", type);
                    arg_analytics.a(typeBundle, "open_update_dialog");

                    activity = (MainActivity) this.second;
                    updateType = 1;
                }

                AppUpdateOptions options = AppUpdateOptions.defaultOptions(updateType);

                // intentLaunched is set before starting, so a second delivery of the same info
                // object does not open the update screen again. 123 is the request code the
                // activity receives with the result.
                if (activity != null && arg_update.intentFor(options) != null && !arg_update.intentLaunched) {
                    arg_update.intentLaunched = true;
                    try {
                        activity.startIntentSenderForResult(arg_update.intentFor(options).getIntentSender(), 123, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e) {
                        // The update screen could not be started; the flow ends as if it was dismissed.
                    }
                }

                return Sentinel.INSTANCE;
            }

            case 6: {
                // Kind 6 launches the review flow for the ReviewInfo it receives; first is the
                // review manager and second the activity.
                ReviewInfo reviewInfo = (ReviewInfo) arg;
                ReviewManager manager_impl = (ReviewManager) this.first;
                MainActivity activity_impl = (MainActivity) this.second;
                ReviewFlowInfo flowInfo = (ReviewFlowInfo) reviewInfo;

                Task result_impl;
                // A no-op info skips the dialog and yields an already completed task with a null
                // result, so the completion callback below still runs.
                if (flowInfo.noOp) {
                    result_impl = TimeFormatter.completedTask(null);
                } else {
                    Intent intent = new Intent(activity_impl, PlayCoreDialogWrapperActivity.class);
                    intent.putExtra("confirmation_intent", flowInfo.confirmationIntent);
                    // The activity's system UI visibility flags travel with the confirmation
                    // intent. So does a receiver tied to the manager's handler and to source,
                    // whose task is what the completion callback waits on.
                    intent.putExtra("window_flags",
                            activity_impl.getWindow().getDecorView().getWindowSystemUiVisibility());

                    TaskCompletionSource source = new TaskCompletionSource();
                    intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) manager_impl.handler, source));

                    activity_impl.startActivity(intent);
                    result_impl = source.task;
                }

                MainActivityCallback function = new MainActivityCallback(activity_impl, 3);
                CallbackForwarder forwarder = new CallbackForwarder(2, function);

                // Completion, with or without a shown dialog, is forwarded on the default executor
                // to a MainActivityCallback of kind 3.
                result_impl.addCompleteListener(TaskExecutors.DEFAULT, forwarder);

                return Sentinel.INSTANCE;
            }

            case 7: {
                // Kind 7 shows the Next button in the view in first only when there is an action:
                // 8 is View.GONE and 0 is View.VISIBLE. A null action gets no click listener.
                DialogAction action = (DialogAction) arg;
                View nextBtn = ((View) this.first).findViewById(R.id.bt_next);
                DialogWinGame game = (DialogWinGame) this.second;

                nextBtn.setVisibility(action == null ? 8 : 0);

                if (action != null) {
                    nextBtn.setOnClickListener(new ActionClickListener(game, 1, action));
                }

                return Sentinel.INSTANCE;
            }

            case 8: {
                Canvas canvas = (Canvas) arg;
                // Kind 8 paints an overlay only while the badge button in first is not enabled; a
                // null canvas draws nothing.
                ActionButtonWithBadge wi = (ActionButtonWithBadge) this.first;
                if (!wi.getEnable2() && canvas != null) {
                    ActionButton wi_progress = (ActionButton) this.second;
                    float pr = (float) wi_progress.getWidth();

                    int height = wi_progress.getHeight();
                    // Progress runs on a 0 to 1000 scale mapped onto a height of 1030 units, and
                    // the rectangle covers the unfilled part from the top. With height 206, vert
                    // is 0.2, so progress 400 gives a bottom edge of 600 × 0.2 = 120 pixels;
                    // progress 1000 gives zero height.
                    float vert = (float) height / 1030;
                    int progress = wi.getProgress();

                    canvas.drawRect(0.0F, 0.0F, pr, (1000 - progress) * vert, wi.getPaint());
                }

                return Sentinel.INSTANCE;
            }

            case 9: {
                List pictures = (List) arg;
                ListApp listApp = (ListApp) this.first;
                CellLongClickListener listener = (CellLongClickListener) this.second;

                // Kind 9 does not work on the list directly. It posts a runnable carrying the
                // ListApp, the list and the listener in second to the view, so the work runs later
                // on the UI thread.
                listApp.post(new androidx.emoji2.text.n_2(7, listApp, pictures, listener));

                return Sentinel.INSTANCE;
            }

            case 10: {
                float floatValue = ((Number) arg).floatValue();
                ValueHolder current = (ValueHolder) this.first;
                // Kind 10 updates the holder in first before the listener in second receives the
                // same value.
                Float boxed = floatValue;
                ((FloatConsumer) current).setValue(boxed);
                ((CellLongClickListener) this.second).invoke(floatValue);

                return Sentinel.INSTANCE;
            }

            case 11: {
                // Kind 11 maps a position to an element of the array in second and returns the
                // listener's own result, the only branch that does not return Sentinel.INSTANCE. A
                // position outside the array throws ArrayIndexOutOfBoundsException.
                int position = ((Number) arg).intValue();
                return ((CellLongClickListener) this.first).invoke(((Object[]) this.second)[position]);
            }

            // Kind 12 removes the runnable in second from the PostingView's handler; arg is only
            // cast, not otherwise used.
            case 12:
                handleCompletion((Throwable) arg);
                return Sentinel.INSTANCE;

            // Unlisted kinds such as 2 and 3 pass second to the Consumer in first and ignore arg.
            default:
                handleCompletion((Throwable) arg);
                return Sentinel.INSTANCE;
        }
    }
}
