// Stand-in for Play Core in-app update: an in-memory update manager; no update until a test calls setUpdateAvailable, then the test drives the download.
package com.google.android.play.core.appupdate.testing;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public class FakeAppUpdateManager implements AppUpdateManager {
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
    private int availability = 1;
    private int availableVersionCode;
    private int allowedTypes;
    private int installStatus;
    private long bytesDownloaded;
    private long totalBytesToDownload;
    private boolean confirmationDialogVisible;
    private Integer typeInProgress;

    public FakeAppUpdateManager(Context context) {
    }

    /** An update with both types allowed. */
    public void setUpdateAvailable(int availableVersionCode) {
        setUpdateAvailable(availableVersionCode, 3);
    }

    /** allowedTypes: bit 1 flexible, bit 2 immediate. */
    public void setUpdateAvailable(int availableVersionCode, int allowedTypes) {
        // The second argument is a bit mask here (3 allows both types), while Play Core's
        // FakeAppUpdateManager takes a single AppUpdateType.
        this.availability = 2;
        this.availableVersionCode = availableVersionCode;
        this.allowedTypes = allowedTypes;
        this.installStatus = 0;
    }

    public void setUpdateNotAvailable() {
        availability = 1;
        installStatus = 0;
    }

    @Override
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(availableVersionCode, availability, installStatus, 0,
                bytesDownloaded, totalBytesToDownload, null, allowedTypes));
    }

    @Override
    public synchronized void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    @Override
    public synchronized void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean startUpdateFlowForResult(AppUpdateInfo info, Activity activity, AppUpdateOptions options, int requestCode) {
        if (!info.isUpdateTypeAllowed(options.appUpdateType())) {
            return false;
        }
        confirmationDialogVisible = true;
        typeInProgress = options.appUpdateType();
        return true;
    }

    public boolean isConfirmationDialogVisible() {
        return confirmationDialogVisible;
    }

    public Integer getTypeForUpdateInProgress() {
        return typeInProgress;
    }

    public void userAcceptsUpdate() {
        confirmationDialogVisible = false;
        setStatus(1);
    }

    public void userRejectsUpdate() {
        confirmationDialogVisible = false;
        typeInProgress = null;
    }

    public void downloadStarts() {
        setStatus(2);
    }

    public void setBytesDownloaded(long bytes) {
        bytesDownloaded = bytes;
        if (installStatus == 2) {
            notifyListeners();
        }
    }

    public void setTotalBytesToDownload(long bytes) {
        totalBytesToDownload = bytes;
        if (installStatus == 2) {
            notifyListeners();
        }
    }

    public void downloadCompletes() {
        setStatus(11);
    }

    public void downloadFails() {
        setStatus(5);
    }

    @Override
    public Task<Void> completeUpdate() {
        if (installStatus != 11) {
            return Tasks.forException(new IllegalStateException("No downloaded update to install"));
        }
        setStatus(3);
        return Tasks.forResult(null);
    }

    public void installCompletes() {
        setStatus(4);
        availability = 1;
        typeInProgress = null;
    }

    private void setStatus(int status) {
        installStatus = status;
        notifyListeners();
    }

    private void notifyListeners() {
        InstallState state = new InstallState(installStatus, bytesDownloaded, totalBytesToDownload);
        List<InstallStateUpdatedListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (InstallStateUpdatedListener listener : copy) {
            listener.onStateUpdate(state);
        }
    }
}
