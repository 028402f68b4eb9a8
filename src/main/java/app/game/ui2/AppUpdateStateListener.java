/*
 * Reacts to install-state updates from an AppUpdateManager by rewriting the activity's update
 * snackbar in place. One status gives a ready message with an action that finishes the update. Two
 * statuses give a failure message, and every other status gives download progress. The action
 * listeners it attaches share the same ObjectRef and manager, so a tap can unregister whichever
 * install listener the ref holds at that moment. The snackbar is shown only if it is not already
 * on screen or queued.
 */
package app.game.ui2;

import android.view.ViewGroup;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.play.core.appupdate.AppUpdateManager;

import com.google.android.play.core.install.InstallStateUpdatedListener;

import kotlin.jvm.internal.Ref;

public final class AppUpdateStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;
    public final Ref.ObjectRef listener;
    public final AppUpdateManager appUpdateManager;

    public AppUpdateStateListener(MainActivity mainActivity, Ref.ObjectRef resultRef, AppUpdateManager appUpdateHandle) {
        this.activity = mainActivity;
        this.listener = resultRef;
        this.appUpdateManager = appUpdateHandle;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Ref.ObjectRef resultRef = this.listener;
        Intrinsics.checkNotNullParameter(resultRef, "$listener");
        AppUpdateManager appUpdateHandle = this.appUpdateManager;
        Intrinsics.checkNotNullParameter(appUpdateHandle, "$appUpdateManager");
        // Status 11 takes the ready path, 5 and 6 the failure path, and any other value the
        // progress path.
        int status = installState.installStatus();
        if (status == 11) {
            Snackbar updateSnackbar = mainActivity.getMainState();
            CharSequence message = updateSnackbar.getContext().getText(R.string.t_update_download_msg);
            ((SnackbarContentLayout) ((ViewGroup) updateSnackbar.getView()).getChildAt(0)).getMessageView().setText(message);
            // Mode 0: a tap unregisters the listener and then completes the update.
            UpdateClickListener updateClickListener = new UpdateClickListener(resultRef, appUpdateHandle, 0);
            CharSequence actionText = updateSnackbar.getContext().getText(R.string.t_update);
            updateSnackbar.setAction(actionText, updateClickListener);
        } else if (status != 5 && status != 6) {
            Snackbar updateSnackbar = mainActivity.getMainState();
            // Uses long integer division with one added to the total, so a zero total cannot
            // divide by zero: 512 of 1023 bytes gives 100*512/1024 = 50, shown as 50%, and a total
            // of 0 gives 0%.
            String progressText = mainActivity.getString(R.string.t_update_downloading, 100 * installState.bytesDownloaded() / (installState.totalBytesToDownload() + 1L) + "%");
            ((SnackbarContentLayout) ((ViewGroup) updateSnackbar.getView()).getChildAt(0)).getMessageView().setText(progressText);
            NoOpClickListener noOpClickListener = new NoOpClickListener();
            updateSnackbar.setAction(updateSnackbar.getContext().getText(R.string.t_close), noOpClickListener);
        } else {
            Snackbar updateSnackbar = mainActivity.getMainState();
            CharSequence message = updateSnackbar.getContext().getText(R.string.t_update_failed);
            ((SnackbarContentLayout) ((ViewGroup) updateSnackbar.getView()).getChildAt(0)).getMessageView().setText(message);
            // Mode 1: a tap only unregisters the listener and leaves the update unfinished.
            UpdateClickListener updateClickListener = new UpdateClickListener(resultRef, appUpdateHandle, 1);
            CharSequence actionText = updateSnackbar.getContext().getText(R.string.t_close);
            updateSnackbar.setAction(actionText, updateClickListener);
        }
        // Repeated updates change only the text and action, and show() runs only if the bar is
        // neither visible nor queued.
        if (!mainActivity.getMainState().isShownOrQueued()) {
            mainActivity.getMainState().show();
        }
    }
}
