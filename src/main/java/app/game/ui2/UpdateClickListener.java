package app.game.ui2;

import android.view.View;

import tasks.TaskCompletionSource;

import checks.Coroutines;

import appupdate.AppUpdateHandle;
import appupdate.AppUpdateManagerImpl;
import appupdate.AppUpdateService;
import appupdate.UpdateTask;

import updateservice.UpdateHandler;

import install.InstallStateListener;

import lambdas.ResultRef;

/**
 * Snackbar action for app updates. Mode 0 completes the installation, and any other mode only
 * unregisters the install listener.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final int n;
    public final ResultRef listener;
    public final AppUpdateHandle appUpdateManager;

    public UpdateClickListener(ResultRef resultRef, AppUpdateHandle appUpdateHandle, int n) {
        this.n = n;
        this.listener = resultRef;
        this.appUpdateManager = appUpdateHandle;
    }

    @Override
    public final void onClick(View view) {
        AppUpdateHandle appUpdateHandle = this.appUpdateManager;
        ResultRef resultRef = this.listener;
        switch (this.n) {
            case 0: {
                Coroutines.checkNotNullParameter(resultRef, "$listener");
                Coroutines.checkNotNullParameter(appUpdateHandle, "$appUpdateManager");
                // The reference may hold no listener, and unregistering is skipped in that case.
                InstallStateListener installStateListener = (InstallStateListener) resultRef.value;
                if (installStateListener != null) {
                    AppUpdateManagerImpl registeredManager = (AppUpdateManagerImpl) appUpdateHandle;
                    // The manager's monitor is held while its listener registry is changed.
                    synchronized (registeredManager) {
                        registeredManager.listenerRegistry.unregister(installStateListener);
                    }
                }
                // The listener is removed before completion is requested.
                AppUpdateManagerImpl appUpdateManagerImpl = (AppUpdateManagerImpl) appUpdateHandle;
                String packageName = appUpdateManagerImpl.context.getPackageName();
                AppUpdateService appUpdateService = appUpdateManagerImpl.service;
                UpdateHandler updateHandler = appUpdateService.connection;
                // Without a service connection, only notConnectedTask() runs and nothing is
                // posted.
                if (updateHandler == null) {
                    AppUpdateService.notConnectedTask();
                } else {
                    Object[] arrobject = new Object[]{packageName};
                    AppUpdateService.logger.log("completeUpdate(%s)", arrobject);
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                    // The completeUpdate work for this package is wrapped and then posted to the
                    // update handler's thread.
                    UpdateTask updateTask = new UpdateTask(appUpdateService, taskCompletionSource, taskCompletionSource, packageName, 1);
                    UpdateTask handlerTask = new UpdateTask(updateHandler, taskCompletionSource, taskCompletionSource, updateTask, 2);
                    updateHandler.getHandler().post(handlerTask);
                }
                return;
            }
            default: {
                Coroutines.checkNotNullParameter(resultRef, "$listener");
                Coroutines.checkNotNullParameter(appUpdateHandle, "$appUpdateManager");
                InstallStateListener installStateListener = (InstallStateListener) resultRef.value;
                if (installStateListener != null) {
                    ((AppUpdateManagerImpl) appUpdateHandle).unregisterListener(installStateListener);
                }
                return;
            }
        }
    }
}
