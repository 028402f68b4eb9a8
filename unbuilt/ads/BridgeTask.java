/*
 * Runs one deferred action chosen by an integer opcode, so a single Runnable type can carry many
 * different bridge requests to whatever thread executes it. Each instance holds the opcode and two
 * untyped objects: secondary is cast to the receiver the action works on (a controller, container,
 * web view, file handler and so on) and primary to its input, most often an AdMessage whose data
 * holds the request fields. Most branches read those fields, act on views, modules or the file
 * system, and answer with a reply that carries a success flag. The file branches, opcodes 19 to
 * 27, flush the file manager first and release the FileHandler's TaskQueue once the reply is sent.
 * Any opcode outside 0 to 27 runs the heartbeat check in the default branch.
 */
package ads;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.google.android.gms.internal.ads.ai0;
import com.google.android.gms.internal.ads.kq;
import com.google.android.gms.internal.ads.lp0;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;

import adventures.FragmentAdventuresBinding;
import data.JsonArray;
import json.JsonUtils;
import logging.AppLogger;
import provider.ListProvider;
import rewards.ErrorInstanceCreator;
import rewards.RewardManager;
import rewards.Zone;
import storage.TaskQueue;
import tracking.Origin;

/**
 * Holds no state beyond its three final fields, so one instance can be run more than once, and
 * each run repeats the same action on the same objects.
 */
