/*
 * Routes one Kotlin Function1 entry point to several unrelated callbacks, chosen by kind. The
 * callbacks cover a value picked from a popup, the choice and launch of an in-app update, the
 * review flow, the next button of the win dialog, drawing a badge button's progress, handing a
 * picture list to a view on its queue, and picking one array element by index. Each instance
 * carries two context objects whose types depend on kind, and invoke casts both the argument and
 * those objects for that kind. Every branch returns Unit, except kind 11, which returns whatever
 * its delegate returns. Kinds without a case, such as 0 to 3 or 10, do nothing.
 */
package app.navigation;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.game.GameFragment;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogWinGame;
import com.miratix.stud.sudoku10.share.ActionButton;
import com.miratix.stud.sudoku10.share.ActionButtonWithBadge;
import com.miratix.stud.sudoku10.share.App;
import com.miratix.stud.sudoku10.model.adventure_game.GameBuilderDb;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsProvider;
import app.game.ui2.ActionClickListener;
import app.game.ui2.AppUpdateStateListener;
import app.game.ui2.CallbackForwarder;
import app.game.ui2.MainActivityFlows;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import kotlin.jvm.functions.Function1;
import io.github.pelritix.adsapp.ListApp;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * One callback type whose behaviour is chosen by kind. The first and second fields are cast
 * differently for each kind, so a value built for one kind fails with ClassCastException under
 * another.
 */
public final class AppCallbacks extends Lambda implements Function1 {
    /**
     * Selects the branch of invoke. It is fixed at construction, so one instance always behaves
     * the same way.
     */
    public final int kind;
    /**
     * Cast according to kind: a PopupWindow (4), an AppUpdateManager (5), a ReviewManager (6), the
     * dialog root View (7), an ActionButtonWithBadge (8), a ListApp (9) or a Function1 (11).
     */
    public final Object first;
    /**
     * Cast according to kind: a GameFragment (4), a MainActivity (5 and 6), a DialogWinGame (7),
     * an ActionButton (8), a Function1 listener (9) or an Object array (11).
     */
    public final Object second;

