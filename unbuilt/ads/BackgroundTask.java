/*
 * Runs one of several background jobs chosen by the integer task id, casting the untyped target,
 * payload and extra fields to whatever that job expects. Id 0 resolves the advertising ID and
 * limit-tracking flag into a DeviceInfoProvider. Id 1 merges app, device, ad-ID, secondary,
 * session and custom signals into one JSON object and posts it encoded. Id 2 tears down a closing
 * AdSession, id 3 prepares a session from an AdMessage, id 4 fans a message out to registered
 * handlers, id 5 builds and registers an AdModule, and any other id inserts ContentValues into a
 * table.
 */
package ads;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONObject;

import adid.AdIdClient;
import adid.AdIdInfo;
import callbacks.SignalsCallback;
import diagnostics.DebugReport;
import json.JsonUtils;
import signals.SignalCollector;
import storage.DatabaseWriter;
import util.Equality;
import adventures.FragmentAdventuresBinding;

public final class BackgroundTask implements Runnable {
    /**
     * Picks the branch in run, and with it the runtime types that target, payload and extra must
     * have, since run casts them without checks.
     */
    public final int taskId;
    public final Object payload;
    public final Object target;
    public final Object extra;

    /**
     * Arguments come in the order id, target, payload, extra, which differs from the field order,
     * so callers must match each id's expected types positionally.
     */
    public BackgroundTask(int id, Object target, Object payload, Object extra) {
        this.taskId = id;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Task 4: target is the AdRegistry, payload the message type and extra the params wrapped into
     * a single AdMessage shared by every handler. The listener list is copied under the map's lock
     * so handlers run without holding it and registrations during dispatch do not disturb the
     * loop; an unregistered type does nothing.
     */
    private void dispatchMessage() {
        AdRegistry registry = (AdRegistry) target;
        String type = (String) payload;
        AlertParams params = (AlertParams) extra;
        ArrayList list;
        synchronized (registry.listeners) {
            ArrayList registered = (ArrayList) registry.listeners.get(type);
            if (registered == null) {
                return;
            }
            list = new ArrayList<>(registered);
        }
        AdMessage message = new AdMessage(params);
        for (MessageHandler handler : (ArrayList<MessageHandler>) list) {
            try {
                handler.handleMessage(message);
            } catch (RuntimeException e) {
                String text = "" + e.toString();
                com.bumptech.glide.d_2.h().n().log(0, 0, text, true);
                e.printStackTrace();
                // A throwing handler ends the loop, so handlers after it in the list never see
                // this message.
                break;
            }
        }
    }

    /**
     * Default task: extra is inserted as a row into the table named by payload, synchronizing on
     * the AdDatabase so concurrent inserts through it run one at a time.
     */
    private void storeValues() {
        AdDatabase adDatabase = (AdDatabase) target;
        String table = (String) payload;
        ContentValues values = (ContentValues) extra;
        synchronized (adDatabase) {
            DatabaseWriter.insert(table, values, adDatabase.database);
        }
    }

    @Override
    public void run() {
        int taskId = this.taskId;
        Object target = this.target;
        Object payload = this.payload;
        Object extra = this.extra;
        switch (taskId) {
            case 0:
                // Only the manufacturer branch below sets this, to carry the limit-tracking
                // setting.
                boolean res = false;
                String adId = null;
                boolean optOutLimitAdTracking = false;
                DeviceInfoProvider provider = (DeviceInfoProvider) target;
                // When the flag is false the ID is queried; the three catches separate a missing
                // class, a missing method and any other failure, and each leaves adId null.
                if (!com.bumptech.glide.d_2.l) {
                    try {
                        AdIdInfo info = AdIdClient.getInfo((Context) payload);
                        adId = info.id;
                        optOutLimitAdTracking = info.limitAdTracking;
                    } catch (NoClassDefFoundError e) {
                        androidx.activity.f_2.s(0, 1, "Google Play Services Ads dependencies are missing.", false);
                    } catch (NoSuchMethodError e) {
                        androidx.activity.f_2.s(0, 1, "Google Play Services is out of date, please update to GPS 4.0+.", false);
                    } catch (Exception e) {
                        androidx.activity.f_2.s(0, 1, "Query Advertising ID failed with: " + Log.getStackTraceString(e), true);
                    }
                } else {
                    // Otherwise a fixed constant ID is used with limit tracking forced to true.
                    adId = "00000000-0000-0000-0000-000000000000";
                    optOutLimitAdTracking = true;
                }
                // Amazon devices expose the advertising ID through secure settings
                if (adId == null && Build.MANUFACTURER.equals("Amazon")) {
                    // Each secure setting is read only with a non-null context; a missing
                    // limit_ad_tracking setting leaves the flag false and any non-zero value makes
                    // it true.
                    Context settingsContext = com.bumptech.glide.d_2.h;
                    String amazonAdId = null;
                    if (settingsContext != null) {
                        amazonAdId = Settings.Secure.getString(settingsContext.getContentResolver(), "advertising_id");
                    }
                    boolean optOutLimitAdTracking2 = false;
                    if (com.bumptech.glide.d_2.h != null) {
                        try {
                            if (Settings.Secure.getInt(com.bumptech.glide.d_2.h.getContentResolver(), "limit_ad_tracking") != 0) {
                                res = true;
                            }
                            optOutLimitAdTracking2 = res;
                        } catch (Settings.SettingNotFoundException e) {
                        }
                    }
                    // adId is overwritten even when the setting was absent, so a null here sends
                    // control to the failure branch below.
                    adId = amazonAdId;
                    optOutLimitAdTracking = optOutLimitAdTracking2;
                }
                AdIdListener listener = (AdIdListener) extra;
                // On failure the provider keeps its earlier adId and flag, and only the listener,
                // if present, learns of it.
                if (adId == null) {
                    androidx.activity.f_2.s(0, 1, "Advertising ID is not available. Collecting Android ID instead of Advertising ID.", false);
                    if (listener != null) {
                        listener.onFailure(new Throwable("Advertising ID is not available."));
                    }
                } else {
                    provider.adId = adId;
                    DebugReport report = com.bumptech.glide.d_2.h().n().debugReport;
                    if (report != null) {
                        ((HashMap) report.values).put("advertisingId", provider.adId);
                    }
                    provider.limitAdTracking = optOutLimitAdTracking;
                    if (listener != null) {
                        listener.onSuccess(provider.adId);
                    }
                }
                // The signal is marked done on both paths, which lets task 1 read ad-ID signals
                // directly instead of queueing a SignalTask.
                provider.adIdSignal.setDone(true);
                return;
            case 1:
                // Task 1, built by the three-argument signals constructor: the base list always
                // holds app params without ads_to_restore and device signals without the listed
                // keys.
                AdContext adContext = (AdContext) payload;
                AdCounter counter = (AdCounter) extra;
                long timeout = adContext.signalTimeout;
                ExecutorService executorService = AdEnvironment.executor;
                DeviceInfoProvider deviceInfo = adContext.getDeviceInfo();
                AlertParams[] baseSignals = new AlertParams[2];
                AlertParams appParams = adContext.getAppState().params;
                ThreadPoolExecutor threadPool = AdUtils.threadPool;
                appParams.removeKeys(new String[]{"ads_to_restore"});
                baseSignals[0] = appParams;
                AlertParams deviceParams = deviceInfo.getDeviceSignals();
                deviceParams.removeKeys(new String[]{"data_path", "media_path", "temp_storage_path", "device_api", "display_dpi", "mac_address", "memory_class", "memory_used_mb", "model", "arch", "timezone_ietf", "timezone_gmt_m", "timezone_dst_m", "density", "dark_mode", "launch_metadata"});
                baseSignals[1] = deviceParams;
                List asList = Arrays.asList(baseSignals);
                ArrayList arrayList = new ArrayList(asList);
                // With a positive timeout, signals not yet done are queued on the collector as
                // timed tasks, and session signals are queued only when asyncSessionSignals is
                // set; a zero or negative timeout reads everything at once.
                if (timeout > 0) {
                    SignalCollector collector = new SignalCollector(2);
                    if (deviceInfo.adIdSignal.done) {
                        arrayList.add(deviceInfo.getAdIdSignals());
                    } else {
                        collector.add(new SignalTask(deviceInfo, timeout, 0));
                    }
                    if (deviceInfo.secondarySignal.done) {
                        arrayList.add(deviceInfo.getSecondarySignals());
                    } else {
                        collector.add(new SignalTask(deviceInfo, timeout, 1));
                    }
                    if (adContext.asyncSessionSignals) {
                        collector.add(new TimeoutSignal(timeout));
                    } else {
                        arrayList.add(AdEnvironment.sessionSignals(-1L));
                    }
                    // collect runs only if something was queued; for example, both device signals
                    // done and synchronous session signals leave the collector empty.
                    if (!((List) collector.tasks).isEmpty()) {
                        arrayList.addAll(collector.collect());
                    }
                } else {
                    arrayList.add(deviceInfo.getAdIdSignals());
                    arrayList.add(deviceInfo.getSecondarySignals());
                    arrayList.add(AdEnvironment.sessionSignals(-1L));
                }
                // Custom signals are appended last, after every collected group.
                arrayList.add(adContext.customSignals);
                AlertParams signals = JsonUtils.merge((AlertParams[]) arrayList.toArray(new AlertParams[0]));
                // The counter is pre-incremented, so the first payload built with a fresh counter
                // at 0 reports signals_count 1.
                JsonUtils.putInt(++counter.count, signals, "signals_count");
                Context appContext = com.bumptech.glide.d_2.h;
                // device_audio is false whenever the context is null.
                JsonUtils.putBoolean(signals, "device_audio", appContext == null ? false : AdUtils.isAudioOn(AdUtils.getAudioState(appContext)));
                // Drop null and empty values before encoding
                synchronized (signals.json) {
                    // Keys are removed through the iterator while the JSON object's lock is held;
                    // a null value, an empty array, an empty object or an empty string is dropped.
                    Iterator<String> keys = signals.json.keys();
                    while (keys.hasNext()) {
                        Object value = signals.opt(keys.next());
                        if (value == null || (value instanceof JSONArray && ((JSONArray) value).length() == 0)
                                || (value instanceof JSONObject && ((JSONObject) value).length() == 0) || value.equals("")) {
                            keys.remove();
                        }
                    }
                }
                byte[] bytes = signals.toString().getBytes(Encoding.charset);
                // Base64 flag 0 is DEFAULT, which wraps lines every 76 characters; customEncoding
                // switches to AdEnvironment.encode instead.
                String encoded = adContext.customEncoding ? AdEnvironment.encode(bytes) : Base64.encodeToString(bytes, 0);
                // The encoded string is handed back inside a BridgeTask carrying this task, whose
                // target holds the SignalsCallback.
                AdUtils.post(new BridgeTask(this, 1, encoded));
                return;
            case 2:
                // Task 2: when the stored context is an ActivityMarker the launch call runs with
                // extra as its string and the session stays registered and unreleased.
                Context context = com.bumptech.glide.d_2.h;
                if (context instanceof ActivityMarker) {
                    FragmentAdventuresBinding.launch(context, new AlertParams(), (String) extra);
                } else {
                    AdSession closingSession = (AdSession) target;
                    // The owner is detached and cleared before release, then the session is
                    // removed from the sessions map by its id.
                    com.bumptech.glide.f_2 owner = closingSession.owner;
                    if (owner != null) {
                        owner.h0(closingSession);
                        closingSession.owner = null;
                    }
                    closingSession.release();
                    ((ConcurrentHashMap) com.bumptech.glide.d_2.h().k().sessions).remove(closingSession.id);
                    com.bumptech.glide.d_2.h().A = false;
                }
                // In both branches a present container is removed through payload and the
                // reference cleared, so a repeated run skips this step.
                AdContainer container = ((AdSession) target).container;
                if (container != null) {
                    ((FragmentAdventuresBinding) payload).removeContainer(container);
                    ((AdSession) target).container = null;
                    return;
                }
                return;
            case 3:
                // Task 3, built by the message constructor: payload is the AdMessage, extra the
                // session and target the owner.
                AlertParams params = ((AdMessage) payload).params;
                AdSession session = (AdSession) extra;
                // An OmidSession is created at most once per session, and only when the message
                // carries a non-empty iab object.
                if (session.omidSession == null) {
                    AlertParams iabParams = params.getParams("iab");
                    if (!iabParams.isEmpty()) {
                        OmidSession omidSession = new OmidSession(iabParams, session.id);
                        session.omidSession = omidSession;
                    }
                }
                session.adId = params.getString("ad_id");
                params.getString("creative_id");
                session.viewNetworkPassFilter = params.getString("view_network_pass_filter");
                OmidSession activeOmidSession = session.omidSession;
                // start is skipped when the state is 2; an IllegalArgumentException from it is
                // reported and the remaining setup still runs.
                if (activeOmidSession != null && activeOmidSession.state != 2) {
                    try {
                        activeOmidSession.start(null);
                    } catch (IllegalArgumentException e) {
                        androidx.activity.f_2.s(0, 0, "IllegalArgumentException when creating omid session", true);
                    }
                }
                ((com.bumptech.glide.f_2) target).q0((AdSession) extra);
                return;
            case 4:
                dispatchMessage();
                return;
            case 5:
                Context applicationContext = ((Context) payload).getApplicationContext();
                AdMessage message = (AdMessage) extra;
                int instanceCount = AdModule.instanceCount;
                AdRegistry registry = com.bumptech.glide.d_2.h().o();
                // Module ids come from the registry counter, post-incremented: with nextModuleId 7
                // the module gets 7 and the counter becomes 8.
                int id = registry.nextModuleId;
                registry.nextModuleId = id + 1;
                AdModule module;
                // A message type of aurora selects AuroraModule; any other type gets a plain
                // AdModule.
                if (Equality.areEqual(message.params.getString("type"), "aurora")) {
                    module = new AuroraModule(applicationContext, id, message);
                } else {
                    module = new AdModule(applicationContext, id, message);
                }
                // The module is initialized before it is put in the target context's modules map
                // under getModuleId.
                module.initialize();
                ((AdContext) target).modules.put(module.getModuleId(), module);
                return;
            default:
                storeValues();
                return;
        }
    }

    public BackgroundTask(AdMessage message, AdSession session, com.bumptech.glide.f_2 owner) {
        this.taskId = 3;
        this.payload = message;
        this.extra = session;
        this.target = owner;
    }

    /**
     * Task 1 constructor; the callback is stored as target and reaches the result only through the
     * BridgeTask posted at the end of run.
     */
    public BackgroundTask(AdContext adContext, AdCounter counter, SignalsCallback callback) {
        this.taskId = 1;
        this.payload = adContext;
        this.extra = counter;
        this.target = callback;
    }
}
