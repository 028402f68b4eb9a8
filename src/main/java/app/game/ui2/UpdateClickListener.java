/*
 * Handles taps on the update snackbar action. Every mode unregisters the install listener held in
 * the shared ObjectRef. Mode 0 then also asks the manager to complete the update.
 */
package app.game.ui2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.play.core.appupdate.AppUpdateManager;

import com.google.android.play.core.install.InstallStateUpdatedListener;

import kotlin.jvm.internal.Ref;

public final class UpdateClickListener implements View.OnClickListener {
    public final int n;
    /**
     * Shared with AppUpdateStateListener. Its element is read only at click time and may be null,
     * in which case nothing is unregistered.
     */
    public final Ref.ObjectRef listener;
    public final AppUpdateManager appUpdateManager;

    public UpdateClickListener(Ref.ObjectRef resultRef, AppUpdateManager appUpdateHandle, int n) {
        this.n = n;
        this.listener = resultRef;
        this.appUpdateManager = appUpdateHandle;
    }

    @Override
    public final void onClick(View view) {
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        Ref.ObjectRef listenerRef = this.listener;
        switch (this.n) {
            case 0: {
                Intrinsics.checkNotNullParameter(listenerRef, "$listener");
                Intrinsics.checkNotNullParameter(appUpdateManager, "$appUpdateManager");
                // Unregistering first stops further install-state callbacks to this listener
                // before the update completes.
                InstallStateUpdatedListener installStateListener = (InstallStateUpdatedListener) listenerRef.element;
                if (installStateListener != null) {
                    appUpdateManager.unregisterListener(installStateListener);
                }
                // Runs even when no listener was held.
                appUpdateManager.completeUpdate();
                return;
            }
            default: {
                // Any mode other than 0 only unregisters, for example mode 1 from the failure
                // snackbar.
                Intrinsics.checkNotNullParameter(listenerRef, "$listener");
                Intrinsics.checkNotNullParameter(appUpdateManager, "$appUpdateManager");
                InstallStateUpdatedListener installStateListener = (InstallStateUpdatedListener) listenerRef.element;
                if (installStateListener != null) {
                    appUpdateManager.unregisterListener(installStateListener);
                }
                return;
            }
        }
    }
}
