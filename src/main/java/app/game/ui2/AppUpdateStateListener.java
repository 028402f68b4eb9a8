package app.game.ui2;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.zza;

import snackbar.BaseSnackbar;
import snackbar.SnackbarManager;
import snackbar.SnackbarRecord;
import snackbar.UpdateSnackbar;

import checks.Coroutines;

import appupdate.AppUpdateHandle;

import install.InstallStateListener;

import lambdas.ResultRef;

/**
 * Mirrors install-state changes into the activity's shared update snackbar, replacing its message
 * and action on every update.
 */
public final class AppUpdateStateListener implements InstallStateListener {
    public final MainActivity activity;
    public final ResultRef listener;
    public final AppUpdateHandle appUpdateManager;

    public AppUpdateStateListener(MainActivity mainActivity, ResultRef resultRef, AppUpdateHandle appUpdateHandle) {
        this.activity = mainActivity;
        this.listener = resultRef;
        this.appUpdateManager = appUpdateHandle;
    }

    @Override
    public final void onStateUpdate(zza installState) {
        MainActivity mainActivity = this.activity;
        Coroutines.checkNotNullParameter(mainActivity, "this$0");
        ResultRef resultRef = this.listener;
        Coroutines.checkNotNullParameter(resultRef, "$listener");
        AppUpdateHandle appUpdateHandle = this.appUpdateManager;
        Coroutines.checkNotNullParameter(appUpdateHandle, "$appUpdateManager");
        // Status 11 shows the downloaded message with the update action. Statuses 5 and 6 show the
        // failure text. Every other status shows download progress.
        int status = installState.a;
        if (status == 11) {
            UpdateSnackbar updateSnackbar = mainActivity.getMainState();
            CharSequence message = updateSnackbar.context.getText(R.string.t_update_download_msg);
            ((SnackbarContentLayout) updateSnackbar.view.getChildAt(0)).getMessageView().setText(message);
            // Mode 0 unregisters the install listener and then completes the update.
            UpdateClickListener updateClickListener = new UpdateClickListener(resultRef, appUpdateHandle, 0);
            CharSequence actionText = updateSnackbar.context.getText(R.string.t_update);
            updateSnackbar.setAction(actionText, updateClickListener);
        } else if (status != 5 && status != 6) {
            UpdateSnackbar updateSnackbar = mainActivity.getMainState();
            // Integer percentage of b over c. Adding 1 to c keeps a zero total from dividing by
            // zero. For example, b = 500 and c = 999 give 50000 / 1000 = 50%.
            String string2 = mainActivity.getString(R.string.t_update_downloading, 100 * installState.b / (installState.c + 1L) + "%");
            ((SnackbarContentLayout) updateSnackbar.view.getChildAt(0)).getMessageView().setText(string2);
            NoOpClickListener noOpClickListener = new NoOpClickListener();
            updateSnackbar.setAction(updateSnackbar.context.getText(R.string.t_close), noOpClickListener);
        } else {
            UpdateSnackbar updateSnackbar = mainActivity.getMainState();
            CharSequence message = updateSnackbar.context.getText(R.string.t_update_failed);
            ((SnackbarContentLayout) updateSnackbar.view.getChildAt(0)).getMessageView().setText(message);
            // Mode 1 only unregisters the install listener.
            UpdateClickListener updateClickListener = new UpdateClickListener(resultRef, appUpdateHandle, 1);
            CharSequence actionText = updateSnackbar.context.getText(R.string.t_close);
            updateSnackbar.setAction(actionText, updateClickListener);
        }
        // The same snackbar is reused. show() is called only when the manager does not already
        // hold it as current or next, so repeated updates do not queue it again.
        BaseSnackbar baseSnackbar = mainActivity.getMainState();
        SnackbarManager snackbarManager = SnackbarManager.getInstance();
        SnackbarRecord managerCallback = baseSnackbar.managerCallback;
        boolean bl2;
        // The manager's state is read while holding its lock.
        synchronized (snackbarManager.lock) {
            bl2 = snackbarManager.isCurrentOrNext(managerCallback);
        }
        if (!bl2) {
            mainActivity.getMainState().show();
        }
    }
}