    /**
     * The argument order is first, kind, second, with kind in the middle.
     */
    public AppCallbacks(Object first, int kind, Object second) {
        // super(1) sets the Kotlin function arity to one, which matches invoke's single argument.
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            // Kind 4 dismisses the popup for every value. A value is applied only when it is
            // positive and the fragment has existed for more than delayMillis. With createdTime
            // 1000 and delayMillis 500, a call at 1500 is ignored and one at 1501 is applied.
            case 4: {
                // Any boxed number is accepted and truncated by intValue. A null argument throws
                // NullPointerException here, before the popup is dismissed.
                int intValue = ((Number) arg).intValue();
                PopupWindow popup = (PopupWindow) this.first;
                // The popup is dismissed first, so it closes even when the value is zero, negative
                // or arrives too early.
                popup.dismiss();

                if (intValue > 0) {
                    long timeMillis = System.currentTimeMillis();
                    GameFragment fragment = (GameFragment) this.second;

                    if (timeMillis - fragment.createdTime > fragment.delayMillis) {
                        // The value goes to fragment.popupCellIndex, so that field must already
                        // hold the target cell when the popup reports a choice.
                        fragment.getGameViewModel().applyValue(fragment.popupCellIndex, intValue);
                    }
                }

                return Unit.INSTANCE;
            }

            // Kind 5 chooses flexible when availability is 2 and type 0 is allowed. Otherwise it
            // chooses immediate when availability is 3, or is 2 with type 1 allowed. Anything else
            // returns with no analytics event and no launch.
            case 5: {
                // The fields read from here down to updateSummary feed only the summary text. The
                // launch decision below queries updateAvailability and isUpdateTypeAllowed again.
                AppUpdateInfo updateInfo = (AppUpdateInfo) arg;
                int availableVersionCode = updateInfo.availableVersionCode();
                int availability = updateInfo.updateAvailability();
                // Availability codes 0 to 3 are mapped to names; any other code reads as "else".
                String availabilityName = availability != 0
                        ? availability != 1
                        ? availability != 2 ? availability != 3 ? "else" : "DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS" : "UPDATE_AVAILABLE"
                        : "UPDATE_NOT_AVAILABLE" : "UNKNOWN";
                int updatePriority = updateInfo.updatePriority();
                int installStatus = updateInfo.installStatus();
                String statusName;
                // Install status codes are named in the same way. Codes without a case, such as 7
                // to 9 or 12, read as "else".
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
                long bytesDownloaded = updateInfo.bytesDownloaded();
                long totalBytesToDownload = updateInfo.totalBytesToDownload();
                // This value is nullable, so string concatenation writes it as "null" when the
                // info carries no staleness.
                Integer stalenessDays = updateInfo.clientVersionStalenessDays();
                boolean immediateAllowed = updateInfo.isUpdateTypeAllowed(1);
                boolean immediateTypeAllowed = updateInfo.isUpdateTypeAllowed(1);
                boolean flexibleAllowed = updateInfo.isUpdateTypeAllowed(0);
                boolean flexibleTypeAllowed = updateInfo.isUpdateTypeAllowed(0);
                // Readable dump of the update info; it is built but not used further
                String updateSummary = "availableVersionCode          " + availableVersionCode + "\nupdateAvailability            " + availabilityName
                        + "\nupdatePriority                " + updatePriority + "\ninstallStatus                 " + statusName
                        + "\nbytesDownloaded               " + bytesDownloaded + "\ntotalBytesToDownload          " + totalBytesToDownload
                        + "\nclientVersionStalenessDays    " + stalenessDays + "\nisImmediateUpdateAllowed      " + immediateAllowed
                        + "\nisUpdateTypeAllowed IMMEDIATE " + immediateTypeAllowed + "\nisFlexibleUpdateAllowed       " + flexibleAllowed
                        + "\nisUpdateTypeAllowed FLEXIBLE  " + flexibleTypeAllowed + "\n}\n";

                int updateType;
                Activity activity;
                // The flexible test runs first, so with availability 2 and both update types
                // allowed the flexible flow wins.
                if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(0)) {
                    // The ObjectRef gives the listener a holder that will later point to the
                    // listener itself.
                    Ref.ObjectRef ref = new Ref.ObjectRef();
                    MainActivity mainActivity = (MainActivity) this.second;
                    AppUpdateManager updateManager = (AppUpdateManager) this.first;
                    AppUpdateStateListener listener = new AppUpdateStateListener(mainActivity, ref, updateManager);
                    // The ref is filled only after the listener exists, because the listener
                    // receives ref in its constructor.
                    ref.element = listener;

                    // The listener is registered before the flow starts, so install state updates
                    // of the flexible download reach it from the beginning.
                    updateManager.registerListener(listener);

                    // The event open_update_dialog is logged before the launch. The immediate
                    // paths log the same event, each with its own type string.
                    FirebaseAnalytics analytics = App.Companion.getAnalytics().getAnalytics();
                    Bundle typeBundle = new Bundle();
                    typeBundle.putString("type", "FLEXIBLE");
                    analytics.logEvent("open_update_dialog", typeBundle);

                    activity = (MainActivity) this.second;
                    updateType = 0;
                } else {
                    int availabilityNow = updateInfo.updateAvailability();
                    AnalyticsProvider provider;
                    String type;
                    // Availability 3 takes the immediate path without checking
                    // isUpdateTypeAllowed(1).
                    if (availabilityNow == 3) {
                        provider = App.Companion.getAnalytics();
                        type = "IMMEDIATE DEVELOPER_IN_PROGRESS";
                    } else {
                        // Availability 2 with neither type allowed ends here, since flexible was
                        // already ruled out. Availability 0, 1 and any unknown code also end here.
                        if (availabilityNow != 2 || !updateInfo.isUpdateTypeAllowed(1)) {
                            return Unit.INSTANCE;
                        }
                        provider = App.Companion.getAnalytics();
                        type = "IMMEDIATE";
                    }
                    FirebaseAnalytics analytics = provider.getAnalytics();
                    Bundle typeBundle = new Bundle();
                    typeBundle.putString("type", type);
                    analytics.logEvent("open_update_dialog", typeBundle);

                    activity = (MainActivity) this.second;
                    updateType = 1;
                }

                // updateType is 0 on the flexible path and 1 on the immediate paths, the same
                // numbers passed to isUpdateTypeAllowed for each path.
                AppUpdateOptions options = AppUpdateOptions.defaultOptions(updateType);

                // Request code 123 is what the activity receives back with the result.
                if (activity != null) {
                    ((AppUpdateManager) this.first).startUpdateFlowForResult(updateInfo, activity, options, 123);
                }

                return Unit.INSTANCE;
            }

