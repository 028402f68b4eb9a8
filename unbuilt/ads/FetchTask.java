/*
 * Runs one of three jobs as a Callable, picked by mode: mode 0 waits up to timeoutMillis for
 * launch info and mode 1 for device info, both on a DeviceInfoProvider, and any other mode posts a
 * fatal report through a RewardDispatcher. Each branch casts source unchecked, so source must
 * match the mode.
 */
package ads;

import android.os.Bundle;

import java.util.concurrent.Callable;

import reporting.RewardDispatcher;

public final class FetchTask implements Callable {

    public final int mode;
    public final Object source;
    public final long timeoutMillis;

    public FetchTask(Object source, long timeoutMillis, int mode) {
        this.mode = mode;
        this.source = source;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                return compute();

            case 1:
                return compute();
            default:

                Bundle bundle = new Bundle();
                bundle.putInt("fatal", 1);
                // In the report mode the timeout field carries the timestamp value, not a wait
                // limit.
                bundle.putLong("timestamp", this.timeoutMillis);
                RewardDispatcher rewardDispatcher = (RewardDispatcher) this.source;
                rewardDispatcher.reporter.report(bundle);
                return null;
        }
    }


    public final AlertParams compute() {
        int mode = this.mode;
        long timeout = this.timeoutMillis;
        Object src = this.source;

        switch (mode) {
            case 0:
                DeviceInfoProvider dp = (DeviceInfoProvider) src;
                SignalLatch rep = dp.launchInfoReady;
                if (!rep.signaled && timeout > 0) {
                    synchronized (rep) {
                        // Rechecked under the lock so a signal that arrives after the first test
                        // is not waited out; timeout > 0 matters because wait(0) would wait
                        // without limit.
                        if (!rep.signaled) {
                            try {
                                rep.wait(timeout);
                            } catch (InterruptedException interruptedException) {
                            }
                        }
                    }
                }
                return dp.getLaunchInfo();
            default:
                dp = (DeviceInfoProvider) src;
                rep = dp.deviceInfoReady;
                if (!rep.signaled && timeout > 0) {
                    rep.await(timeout);
                }
                return dp.getDeviceInfo();
        }
    }
}
