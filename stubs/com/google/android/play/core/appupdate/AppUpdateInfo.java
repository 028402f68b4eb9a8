// Stand-in for Play Core in-app update: a snapshot of the update state reported by the update manager.
package com.google.android.play.core.appupdate;

/**
 * Stores the update state handed to its public constructor, whereas in Play Core this class has no
 * public constructor and instances come only from the update manager.
 */
public final class AppUpdateInfo {
    private final int availableVersionCode;
    private final int updateAvailability;
    private final int installStatus;
    private final int updatePriority;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;
    private final Integer clientVersionStalenessDays;
    private final int allowedUpdateTypes;

    /** allowedUpdateTypes: bit (1 << type) set for each allowed AppUpdateType (0 flexible, 1 immediate). */
    public AppUpdateInfo(int availableVersionCode, int updateAvailability, int installStatus, int updatePriority,
            long bytesDownloaded, long totalBytesToDownload, Integer clientVersionStalenessDays, int allowedUpdateTypes) {
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.updatePriority = updatePriority;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.clientVersionStalenessDays = clientVersionStalenessDays;
        this.allowedUpdateTypes = allowedUpdateTypes;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    /** 0 unknown, 1 not available, 2 available, 3 developer-triggered update in progress. */
    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    public int updatePriority() {
        return updatePriority;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    public Integer clientVersionStalenessDays() {
        return clientVersionStalenessDays;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == 2 && (allowedUpdateTypes & (1 << appUpdateType)) != 0;
    }
}