            // Kind 6 launches the review flow through the review manager.
            // MainActivityFlows kind 3 runs on completion.
            case 6: {
                // launchReviewFlow returns a Task at once, so this branch returns Unit without
                // waiting for the review to finish.
                ReviewInfo reviewInfo = (ReviewInfo) arg;
                ReviewManager reviewManager = (ReviewManager) this.first;
                MainActivity mainActivity = (MainActivity) this.second;
                Task reviewFlow = reviewManager.launchReviewFlow(mainActivity, reviewInfo);

                MainActivityFlows function = new MainActivityFlows(mainActivity, 3);
                // CallbackForwarder wraps the MainActivityFlows function so that it can be added
                // as the Task's OnCompleteListener.
                CallbackForwarder forwarder = new CallbackForwarder(2, function);

                reviewFlow.addOnCompleteListener(forwarder);

                return Unit.INSTANCE;
            }

            // Kind 7 sets up the win dialog's next button for the level passed in, where null
            // means no next level.
            case 7: {
                GameBuilderDb nextLevel = (GameBuilderDb) arg;
                // bt_next must exist under the root view in first; if it is missing, findViewById
                // returns null and the next line throws NullPointerException.
                View nextBtn = ((View) this.first).findViewById(R.id.bt_next);
                DialogWinGame dialog = (DialogWinGame) this.second;

                // When there is no next level the old click listener stays, but the button is
                // hidden.
                nextBtn.setVisibility(nextLevel == null ? View.GONE : View.VISIBLE);

                if (nextLevel != null) {
                    // The new listener carries the dialog and this level and replaces any listener
                    // set by an earlier call.
                    nextBtn.setOnClickListener(new ActionClickListener(dialog, 1, nextLevel));
                }

                return Unit.INSTANCE;
            }

            // Kind 8 draws only while getEnable2() is false and a canvas is given. The height is
            // split into 1030 units and the rect covers 1000 - progress of them from the top. With
            // height 1030 and progress 400, the bottom is at 600. Progress 1000 gives an empty
            // rect, and progress 0 never covers the full height.
            case 8: {
                // The badge state and paint come from first, while the size comes from second; a
                // null canvas skips all drawing.
                Canvas canvas = (Canvas) arg;
                ActionButtonWithBadge badgeButton = (ActionButtonWithBadge) this.first;
                if (!badgeButton.getEnable2() && canvas != null) {
                    ActionButton button = (ActionButton) this.second;
                    float width = (float) button.getWidth();

                    int height = button.getHeight();
                    // Float division keeps fractional units, so with height 515 one unit is 0.5
                    // pixels.
                    float unitHeight = (float) height / 1030;
                    int progress = badgeButton.getProgress();

                    // The rect always starts at the top-left corner, spans the full button width
                    // and is drawn with the badge's own Paint.
                    canvas.drawRect(0.0F, 0.0F, width, (1000 - progress) * unitHeight, badgeButton.getPaint());
                }

                return Unit.INSTANCE;
            }

            // Kind 9 defers the work with listApp.post, so it runs later on listApp's queue rather
            // than inside this call.
            case 9: {
                // The same list object goes unchanged to setSuccessResponse and then to the
                // listener.
                List pictures = (List) arg;
                ListApp listApp = (ListApp) this.first;
                Function1 listener = (Function1) this.second;

                listApp.post(() -> {
                    // setSuccessResponse runs before the listener, so the listener sees listApp
                    // already holding the list.
                    listApp.setSuccessResponse(pictures);
                    listener.invoke(pictures);
                });

                return Unit.INSTANCE;
            }

            // Kind 11 uses the number as an index into the array in second. An out-of-range index
            // throws ArrayIndexOutOfBoundsException.
            case 11: {
                // With an array of three elements, 2 picks the last element and 3 throws.
                int position = ((Number) arg).intValue();
                // Unlike the other kinds, this branch returns the delegate's result for the chosen
                // element instead of Unit.
                return ((Function1) this.first).invoke(((Object[]) this.second)[position]);
            }

            // An unhandled kind is a silent no-op, not an error.
            default:
                return Unit.INSTANCE;
        }
    }
}