public final class BridgeTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 27 name explicit cases; any other value, including
     * a negative one, goes to the default heartbeat branch.
     */
    public final int opcode;
    /**
     * The input of the action, cast in run() to whatever the chosen branch needs, usually an
     * AdMessage, a String or a Context. A wrong type for the opcode fails with ClassCastException
     * when the task runs, not when it is built.
     */
    public final Object primary;
    /**
     * The object the action works on, such as an AdController, ContainerTask, FileHandler or
     * AdContext. Like primary, it is cast only inside the matching branch.
     */
    public final Object secondary;

    /**
     * Takes the receiver first and the input last. The other constructor takes the same three
     * values in a different order, so callers must match their arguments to the signature they
     * pick.
     */
    public BridgeTask(Object secondary, int opcode, Object primary) {
        this.opcode = opcode;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Sets the same fields as the other constructor, but takes the opcode first, then the input,
     * then the receiver.
     */
    public BridgeTask(int opcode, Object primary, Object secondary) {
        this.opcode = opcode;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Runs exactly one branch. Failures are either caught inside that branch and turned into a
     * failed reply or a log entry, or they propagate to whoever executes this Runnable.
     */
    @Override
    public final void run() {
        int i = this.opcode;
        Object target = this.secondary;
        Object argument = this.primary;
        switch (i) {
            // Serves as the heartbeat check for an AdController. It always clears pendingCheck,
            // and does nothing more unless d_2.o() returns true.
            default:
                ((AdController) target).pendingCheck = null;
                if (com.bumptech.glide.d_2.o()) {
                    AdContext adContext =
                            com.bumptech.glide.d_2.h();
                    // Logs and then releases the controller when a() on the argument returns 0 and
                    // debug is on. The log reports b as the timeout and heartbeatInterval as the
                    // interval, both in milliseconds; heartbeatInterval is read after
                    // resetTimeouts() has run.
                    if ((((androidx.emoji2.text.y_2) argument).a() == 0L) && adContext.config.debug) {

                        adContext.resetTimeouts();
                        StringBuilder sb = new StringBuilder("Controller heartbeat timeout occurred. ");
                        sb.append("Timeout set to: " + ((androidx.emoji2.text.y_2) argument).b + " ms. ");
                        sb.append("Interval set to: " + adContext.heartbeatInterval + " ms. ");
                        sb.append("Heartbeat last reply: ");
                        sb.append(((AdController) target).lastReply != null ? ((AdController) target).lastReply.toString() : "null");
                        androidx.activity.f_2.s(0, 0, sb.toString(), true);
                    } else if (!adContext.paused) {
                        AdUtils.postDelayed((Runnable) ((AdController) target).heartbeatTask,
                                adContext.heartbeatInterval);
                        break;
                    }
                    ((AdController) target).release();
                }
                break;
            case 0:
                // Looks up the listener registered under the String in primary. If one exists, it
                // gets a MessageEvent built from that name and the String in secondary; a missing
                // listener is skipped silently.
                try {
                    MessageListener listener = (MessageListener) com.bumptech.glide.d_2.h().listeners.get((String) argument);
                    if (listener != null) {
                        // A RuntimeException from the listener, or from the casts and lookup
                        // above, is caught and dropped, so it never reaches the executor of this
                        // task.
                        listener.onMessage(new MessageEvent((String) argument, (String) target));
                    }
                } catch (RuntimeException ignored) {
                }
                break;
            case 1:
                // An empty String ends the TargetHolder through finish(). Any other text is passed
                // to a() on field C of the lp0 value, and a RemoteException from that call is
                // logged rather than rethrown.
                if (!((String) argument).isEmpty()) {
                    lp0 adChoicesContent =
                            ((lp0) ((app.util.TargetHolder) ((BackgroundTask) target).target).value);
                    // getClass() only forces a NullPointerException when the held value is null,
                    // before the RemoteException-guarded call is made.
                    adChoicesContent.getClass();
                    try {
                        ((kq) adChoicesContent.C).a((String) argument);
                    } catch (RemoteException e2) {
                        AppLogger.error("", e2);
                    }
                } else {
                    ((app.util.TargetHolder) ((BackgroundTask) target).target).finish();
                }
                break;
            // Opcodes 2 and 3 both decode the String in primary with AdEnvironment.decode and hand
            // the result on: here to a ResultCallback, and in case 3 to r0 on an f_2 receiver.
            case 2:
                ((ResultCallback) target).onResult(AdEnvironment.decode((String) argument));
                break;
            case 3:
                ((com.bumptech.glide.f_2) target).r0(AdEnvironment.decode((String) argument));
                break;
            case 4:
                ((VideoAdView) target).closeButton = new CloseButtonListener((VideoAdView) target, (Context) argument);
                // The close button is a square whose side is scale * 4 pixels. With scale 2.5 it
                // is 10 by 10; the int casts drop any fraction, so scale 2.6 also gives 10.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (((VideoAdView) target).scale * 4.0f), (int) (((VideoAdView) target).scale * 4.0f));
                // Only a top margin is set, equal to the container height minus the button side,
                // which puts the button on the bottom edge. For example, a height of 300 with a
                // side of 10 gives a margin of 290. A container shorter than the button yields a
                // negative margin.
                layoutParams.setMargins(0, ((VideoAdView) target).container.height - (int) (((VideoAdView) target).scale * 4.0f), 0, 0);
                // Gravity 0 leaves placement to the margins, measured from the container's
                // top-left, so the button lands in the bottom-left corner.
                layoutParams.gravity = 0;
                ((VideoAdView) target).container.addView(((VideoAdView) target).closeButton, layoutParams);
                break;
            case 5:
                AdContainer adContainer = ((ContainerTask) target).container;
                AdMessage adMessage = (AdMessage) argument;
                adContainer.getClass();
                // When is_module is set, the WebModule is taken from the context's module map by
                // module_id and re-attached to this message and id. Otherwise a new one is built
                // from the container's context.
                AlertParams alertParams1 = adMessage.data;
                int id = alertParams1.getInt("id");
                boolean isModule = alertParams1.getBoolean("is_module");
                WebModule webModule =
                        null;

                AdContext adContext =
                        com.bumptech.glide.d_2.h();
                if (isModule) {

                    webModule =
                            ((WebModule) adContext.modules.get(alertParams1.getInt("module_id")));
                    // An unknown module_id produces a log entry and onCreated(null), but no reply
                    // is sent and nothing is stored in the container maps.
                    if (webModule == null) {
                        androidx.activity.f_2.s(0, 0, "Module WebView created with invalid id", false);
                        adContainer.onCreated((WebModule) null, Origin.OTHER);
                        break;
                    }
                    webModule.attach(adMessage, id, adContainer);
                    webModule.refresh();
                } else {
                    // A RuntimeException while building the web view is logged,
                    // AdEnvironment.shutdown() is called, and the container gets onCreated(null).
                    // As with the unknown-module path, the message gets no reply.
                    try {

                        webModule = WebModule.create(adContainer.context, adMessage, id, adContainer);
                    } catch (RuntimeException e1) {
                        String concat = e1.toString() + ": during WebView initialization.";
                        String concat2 = concat + " Disabling AdColony.";
                        com.bumptech.glide.d_2.h().getLogger().log(0, 0, concat2, false);
                        AdEnvironment.shutdown();
                        adContainer.onCreated((WebModule) null, Origin.OTHER);
                        break;
                    }
                }
                // The same object is stored in both webViews and views under the message id, which
                // is how opcode 6 finds it later. An existing entry with the same id is replaced.
                adContainer.webViews.put(id, webModule);
                adContainer.views.put(id, webModule);
                AlertParams alertParams2 = new AlertParams();
                // The reply always carries module_id. mraid_module_id is added only for an
                // MraidWebModule, so receivers must treat that key as optional.
                JsonUtils.putInt(webModule.getWebViewModuleId(), alertParams2, "module_id");
                if (webModule instanceof MraidWebModule) {
                    JsonUtils.putInt(((MraidWebModule) webModule).getAdcModuleId(), alertParams2, "mraid_module_id");
                }
                // The reply is sent before onCreated, so the sender of the create message hears
                // back before the container's own callback runs.
                adMessage.reply(alertParams2).send();
                adContainer.onCreated((WebModule) webModule, Origin.OTHER);
                break;
            case 6:
                AdContainer adContainer3 = ((ContainerTask) target).container;
                AdMessage adMessage3 = (AdMessage) argument;
                adContainer3.getClass();
                int id3 = adMessage3.data.getInt("id");
                AdContext adContext3 =
                        com.bumptech.glide.d_2.h();
                // Both map entries for the id are removed up front, whether or not the other one
                // exists, so a half-registered id is cleared from whichever map held it.
                View view =
                        ((View) adContainer3.views.remove(id3));
                WebModule webModule3 =
                        ((WebModule) adContainer3.webViews.remove(id3));
                // Teardown happens only when both maps held the id. A ModuleOwner first has its
                // module id removed from the registry; then the view is detached from the
                // container.
                if (webModule3 != null && view != null) {
                    if (webModule3 instanceof ModuleOwner) {
                        ModuleRegistry moduleRegistry =
                                adContext3.getModuleRegistry();
                        ModuleOwner owner = (ModuleOwner) webModule3;
                        moduleRegistry.getClass();
                        moduleRegistry.removeModule((((AdWebView) owner).getAdcModuleId()));
                    }
                    adContainer3.removeView((View) webModule3);
                    break;
                } else {
                    // A missing id is passed to reportMissing along with the message origin and
                    // the String that ai0.j returns for the id. No view is removed in this case.
                    FragmentAdventuresBinding fragmentAdventuresBinding =
                            adContext3.getFragmentBinding();
                    String missingId = ai0.j("", id3);
                    fragmentAdventuresBinding.reportMissing(adMessage3.origin, missingId);
                    break;
                }
            case 7:
                AdWebView adWebView = (AdWebView) target;
                // Scripts are pushed only while getEnableMessages() is true; otherwise the String
                // in primary is dropped.
                if (adWebView.getEnableMessages()) {
                    // The primary String is inserted unquoted as the argument of ADC3_update, so
                    // it must already be valid script text such as a JSON array, while webViewId
                    // is wrapped in single quotes. For primary [1] and id 7 the script is
                    // NativeLayer.dispatch_messages(ADC3_update([1]), '7');
                    adWebView.runScript(
                            "NativeLayer.dispatch_messages" +
                                    "(ADC3_update(" +
                                    ((String) argument +
                                            "), '" + adWebView.webViewId + "');"));
                    break;
                }
                break;
            case 8:
                AdSlot adSlot = (AdSlot) ((ConcurrentHashMap) ((AdRequestHandler) target).binding.slots).get(((AdMessage) argument).data.getString("id"));
                break;
            case 9:
                AdSlot adSlot2 = (AdSlot) ((ConcurrentHashMap) ((AdRequestHandler) target).binding.slots).get(((AdMessage) argument).data.getString("id"));
                break;
            case 10:
                FragmentAdventuresBinding fragmentAdventuresBinding2 =
                        ((AdRequestHandler) target).binding;
                AdMessage adMessage2 = (AdMessage) argument;
                fragmentAdventuresBinding2.getClass();
                // When d_2.h is null, this branch builds nothing and sends no reply.
                Context applicationContext = com.bumptech.glide.d_2.h;
                if (applicationContext != null) {
                    AlertParams alertParams = adMessage2.data;
                    String id4 = alertParams.getString("ad_session_id");
                    AdContainer container2 =
                            new AdContainer(applicationContext.getApplicationContext(), id4);
                    // Every map and list is created here rather than left null, so later lookups
                    // such as views.remove in opcode 6, and the task lists filled below, find
                    // empty collections instead of failing.
                    container2.subViews = new HashMap<>();
                    container2.messages = new HashMap<>();
                    container2.webViews = new HashMap<>();
                    container2.textViews = new HashMap<>();
                    container2.imageViews = new HashMap<>();
                    container2.videoViews = new HashMap<>();
                    container2.views = new HashMap<>();
                    container2.tasks = new ArrayList<>();
                    container2.taskNames = new ArrayList<>();
                    AlertParams containerParams = adMessage2.data;
                    // Colour 0 is fully transparent in ARGB, so a transparent container shows
                    // whatever lies behind it.
                    if (containerParams.getBoolean("transparent")) {
                        container2.setBackgroundColor(0);
                    }
                    container2.id = containerParams.getInt("id");
                    container2.width = containerParams.getInt("width");
                    container2.height = containerParams.getInt("height");
                    container2.moduleId = containerParams.getInt("module_id");
                    container2.viewabilityEnabled = containerParams.getBoolean("viewability_enabled");
                    // visible starts true only for container id 1. The width check further down
                    // can still set it back to false.
                    boolean visible = container2.id == 1;
                    container2.visible = visible;
                    AdContext adContext2 =
                            com.bumptech.glide.d_2.h();
                    // A size of 0 by 0 means the screen size is taken: a landscape container uses
                    // DeviceInfoProvider.getVisibleRect(), any other uses getMaxRect(), and no
                    // layout params are set. Only both being 0 counts, so width 0 with height 50
                    // gets explicit 0 by 50 params.
                    if (container2.width == 0 && container2.height == 0) {
                        boolean isLandscape = container2.isLandscape;
                        DeviceInfoProvider deviceInfoProvider =
                                adContext2.getScreenInfo();
                        deviceInfoProvider.getClass();
                        Rect visibleRect = isLandscape ?
                                DeviceInfoProvider.getVisibleRect() :
                                DeviceInfoProvider.getMaxRect();
                        container2.width = visibleRect.width();
                        container2.height = visibleRect.height();
                    } else {
                        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(container2.width, container2.height);
                        container2.setLayoutParams(layoutParams2);
                    }
                    ArrayList<ContainerTask> tasks = container2.tasks;
                    // Eight ContainerTasks with codes 0 to 7 are each passed to d_2.f with a name
                    // and kept in tasks. The names are then added to taskNames in the same order,
                    // so index i in both lists refers to the same task.
                    ContainerTask videoCreateTask = new ContainerTask(container2, 0);

                    com.bumptech.glide.d_2.f("VideoView.create", videoCreateTask);
                    tasks.add(videoCreateTask);
                    ArrayList<ContainerTask> tasks2 = container2.tasks;
                    ContainerTask videoDestroyTask = new ContainerTask(container2, 1);

                    com.bumptech.glide.d_2.f("VideoView.destroy", videoDestroyTask);
                    tasks2.add(videoDestroyTask);
                    ArrayList<ContainerTask> tasks3 = container2.tasks;
                    ContainerTask webCreateTask = new ContainerTask(container2, 2);

                    com.bumptech.glide.d_2.f("WebView.create", webCreateTask);
                    tasks3.add(webCreateTask);
                    ArrayList<ContainerTask> tasks4 = container2.tasks;
                    ContainerTask webDestroyTask = new ContainerTask(container2, 3);

                    com.bumptech.glide.d_2.f("WebView.destroy", webDestroyTask);
                    tasks4.add(webDestroyTask);
                    ArrayList<ContainerTask> tasks5 = container2.tasks;
                    ContainerTask textCreateTask = new ContainerTask(container2, 4);

                    com.bumptech.glide.d_2.f("TextView.create", textCreateTask);
                    tasks5.add(textCreateTask);
                    ArrayList<ContainerTask> tasks6 = container2.tasks;
                    ContainerTask textDestroyTask = new ContainerTask(container2, 5);

                    com.bumptech.glide.d_2.f("TextView.destroy", textDestroyTask);
                    tasks6.add(textDestroyTask);
                    ArrayList<ContainerTask> tasks7 = container2.tasks;
                    ContainerTask imageCreateTask = new ContainerTask(container2, 6);

                    com.bumptech.glide.d_2.f("ImageView.create", imageCreateTask);
                    tasks7.add(imageCreateTask);
                    ArrayList<ContainerTask> tasks8 = container2.tasks;
                    ContainerTask imageDestroyTask = new ContainerTask(container2, 7);

                    com.bumptech.glide.d_2.f("ImageView.destroy", imageDestroyTask);
                    tasks8.add(imageDestroyTask);
                    container2.taskNames.add("VideoView.create");
                    container2.taskNames.add("VideoView.destroy");
                    container2.taskNames.add("WebView.create");
                    container2.taskNames.add("WebView.destroy");
                    container2.taskNames.add("TextView.create");
                    container2.taskNames.add("TextView.destroy");
                    container2.taskNames.add("ImageView.create");
                    container2.taskNames.add("ImageView.destroy");
                    // A VideoView is added hidden (visibility 8 is View.GONE), so every container
                    // owns one video view from creation onward.
                    container2.videoView = new VideoView(container2.context);
                    container2.videoView.setVisibility(8);
                    container2.addView(container2.videoView);
                    container2.setClipToPadding(false);
                    // With viewability enabled, a ViewabilityTask carrying the
                    // advanced_viewability flag is posted to run 200 ms later.
                    if (container2.viewabilityEnabled) {
                        boolean advanced_viewability = adMessage2.data.getBoolean("advanced_viewability");
                        AdUtils.postDelayed(new ViewabilityTask(container2, advanced_viewability, 0), 200L);
                    }
                    ((HashMap) fragmentAdventuresBinding2.webViews).put(id4, container2);
                    // The container is already stored in webViews under the session id, so it
                    // stays registered even if the slot is missing. A request width of 0 links the
                    // container to the AdSlot for the same session id. Any other width marks the
                    // container invisible, overriding the id 1 rule.
                    if (alertParams.getInt("width") == 0) {
                        AdSlot adSlot3 = (AdSlot) ((ConcurrentHashMap) fragmentAdventuresBinding2.slots).get(id4);
                        if (adSlot3 == null) {
                            // A missing slot is reported, and the branch ends without the success
                            // reply.
                            fragmentAdventuresBinding2.reportMissing(adMessage2.origin, id4);
                            break;
                        } else {
                            adSlot3.container = container2;
                        }
                    } else {
                        container2.visible = false;
                    }
                    // The reply only ever says success true; the failure paths above either send
                    // nothing or report a missing slot.
                    AlertParams successParams = new AlertParams();
                    JsonUtils.putBoolean(successParams, "success", true);
                    adMessage2.reply(successParams).send();
                    break;
                }
                break;
            case 11:
                FragmentAdventuresBinding fragmentAdventuresBinding3 = ((AdRequestHandler) target).binding;
                AdMessage adMessage4 = (AdMessage) argument;
                fragmentAdventuresBinding3.getClass();
                // Opcode 11 is the counterpart of 10. It looks up the container by ad_session_id
                // and hands it to removeContainer, or reports the id when no container is stored.
                String id5 = adMessage4.data.getString("ad_session_id");
                AdContainer container3 = ((AdContainer) ((HashMap) fragmentAdventuresBinding3.webViews).get(id5));
                if (container3 == null) {
                    fragmentAdventuresBinding3.reportMissing(adMessage4.origin, id5);
                    break;
                } else {
                    fragmentAdventuresBinding3.removeContainer(container3);
                    break;
                }
            case 12:
                AlertParams alertParams6 = com.bumptech.glide.d_2.h().getDeviceInfo().info;
                AlertParams alertParams7 = new AlertParams();
                // os_name is set on the object taken from getDeviceInfo().info, and that same
                // object is then nested under info in the message.
                JsonUtils.putString(alertParams6, "os_name", "android");
                // filepath joins the file manager's rootPath and a fixed file name by plain
                // concatenation, so rootPath must already end with a separator.
                JsonUtils.putString(alertParams7, "filepath", ((String) com.bumptech.glide.d_2.h().getFileManager().rootPath) + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
                JsonUtils.putObject(alertParams7, "info", alertParams6);
                JsonUtils.putInt(0, alertParams7, "m_origin");
                // m_id takes the registry's messageCounter and then increments it, so each
                // Controller.create message gets the next number: a counter of 4 yields m_id 4 and
                // leaves 5.
                JsonUtils.putInt(((ModuleRegistry) target).messageCounter++, alertParams7, "m_id");
                JsonUtils.putString(alertParams7, "m_type", "Controller.create");
                AdMessage adMessage6 = new AdMessage(alertParams7);
                // The message goes to a new SessionStarter for the Context in primary. A
                // RuntimeException during start is logged and AdEnvironment.shutdown() is called,
                // ending the branch without rethrowing.
                try {
                    Context context = (Context) argument;

                    new SessionStarter((Context) context, adMessage6).start();
                    break;
                } catch (RuntimeException e3) {
                    String concat5 = e3.toString() + ": during WebView initialization.";
                    String concat6 = concat5 + " Disabling AdColony.";
                    com.bumptech.glide.d_2.h().getLogger().log(0, 0, concat6, false);
                    AdEnvironment.shutdown();
                    break;
                }
            case 13:
                // Opcode 13 settles a reward. The zone named by zone_id is found through
                // RewardManager.findZone, and nothing happens when the zone or its ad is absent.
                RewardHost rewardHost =
                        ((AdContext) target).rewards;
                AlertParams alertParams8 = ((AdMessage) argument).data;
                int reward_amount = alertParams8.getInt("reward_amount");
                String rewardName = alertParams8.getString("reward_name");
                boolean rewarded = alertParams8.getBoolean("success");
                String zone_id = alertParams8.getString("zone_id");
                RewardManager rewardManager =
                        (RewardManager) rewardHost;
                rewardManager.getClass();
                Zone zone = RewardManager.findZone(zone_id);
                if (zone != null &&
                        zone.ad != null) {
                    // show() runs for every matching zone, even when success is false. Only a true
                    // success flag also passes an ErrorInstanceCreator, built from reward_name and
                    // reward_amount, to onReward.
                    zone.ad.show();
                    if (rewarded) {
                        ErrorInstanceCreator creator = new ErrorInstanceCreator(rewardName, reward_amount);
                        zone.ad.onReward(creator);
                        break;
                    }
                    break;
                }
                break;
            case 14:
                // The event is wrapped twice. attr2 holds session_type, session_id and the event
                // text, and is serialized to a String under message in attr, so the receiver gets
                // the inner object as text rather than as a nested object.
                AlertParams attr = new AlertParams();
                AlertParams attr2 = new AlertParams();
                JsonUtils.putInt(((SessionInfo) target).sessionType, attr2, "session_type");
                JsonUtils.putString(attr2, "session_id", ((SessionInfo) target).sessionId);
                JsonUtils.putString(attr2, "event", (String) argument);
                JsonUtils.putString(attr, "type", "iab_hook");
                JsonUtils.putString(attr, "message", attr2.toString());
                // Sent as CustomMessage.controller_send with 0 as its first argument; this branch
                // does not wait for any reply.
                new AdMessage(0, attr, "CustomMessage.controller_send").send();
                break;
            case 15:
                // Answers the message held by the RunnableTask, using the AlertParams in primary
                // as the reply data.
                AdMessage adMessage15 = ((RunnableTask) target).message;
                AlertParams reply = (AlertParams) argument;

                adMessage15.reply(reply).send();
                break;
            // enabled is set before the dialog is shown, and value then receives the AlertDialog
            // that AlertDialog.Builder.show() creates and displays.
            case 16:
                ((app.util.AppHelper) target).enabled = true;
                AlertDialog dialog = ((AlertDialog.Builder) argument).show();
                ((app.util.AppHelper) target).value = dialog;
                break;
            // Appends the entry to the provider's items, cast to List, with no check for
            // duplicates.
            case 17:
                ((List) ((ListProvider) target).items).add((AdListenerEntry) argument);
                break;
            // The SessionStarter is closed before the logger is flushed, so any entries written
            // while closing are included in the flush.
            case 18:
                ((SessionStarter) argument).close();
                ((AdContext) target).getLogger().flush();
                break;
            case 19:
                // Each file branch reads paths from the message, flushes the file manager, does
                // one file operation and replies with a success flag. On every path that returns
                // normally or through a caught exception, the queue is released after the reply.
                FileHandler fileHandler = (FileHandler) target;
                TaskQueue taskQueue = fileHandler.queue;
                AdMessage adMessage21 = (AdMessage) argument;
                taskQueue.getClass();
                AlertParams alertParams21 = adMessage21.data;
                String filename = alertParams21.getString("filepath");
                String data = alertParams21.getString("data");
                // Text mode is chosen only when encoding is exactly utf8; any other value passes
                // false to writeFile.
                boolean equals = alertParams21.getString("encoding").equals("utf8");
                com.bumptech.glide.d_2.h().getFileManager().flush();
                AlertParams result = new AlertParams();
                try {
                    // An IOException from writeFile becomes a success false reply; in both
                    // outcomes the queue is released afterwards.
                    TaskQueue.writeFile(filename, data, equals);
                    JsonUtils.putBoolean(result, "success", true);
                    adMessage21.reply(result).send();
                } catch (IOException e8) {
                    JsonUtils.putBoolean(result, "success", false);
                    adMessage21.reply(result).send();
                }
                TaskQueue.release(fileHandler.queue);
                break;
            case 20:
                AdMessage adMessage23 = (AdMessage) argument;
                // success carries the boolean that TaskQueue.delete returns for this path.
                File file = new File(adMessage23.data.getString("filepath"));
                FileHandler fileHandler2 = (FileHandler) target;
                fileHandler2.queue.getClass();
                com.bumptech.glide.d_2.h().getFileManager().flush();
                AlertParams result5 = new AlertParams();
                JsonUtils.putBoolean(result5, "success", TaskQueue.delete(file));
                adMessage23.reply(result5).send();
                TaskQueue.release(fileHandler2.queue);
                break;
            case 21:
                FileHandler fileHandler3 = (FileHandler) target;
                TaskQueue taskQueue2 = fileHandler3.queue;
                AdMessage adMessage25 = (AdMessage) argument;
                taskQueue2.getClass();
                String filename2 = adMessage25.data.getString("filepath");
                com.bumptech.glide.d_2.h().getFileManager().flush();
                AlertParams listing = new AlertParams();
                // File.list() returns null when the path is not a directory or cannot be read;
                // that becomes success false with no entries key. An empty directory gives success
                // true and an empty array.
                String[] list = new File(filename2).list();
                if (list != null) {
                    JsonArray jsonArray = JsonUtils.newArray();
                    for (String entryName : list) {
                        AlertParams entry = new AlertParams();
                        JsonUtils.putString(entry, "filename", entryName);
                        // is_folder calls isDirectory() on a File made from the path that f_2.x
                        // returns for the folder and entry name.
                        JsonUtils.putBoolean(entry, "is_folder", new File(androidx.activity.f_2.x(filename2, entryName)).isDirectory());
                        jsonArray.add(entry);
                    }
                    JsonUtils.putBoolean(listing, "success", true);
                    JsonUtils.putArray(listing, "entries", jsonArray);
                } else {
                    JsonUtils.putBoolean(listing, "success", false);
                }
                adMessage25.reply(listing).send();
                TaskQueue.release(fileHandler3.queue);
                break;
            case 22:
                FileHandler fileHandler4 = (FileHandler) target;
                TaskQueue taskQueue4 = fileHandler4.queue;
                AdMessage adMessage44 = (AdMessage) argument;
                taskQueue4.getClass();
                AlertParams alertParams45 = adMessage44.data;
                String readPath = alertParams45.getString("filepath");
                String encoding = alertParams45.getString("encoding");
                // A missing encoding counts as non-utf8 here instead of failing.
                boolean utf8 = encoding != null && encoding.equals("utf8");
                com.bumptech.glide.d_2.h().getFileManager().flush();
                AlertParams readResult = new AlertParams();
                try {
                    // On success the whole file text is returned under data; an IOException gives
                    // only success false.
                    StringBuilder contents = TaskQueue.readFile(readPath, utf8);

                    JsonUtils.putBoolean(readResult, "success", true);
                    JsonUtils.putString(readResult, "data", contents.toString());
                    adMessage44.reply(readResult).send();
                } catch (IOException e9) {
                    JsonUtils.putBoolean(readResult, "success", false);
                    adMessage44.reply(readResult).send();
                }
                TaskQueue.release(fileHandler4.queue);
                break;
            case 23:
                FileHandler fileHandler5 = (FileHandler) target;
                TaskQueue taskQueue5 = fileHandler5.queue;
                AdMessage adMessage5 = (AdMessage) argument;
                taskQueue5.getClass();
                AlertParams renameParams = adMessage5.data;
                String oldPath = renameParams.getString("filepath");
                String newPath = renameParams.getString("new_filepath");
                com.bumptech.glide.d_2.h().getFileManager().flush();
                AlertParams renameResult = new AlertParams();
                try {
                    // renameTo returns false rather than throwing for most failures, such as a
                    // missing source, and that boolean becomes success. Any exception is also
                    // turned into success false.
                    if (new File(oldPath).renameTo(new File(newPath))) {
                        JsonUtils.putBoolean(renameResult, "success", true);
                    } else {
                        JsonUtils.putBoolean(renameResult, "success", false);
                    }
                    adMessage5.reply(renameResult).send();
                } catch (Exception e10) {
                    JsonUtils.putBoolean(renameResult, "success", false);
                    adMessage5.reply(renameResult).send();
                }
                TaskQueue.release(fileHandler5.queue);
                break;
            case 24:
                FileHandler fileHandler6 = (FileHandler) target;
                TaskQueue taskQueue6 = fileHandler6.queue;
                AdMessage adMessage24 = (AdMessage) argument;
                taskQueue6.getClass();
                String checkPath = adMessage24.data.getString("filepath");
                com.bumptech.glide.d_2.h().getFileManager().flush();
                AlertParams existsResult = new AlertParams();
                try {
                    // result says whether the path exists, and success says whether the check
                    // itself ran, so a missing file replies result false with success true.
                    JsonUtils.putBoolean(existsResult, "result", new File(checkPath).exists());
                    JsonUtils.putBoolean(existsResult, "success", true);
                    adMessage24.reply(existsResult).send();
                } catch (Exception e11) {
                    JsonUtils.putBoolean(existsResult, "result", false);
                    JsonUtils.putBoolean(existsResult, "success", false);
                    adMessage24.reply(existsResult).send();
                    e11.printStackTrace();
                }
                TaskQueue.release(fileHandler6.queue);
                break;
            case 25:
                FileHandler fileHandler7 = (FileHandler) target;
                TaskQueue taskQueue7 = fileHandler7.queue;
                AdMessage adMessage7 = (AdMessage) argument;
                taskQueue7.getClass();
                AlertParams readParams = adMessage7.data;
                String sourcePath = readParams.getString("filepath");
                com.bumptech.glide.d_2.h().getFileManager().flush();
                AlertParams readFileResult = new AlertParams();
                try {
                    // offset, size, gunzip and output_filepath are read inside the try, so an
                    // IOException from here on still produces a reply.
                    int offset = readParams.getInt("offset");
                    int size = readParams.getInt("size");
                    boolean gunzip = readParams.getBoolean("gunzip");
                    String outputPath = readParams.getString("output_filepath");
                    // The FileInputStream is wrapped in RangeInputStream with the request's offset
                    // and size. When gunzip is set, that stream is further wrapped in a
                    // GZIPInputStream with a 1024-byte buffer, so every size reported below counts
                    // decompressed bytes.
                    InputStream inputStream = new RangeInputStream(new FileInputStream(sourcePath), offset, size);
                    if (gunzip) {
                        inputStream = new GZIPInputStream(inputStream, 1024);
                    }
                    // An empty output_filepath returns the bytes inline under data. Any other path
                    // copies them to that file and returns only the byte count.
                    if (outputPath.equals("")) {
                        String string = "ISO-8859-1";

                        // ISO-8859-1 maps each byte to exactly one char, so binary data survives,
                        // sb.length() equals the number of bytes read, and decoding each chunk
                        // separately cannot split a character. available() only sizes the
                        // builder's first allocation.
                        StringBuilder sb = new StringBuilder(inputStream.available());
                        byte[] bytes = new byte[1024];
                        while (true) {
                            // Reads in 1024-byte chunks until read returns -1; a 2500-byte stream
                            // arrives as 1024, 1024 and 452.
                            int read = inputStream.read(bytes, 0, 1024);
                            if (read < 0) {
                                break;
                            } else {
                                sb.append(new String(bytes, 0, read, string));
                            }
                        }
                        JsonUtils.putInt(sb.length(), readFileResult, "size");
                        JsonUtils.putString(readFileResult, "data", sb.toString());
                    } else {
                        FileOutputStream fileOutputStream = new FileOutputStream(outputPath);
                        byte[] bytes2 = new byte[1024];
                        int total = 0;
                        while (true) {
                            int read2 = inputStream.read(bytes2, 0, 1024);
                            if (read2 < 0) {
                                break;
                            }
                            fileOutputStream.write(bytes2, 0, read2);
                            // total sums each chunk actually written, so for the 2500-byte example
                            // the reply reports size 2500.
                            total += read2;
                        }
                        fileOutputStream.close();
                        JsonUtils.putInt(total, readFileResult, "size");
                    }
                    inputStream.close();
                    JsonUtils.putBoolean(readFileResult, "success", true);
                    adMessage7.reply(readFileResult).send();
                } catch (IOException e13) {
                    JsonUtils.putBoolean(readFileResult, "success", false);
                    adMessage7.reply(readFileResult).send();
                } catch (OutOfMemoryError e14) {
                    // Running out of memory, for example on a large inline read, logs a message,
                    // calls disable() on the context, and still replies success false.
                    com.bumptech.glide.d_2.h().getLogger().log(0, 0, "Out of memory error - disabling AdColony.", false);
                    com.bumptech.glide.d_2.h().disable();
                    JsonUtils.putBoolean(readFileResult, "success", false);
                    adMessage7.reply(readFileResult).send();
                }
                TaskQueue.release(fileHandler7.queue);
                break;
            case 26:
                FileHandler fileHandler8 = (FileHandler) target;
                TaskQueue taskQueue8 = fileHandler8.queue;
                AdMessage adMessage8 = (AdMessage) argument;
                taskQueue8.getClass();
                AlertParams bundleParams = adMessage8.data;
                String targetDir = bundleParams.getString("filepath");
                String bundlePath = bundleParams.getString("bundle_path");
                JsonArray bundleFilenames = JsonUtils.getArray(bundleParams, "bundle_filenames");
                com.bumptech.glide.d_2.h().getFileManager().flush();
                AlertParams unpackResult = new AlertParams();
                try {
                    File file2 = new File(bundlePath);
                    // RandomAccessFile.readInt is big-endian. The first header int is skipped, and
                    // the second gives the number of files in the bundle.
                    RandomAccessFile bundleFile = new RandomAccessFile(file2, "r");
                    byte[] nameBuffer = new byte[32];
                    bundleFile.readInt();
                    int fileCount = bundleFile.readInt();
                    JsonArray fileSizes = new JsonArray(20, 0);
                    byte[] copyBuffer = new byte[1024];
                    int index = 0;
                    while (true) {
                        if (index < fileCount) {
                            // entries are 44 bytes each and follow an 8-byte bundle header
                            bundleFile.seek((index * 44) + 8);
                            // Each table entry is 32 name bytes, one skipped int, then the data
                            // offset and size. The name bytes are read only to step past them,
                            // since output names come from bundle_filenames.
                            bundleFile.read(nameBuffer);
                            bundleFile.readInt();
                            int entryOffset = bundleFile.readInt();
                            int entrySize = bundleFile.readInt();
                            // Sizes are collected in table order into file_sizes, which is added
                            // to the reply only after every entry has been written.
                            fileSizes.addInt(entrySize);
                            String entryPath;
                            try {
                                // The output path is targetDir plus the filename at the same
                                // index, joined by concatenation, so targetDir needs its trailing
                                // separator.
                                entryPath = targetDir + ((JSONArray) bundleFilenames.array).get(index);
                            } catch (JSONException e) {
                                String concat10 = "Couldn't extract file name at index " + index + " unpacking ad unit bundle at " + bundlePath;
                                com.bumptech.glide.d_2.h().getLogger().log(0, 0, concat10, false);
                                JsonUtils.putBoolean(unpackResult, "success", false);
                                bundleFile.close();
                                // A missing filename logs, marks success false and closes the
                                // bundle. This break leaves only the while loop, so the reply
                                // below is still sent, and the bundle file is not deleted.
                                break;
                            }
                            bundleFile.seek(entryOffset);
                            FileOutputStream fos = new FileOutputStream(entryPath);
                            // An entry is copied in whole 1024-byte chunks and then the remainder:
                            // a size of 2500 gives 2 chunks and a remainder of 452. A size that is
                            // an exact multiple of 1024 ends with a zero-length read and write.
                            int remainder = entrySize % 1024;
                            int chunks = entrySize / 1024;
                            for (int j = 0; j < chunks; j++) {
                                bundleFile.read(copyBuffer, 0, 1024);
                                fos.write(copyBuffer, 0, 1024);
                            }
                            bundleFile.read(copyBuffer, 0, remainder);
                            fos.write(copyBuffer, 0, remainder);
                            fos.close();
                            index++;
                            continue;
                        }
                        // After the last entry the bundle is closed and then deleted, so a
                        // successful unpack consumes the bundle file.
                        bundleFile.close();
                        file2.delete();
                        JsonUtils.putBoolean(unpackResult, "success", true);
                        JsonUtils.putArray(unpackResult, "file_sizes", fileSizes);
                        break;
                    }
                    adMessage8.reply(unpackResult).send();
                } catch (IOException e20) {
                    // Any IOException, such as a bundle that cannot be opened, passes a message
                    // with the bundle path to f_2.s and replies success false.
                    androidx.activity.f_2.s(0, 0, androidx.activity.f_2.m("Failed to find or open ad unit bundle at path: ", bundlePath), true);
                    JsonUtils.putBoolean(unpackResult, "success", false);
                    adMessage8.reply(unpackResult).send();
                } catch (OutOfMemoryError e21) {
                    com.bumptech.glide.d_2.h().getLogger().log(0, 0, "Out of memory error - disabling AdColony.", false);
                    com.bumptech.glide.d_2.h().disable();
                    JsonUtils.putBoolean(unpackResult, "success", false);
                    adMessage8.reply(unpackResult).send();
                }
                TaskQueue.release(fileHandler8.queue);
                break;
            case 27:
                FileHandler fileHandler9 = (FileHandler) target;
                TaskQueue taskQueue9 = fileHandler9.queue;
                AdMessage adMessage9 = (AdMessage) argument;
                taskQueue9.getClass();
                String filename5 = adMessage9.data.getString("filepath");
                com.bumptech.glide.d_2.h().getFileManager().flush();
                AlertParams alertParams55 = new AlertParams();
                try {
                    // mkdir creates one level only and returns false when the directory already
                    // exists or its parent is missing; both cases reply success false.
                    if (new File(filename5).mkdir()) {
                        JsonUtils.putBoolean(alertParams55, "success", true);
                        adMessage9.reply(alertParams55).send();
                    } else {
                        JsonUtils.putBoolean(alertParams55, "success", false);
                        adMessage9.reply(alertParams55).send();
                    }
                } catch (Exception e23) {
                    JsonUtils.putBoolean(alertParams55, "success", false);
                    adMessage9.reply(alertParams55).send();
                }
                // The queue is released whichever of the three reply paths above was taken.
                TaskQueue.release(fileHandler9.queue);
                break;
        }
    }
}
