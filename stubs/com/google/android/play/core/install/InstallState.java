// Stand-in for Play Core in-app update: install progress sent to InstallStateUpdatedListener.
package com.google.android.play.core.install;

public final class InstallState {
    private final int installStatus;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;

    /** installStatus: 0 unknown, 1 pending, 2 downloading, 3 installing, 4 installed, 5 failed, 6 canceled, 11 downloaded. */
    public InstallState(int installStatus, long bytesDownloaded, long totalBytesToDownload) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
    }

    public int installStatus() {
        return installStatus;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }
}
