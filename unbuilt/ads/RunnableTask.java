/*
 * Runs one of two jobs for a message, chosen by type. Type 0 replies to the stored message with
 * its own params. Any other type gathers device information, Wi-Fi and cellular details, merges
 * them, and hands the result to a BridgeTask with code 15.
 */
package ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.d_2;
import tasks.TaskQueue;
import util.JsonUtils;

public final class RunnableTask implements Runnable {

    // --- [ FIELDS ] ---

    public final int type;
    public final AdMessage message;

    // --- [ CONSTRUCTORS ] ---

    public RunnableTask(final AdMessage message, final int type) {

        this.type = type;
        this.message = message;
    }

    // --- [ METHODS ] ---

    @Override
    public void run() {

        switch (this.type) {

            case 0: {

                final AdMessage message = this.message;
                message.reply(message.params).send();
                break;
            }

            default: {

                final DeviceInfoProvider provider = d_2.h().getDeviceInfoProvider();
                // A mutable ArrayList is used because Wi-Fi, cellular and fetched entries are
                // appended after the device info.
                final List<AlertParams> info = new ArrayList<>(Collections.singletonList(provider.getDeviceInfo()));
                final TaskQueue queue = new TaskQueue(2);

                // Enabled sources are read directly, and disabled ones get a FetchTask on the
                // queue, with index 0 for Wi-Fi and 1 for cellular.
                if (provider.wifi.enabled) {

                    info.add(provider.getWifiInfo());
                } else {

                    queue.add(new FetchTask(provider, 2000L, 0));
                }

                if (provider.cellular.enabled) {

                    info.add(provider.getCellularInfo());
                } else {

                    queue.add(new FetchTask(provider, 2000L, 1));
                }

                // Fetched results are appended only when something was queued, so they come after
                // every directly read entry.
                if (!((List) queue.tasks).isEmpty()) {

                    info.addAll(queue.collect());
                }

                // Entries are merged in list order: device info, the directly read Wi-Fi and
                // cellular info, then the fetched results.
                final AlertParams params = JsonUtils.merge(info.toArray(new AlertParams[0]));

                AdUtils.runAsync(new BridgeTask(this, 15, params));
                break;
            }
        }
    }
}
