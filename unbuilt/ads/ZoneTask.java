/*
 * Performs one step for an AdContext, picked by opcode: 0 activates OmidInitializer and creates
 * the partner object, 1 builds a launch request from device info and queues it as a
 * WebServices.post message, 2 starts opcode 1 on a new thread when launch is enabled in settings,
 * and any other opcode calls the owner's handler. State lives in the owner, so flags set in one
 * run steer later runs.
 */
package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.s60;

import omid.OmidInitializer;
import validation.AdLoadListener;

public final class ZoneTask implements Runnable {

    public final int opcode;
    public final AdContext owner;

    public ZoneTask(AdContext owner, int opcode) {
        this.opcode = opcode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int opCode = this.opcode;
        AdContext owner = this.owner;
        
        switch (opCode) {
            case 0:
                Context applicationContext = com.bumptech.glide.d_2.h;
                // omidActivated stays false after a failed attempt or a null context, so a later
                // opcode 0 run tries activation again.
                if (!owner.omidActivated && applicationContext != null) {
                    try {
                        OmidInitializer.activate(applicationContext.getApplicationContext());
                        owner.omidActivated = true;
                    } catch (IllegalArgumentException illegalArgumentException) {
                        androidx.activity.f_2.s(0, 0, "IllegalArgumentException when activating Omid", true);
                        owner.omidActivated = false;
                    }
                }

                // A failure here clears omidActivated even though activation succeeded, so the
                // next opcode 0 run repeats activation before retrying the partner.
                if (owner.omidActivated && owner.omidPartner == null) {
                    try {
                        AdLoadListener.checkNotEmpty("AdColony", "Name is null or empty");
                        AdLoadListener.checkNotEmpty("4.8.0", "Version is null or empty");
                        owner.omidPartner = new s60(0);
                    } catch (IllegalArgumentException illegalArgumentException) {
                        androidx.activity.f_2.s(0, 0, "IllegalArgumentException when creating Omid Partner", true);
                        owner.omidActivated = false;
                        return;
                    }
                }
                return;

            case 1:
                AlertParams svcInfo = new AlertParams();
                json.JsonUtils.putString(svcInfo, "url", AdContext.launchUrl);
                json.JsonUtils.putString(svcInfo, "content_type", "application/json");
                DeviceInfoProvider deviceInfoProvider = owner.getDeviceInfoProvider();
                AlertParams launchInfo;
                // Waits up to two seconds for the launch info before falling back to what is available.
                if (deviceInfoProvider.launchInfoReady.signaled) {
                    launchInfo = json.JsonUtils.merge(deviceInfoProvider.getBaseInfo(), deviceInfoProvider.getLaunchInfo());
                    launchInfo.remove("launch_metadata");
                } else {
                    try {
                        // If the wait or merge throws, the catch repeats the ready-path merge with
                        // whatever getLaunchInfo returns at that moment.
                        launchInfo = json.JsonUtils.merge(deviceInfoProvider.getBaseInfo(), (AlertParams) new FetchTask(deviceInfoProvider, 2000L, 0).call());
                        launchInfo.remove("launch_metadata");
                    } catch (Exception e) {
                        launchInfo = json.JsonUtils.merge(deviceInfoProvider.getBaseInfo(), deviceInfoProvider.getLaunchInfo());
                        launchInfo.remove("launch_metadata");
                    }
                }
                // The merged info is sent as a JSON string under content, with launch_metadata
                // already removed in every branch.
                json.JsonUtils.putString(svcInfo, "content", launchInfo.toString());
                json.JsonUtils.putString(svcInfo, "url", AdContext.launchUrl);

                // The dictionaries mapping is attached only when the owner enables it; otherwise
                // the request carries url, content_type and content alone.
                if (owner.dictionariesEnabled) {
                    AlertParams dictionaries = new AlertParams();
                    json.JsonUtils.putString(dictionaries, "request", "la-req-01");
                    json.JsonUtils.putString(dictionaries, "response", "la-res-01");
                    json.JsonUtils.putObject(svcInfo, "dictionaries_mapping", dictionaries);
                }

                owner.requestQueue.add(new QueuedRequest(new AdMessage(0, svcInfo, "WebServices.post"), new tasks.TaskCallback(17, this)));
                return;

            case 2:
                if (com.bumptech.glide.d_2.h().getSettings().launchEnabled) {
                    // A fresh opcode 1 task runs on its own thread because that branch calls
                    // FetchTask synchronously and can block for up to 2000 ms.
                    new Thread(new ZoneTask(owner, 1)).start();
                }
                return;

            default:
                // Every opcode above 2, and any negative one, lands here.
                owner.handler.handle();
                return;
        }
    }
}
