/*
 * One adapter class plays many unrelated roles, chosen by the kind passed at construction and by
 * the delegate object it holds. Most methods cast delegate to the type their role needs, so a
 * method must be called only on an instance built for that role. The roles include menu hover and
 * selection forwarding, WebView redirect interception for an ad web module, controller checksum
 * checking and launch completion, proxying a WebView provider factory, copying streams to files
 * with a pooled buffer, building content-URI and asset fetchers and loaders, reading font weight
 * and italic flags, and parsing JavaScript messages that start or finish sessions. The delegate is
 * the only per-instance state the methods share.
 */
package app.device;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.activity.f_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.a4_2;
import androidx.appcompat.widget.j2_2;
import androidx.appcompat.widget.k1_2;
import androidx.appcompat.widget.p_2;
import androidx.fragment.app.i0_2;

import com.bumptech.glide.load.data.k_2;
import com.google.android.gms.internal.ads.ai0;
import com.google.android.gms.internal.ads.c00;
import com.google.android.gms.internal.ads.hu0;
import com.google.android.gms.internal.ads.ju0;
import com.google.android.gms.internal.ads.nu0;
import com.google.android.gms.internal.ads.vv0;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import compat.TaskCallback;
import compat.MenuDelegate;

import ads.AdContainer;
import ads.AdContext;
import ads.AdLogger;
import ads.AdMediaRequest;
import ads.AdMessage;
import ads.AdModuleBase;
import ads.AdModuleHolder;
import ads.AdObject;
import ads.AdOptions;
import ads.AdSettingsFlags;
import ads.AdTrigger;
import ads.AdUtils;
import ads.AdWebModule;
import ads.AlertParams;
import ads.ZoneTask;

import lazy.LazyProvider;
import lazy.LazyValue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import menu.MenuEntry;
import menu.MenuItemRef;
import menu.MenuListener;
import menu.MenuModel;
import menu.MenuRunnable;
import menu.MenuState;

import model.AssetFetcherFactory;
import model.AssetLoader;
import model.ContentUriLoader;
import model.Loader;
import model.LoaderFactory;
import model.MultiLoaderFactory;
import model.UriFetcherFactory;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import ids.AdIdentifier;

import webkitcompat.FeatureFlags;
import webkitcompat.PeerHandle;
import webkitcompat.PeerRequest;
import webkitcompat.ProviderFactory;

import json.JsonUtils;

import registry.AdRegistry;

import recorder.RedirectRecorder;

import callback.CallbackWrapper;

import timer.TimerRegistry;

import analytics.AnalyticsInitializer;

import insets.ApiLevel30;
import insets.ApiLevel29;
import insets.ApiLevel0;

import pool.BufferPool;
import encoding.DataEncoder;
import encoding.EncodeOptions;
import provider.InstanceFactory;
import font.FontInfo;
import graphics.StyleExtractor;
import boundary.ProxyFactory;
import pairs.ValuePair;
import source.SourceConfig;
import composite.CompositeEntry;
import peer.SessionPeerFactory;

public final class WebViewProviderAdapter implements k1_2, j2_2, MenuListener, StyleExtractor,
        WebMessageListenerBoundaryInterface, ProviderFactory, AdTrigger, InstanceFactory, LoaderFactory,
        AssetFetcherFactory, DataEncoder, UriFetcherFactory {
    /**
     * Shared instance slot; volatile so a value written on one thread is seen by readers on other
     * threads.
     */
    public static volatile WebViewProviderAdapter instance;
    /**
     * Fixed at construction; the switches in reportModuleState, onMenuItemSelected,
     * onMenuModeChange and build branch on it.
     */
    public final int kind;
    /**
     * Role-specific backing object; each method casts it to the type its role expects, so a
     * mismatch with the kind throws ClassCastException.
     */
    public Object delegate;

    // The kind selects which delegate object backs this instance.
    public WebViewProviderAdapter(int kind) {
        this.kind = kind;
        // Kinds 2, 7, 11, 18 and 22 get a specific fresh delegate; any other kind passed to this
        // constructor gets an empty HashSet, which getAll exposes.
        switch (kind) {
            case 2:
                this.delegate = new ArrayDeque();
                return;
            case 7:
                this.delegate = new TimerRegistry();
                return;
            case 11:
                // Picks the newest implementation the running API level allows: one for 30 and up,
                // one for 29, and a fallback for anything older.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 30) {
                    this.delegate = new ApiLevel30();
                    return;
                } else if (sdkInt >= 29) {
                    this.delegate = new ApiLevel29();
                    return;
                } else {
                    this.delegate = new ApiLevel0();
                    return;
                }
            case 18:
                this.delegate = new StringBuilder();
                return;
            case 22:
                this.delegate = new LazyValue(AnalyticsInitializer.INSTANCE);
                return;
            default:
                this.delegate = new HashSet();
                return;
        }
    }

    /**
     * Accepts only URLs that start with data:image and whose header before the first comma ends in
     * ;base64. For "data:image/png;base64,AAAA" the header "data:image/png;base64" passes and the
     * text after the comma is Base64-decoded with default flags into an in-memory stream. Any
     * other input throws IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeImageDataUrl(String url) {
        if (!url.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 44 is the character code of ',', so this finds the first comma, which separates the
        // header from the payload.
        int index = url.indexOf(44);
        if (index == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        } else if (!url.substring(0, index).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        } else {
            return new ByteArrayInputStream(Base64.decode(url.substring(index + 1), 0));
        }
    }

    /**
     * Hover handler. It clears every pending callback on the state's handler, then finds the entry
     * that owns menu. It schedules a MenuRunnable that carries the following entry, or null when
     * menu is the last entry, to run 200 ms later.
     */
    @Override
    public final void a(MenuModel menu, MenuItemRef item) {
        Handler handler = ((MenuState) this.delegate).handler;
        handler.removeCallbacksAndMessages(null);
        int size = ((MenuState) this.delegate).entries.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (menu == ((MenuEntry) ((MenuState) this.delegate).entries.get(i)).menu) {
                index = i;
                break;
            }
        }
        // If menu is not in the list, nothing is scheduled, but the earlier callbacks have already
        // been cleared.
        if (index == -1) {
            return;
        }
        // With entries [A, B] and menu A, index becomes 1 and next is B; with menu B, index
        // becomes 2 and next is null.
        index++;
        MenuEntry next = index < ((MenuState) this.delegate).entries.size()
                ? (MenuEntry) ((MenuState) this.delegate).entries.get(index)
                : null;
        // The runnable is posted with menu as its token, which lets d cancel only this menu's
        // pending runnable.
        MenuRunnable runnable = new MenuRunnable(this, next, item, menu, 0);
        // Switches the open submenu after a short hover delay.
        long time = SystemClock.uptimeMillis() + 200L;
        ((MenuState) this.delegate).handler.postAtTime(runnable, menu, time);
    }

    /**
     * Takes over only main-frame navigations, and only once the ad web module is initialized. In
     * that case it returns true even when no URL can be found. It returns false otherwise,
     * including for a null request, so the WebView loads the page itself.
     */
    public final boolean shouldOverrideUrlLoading(WebResourceRequest webResourceRequest) {
        Uri uri;
        boolean moduleInitialized = ((AdWebModule) this.delegate).getModuleInitialized();
        boolean z = false;
        if (moduleInitialized) {
            if (webResourceRequest != null) {
                z = webResourceRequest.isForMainFrame();
            }
            if (z) {
                // The module's stored redirect URL wins; the request's own URL is used only when
                // no redirect URL is stored.
                String redirectUrl = AdWebModule.getRedirectUrl((AdWebModule) this.delegate);
                if (redirectUrl == null) {
                    uri = null;
                } else {
                    uri = Uri.parse(redirectUrl);
                }
                if (uri == null) {
                    uri = webResourceRequest.getUrl();
                }
                if (uri != null) {
                    // Opens the URL outside the WebView with a VIEW intent. It then sends a
                    // WebView.redirect_detected message to the parent container, or to id 0 when
                    // there is no parent, and records both a redirect and a verification for the
                    // ad session.
                    AdUtils.launchIntent(new Intent("android.intent.action.VIEW", uri), false);
                    AlertParams params = new AlertParams();
                    AdModuleBase adModule = (AdWebModule) this.delegate;
                    JsonUtils.putString(params, "url", uri.toString());
                    JsonUtils.putString(params, "ad_session_id", adModule.getAdSessionId());
                    AdContainer adContainer = ((AdWebModule) this.delegate).getParentContainer();
                    new AdMessage(adContainer != null ? adContainer.containerId : 0, params,
                            "WebView.redirect_detected").send();
                    RedirectRecorder recorder = com.bumptech.glide.d_2.h().getRedirectRecorder();
                    AdModuleBase webModule = (AdWebModule) this.delegate;
                    recorder.recordRedirect(webModule.getAdSessionId());
                    recorder.recordVerification(webModule.getAdSessionId());
                } else {
                    // A kind-18 instance is used here only as a StringBuilder holder to build the
                    // log text for a missing URL.
                    WebViewProviderAdapter builder = new WebViewProviderAdapter(18);
                    String text = "shouldOverrideUrlLoading called with null request url, with ad id: "
                            + ((AdWebModule) this.delegate).getAdId();
                    ((StringBuilder) builder.delegate).append(text);
                    f_2.s(0, 0, ((StringBuilder) builder.delegate).toString(), true);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs after the controller download. It hashes the stored controller file with SHA-1 and
     * retries the download on a mismatch, unless checksum skipping is set. Otherwise it launches
     * the controller or completes the launch once the pending ads and views are counted.
     */
    @Override
    public final void onComplete(AdMediaRequest request, AdMessage adMessage, Map map) {
        boolean z = false;
        AdContext adContext = (AdContext) this.delegate;
        String originalChecksum = adContext.controllerSha1;
        Context applicationContext = com.bumptech.glide.d_2.h;
        // Compares the SHA-1 of the downloaded controller file with the expected one.
        if (applicationContext != null) {
            File file = new File(applicationContext.getFilesDir().getAbsolutePath()
                    + "/adc3/7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
            // If there is no application context, or the file does not exist, z stays false, which
            // counts as a mismatch below.
            if (file.exists()) {
                ThreadPoolExecutor threadPoolExecutor = AdUtils.executor;
                try {
                    MessageDigest instance = MessageDigest.getInstance("SHA1");
                    try {
                        InputStream inputStream = new FileInputStream(file);
                        byte[] buffer = new byte[8192];
                        try {
                            // Stops when read returns -1 or 0 and feeds only the filled part of
                            // the buffer into the digest.
                            for (int read = inputStream.read(buffer); read > 0; read = inputStream.read(buffer)) {
                                instance.update(buffer, 0, read);
                            }
                            byte[] sha1Bytes = instance.digest();
                            // BigInteger(1, …) reads the 20 digest bytes as a positive number, and
                            // toString(16) drops leading zeros. So %40s left-pads with spaces,
                            // which are then turned into '0'. A digest whose first byte is 0x0a
                            // gives 39 hex digits and gains one leading '0'.
                            z = originalChecksum.equals(String.format("%40s", new BigInteger(1, sha1Bytes).toString(16))
                                    .replace(' ', '0'));
                        } catch (IOException e) {
                            // A read failure escapes as a RuntimeException, while a failure to
                            // close the stream is only logged.
                            throw new RuntimeException("Unable to process file for MD5", e);
                        } finally {
                            try {
                                inputStream.close();
                            } catch (IOException e2) {
                                f_2.s(0, 0, "Exception on closing MD5 input stream", true);
                            }
                        }
                    } catch (FileNotFoundException e) {
                        AdLogger logger = com.bumptech.glide.d_2.h().getLogger();
                        logger.log(0, 0, "Exception while getting FileInputStream", true);
                    }
                } catch (NoSuchAlgorithmException e) {
                    AdLogger logger = com.bumptech.glide.d_2.h().getLogger();
                    logger.log(0, 0, "Exception while getting Digest", true);
                }
            }
        }
        // A failed or impossible hash counts as a mismatch too, so without the skip flag every
        // such case leads to a retry.
        if (!z && !AdSettingsFlags.skipChecksum) {
            com.bumptech.glide.d_2.h().getLogger().log(0, 1, "Downloaded controller sha1 does not match, retrying.",
                    false);
            adContext.retry();
            return;
        }
        // When the controller is neither launched nor ready, a kind-3 ZoneTask is scheduled on the
        // UI thread.
        if (!adContext.launched && !adContext.controllerReady) {
            AdUtils.runOnUiThread(new ZoneTask(adContext, 3));
        }
        // pendingCount is reset, then counts each ad in state 5 plus every ad view. completeLaunch
        // runs here only when nothing was counted.
        if (adContext.launched && adContext.controllerReady) {
            adContext.pendingCount = 0;
            for (AdOptions adOptions : (Collection<AdOptions>) ((ConcurrentHashMap) adContext.registry.adsById)
                    .values()) {
                if (adOptions.state == 5) {
                    adContext.pendingCount++;
                    CallbackWrapper callbackWrapper = new CallbackWrapper(22, adContext);
                    boolean finished;
                    // The state check and the listener assignment share the ad's lock. If the ad
                    // has already reached state 6, the callback runs at once outside the lock
                    // instead of being stored.
                    synchronized (adOptions) {
                        if (adOptions.state == 6) {
                            finished = true;
                        } else {
                            adOptions.listener = callbackWrapper;
                            finished = false;
                        }
                    }
                    if (finished) {
                        callbackWrapper.invoke();
                    }
                }
            }
            for (AdObject adObject : (Collection<AdObject>) ((Map) adContext.registry.adViewsById).values()) {
                adContext.pendingCount++;
                adObject.setOnDestroyListenerOrCall(new TaskCallback(18, adContext));
            }
            if (adContext.pendingCount == 0) {
                adContext.completeLaunch();
            }
        }
    }

    /**
     * Asks the delegate factory for a raw provider and wraps it in a proxy of the boundary
     * interface.
     */
    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView view) {
        return (WebViewProviderBoundaryInterface) ProxyFactory.castTo(WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(view));
    }

    /**
     * Cancels only the callbacks posted with menu as token, such as the runnable scheduled in a.
     */
    @Override
    public final void d(MenuModel menu, MenuItem item) {
        ((MenuState) this.delegate).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * Copies the input stream into the file using a 64 KiB buffer taken from the pool. It returns
     * true only when the whole stream was written and the file closed. Any IOException gives false
     * and is logged at debug level when StreamEncoder logging is enabled.
     */
    @Override
    public final boolean encode(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        byte[] buffer = (byte[]) ((BufferPool) this.delegate).get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try makes a failed final flush count as failure; the finally
            // block closes again and ignores errors.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // The finally block always runs, so the buffer goes back to the pool whether or not
            // the copy succeeded.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((BufferPool) this.delegate).put(buffer);
        }
        return success;
    }

    /**
     * The delegate must be a ContentResolver; each call returns a new fetcher for the given uri.
     */
    @Override
    public final com.bumptech.glide.load.data.e_2 createDataFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.o_2((ContentResolver) this.delegate, uri);
    }

    /**
     * Reads the weight straight from a FontInfo; any other object type throws ClassCastException.
     */
    @Override
    public final int getWeight(Object obj) {
        return ((FontInfo) obj).weight;
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) ProxyFactory.castTo(StaticsBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    /**
     * Fixed list of features this listener reports about itself; getWebViewFeatures instead asks
     * the delegate factory.
     */
    @Override
    public final String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public final k_2 buildFetcher(AssetManager manager, String path) {
        return new k_2(manager, path, 1);
    }

    @Override
    public final String[] getWebViewFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    @Override
    public final boolean isItalic(Object obj) {
        return ((FontInfo) obj).italic;
    }

    // Reports the module's state: a success reply for kind 19, otherwise the ads to restore.
    public final void reportModuleState() {
        switch (this.kind) {
            case 19:
                // Kind 19 replies only when the delegate is not also an AdSettingsFlags, sending
                // success true with the module id. No reply is sent when there is no originating
                // message.
                if (!((AdModuleHolder) this.delegate instanceof AdSettingsFlags)) {
                    AlertParams params = new AlertParams();
                    AdWebModule webModule = (AdModuleHolder) this.delegate;
                    JsonUtils.putBoolean(params, "success", true);
                    JsonUtils.putInt(webModule.getModuleId(), params, "id");
                    AdMessage message = ((AdModuleHolder) this.delegate).getMessage();
                    if (message != null) {
                        message.reply(params).send();
                    }
                }
                return;
            default:
                // Other kinds act only while the module is not initialized. They put every
                // registered ad whose state is not 4, 5 or 6 into ads_to_restore on the module's
                // info object.
                if (!((AdSettingsFlags) this.delegate).getModuleInitialized()) {
                    CallbackWrapper adsArray = new CallbackWrapper(20, 0);
                    AdRegistry adRegistry = com.bumptech.glide.d_2.h().getAdRegistry();
                    ArrayList list = new ArrayList<>();
                    for (AdOptions adOptions : (Collection<AdOptions>) ((ConcurrentHashMap) adRegistry.adsById)
                            .values()) {
                        int state = adOptions.state;
                        // With ads in states 3 and 5, only the state-3 ad is listed.
                        if (state != 4 && state != 5 && state != 6) {
                            list.add(adOptions);
                        }
                    }
                    for (AdOptions adOptions : (ArrayList<AdOptions>) list) {
                        AlertParams params = new AlertParams();
                        JsonUtils.putString(params, "ad_session_id", adOptions.adSessionId);
                        String adId = adOptions.adId;
                        if (adId == null) {
                            adId = "";
                        }
                        JsonUtils.putString(params, "ad_id", adId);
                        JsonUtils.putString(params, "zone_id", adOptions.zoneId);
                        JsonUtils.putString(params, "ad_request_id", adOptions.adRequestId);
                        adsArray.add(params);
                    }
                    JsonUtils.putArray(((AdSettingsFlags) this.delegate).getInfo(), "ads_to_restore", adsArray);
                }
                return;
        }
    }

    /**
     * Kind 5 treats delegate as an ActionMenuView and asks the Toolbar behind its listener. The
     * item counts as handled when the toolbar's k0 accepts it, or else when the window callback
     * handles it. Any other kind treats delegate as a Toolbar and returns false when it has no s0
     * listener.
     */
    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        switch (this.kind) {
            case 5: {
                p_2 listener = ((ActionMenuView) this.delegate).e0;
                if (listener != null) {
                    Toolbar toolbar = (Toolbar) ((TaskCallback) listener).target;
                    boolean handled;
                    if (toolbar.k0.t()) {
                        handled = true;
                    } else {
                        a4_2 menuCallback = toolbar.m0;
                        handled = menuCallback != null
                                ? ((MenuDelegate) ((CallbackWrapper) menuCallback).target).windowCallback
                                        .onMenuItemSelected(0, item)
                                : false;
                    }
                    if (handled) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                MenuListener menuListener = ((Toolbar) this.delegate).s0;
                return menuListener != null && menuListener.onMenuItemSelected(menu, item);
            }
        }
    }

    /**
     * Builds a CompositeEntry from the delegate pair, with first as the identifier and second as
     * the source config.
     */
    @Override
    public final Object create() {
        ValuePair pair = (ValuePair) this.delegate;
        return new CompositeEntry((AdIdentifier) pair.first, (SourceConfig) pair.second);
    }

    /**
     * Kind 5 only forwards the change to the ActionMenuView's W listener. Other kinds first call
     * s() on each menu provider in the toolbar's k0 list, unless the toolbar presenter's k()
     * returns true. They then forward the change to s0.
     */
    @Override
    public final void onMenuModeChange(MenuModel menu) {
        switch (this.kind) {
            case 5: {
                MenuListener menuListener = ((ActionMenuView) this.delegate).W;
                if (menuListener != null) {
                    menuListener.onMenuModeChange(menu);
                }
                return;
            }
            default: {
                androidx.appcompat.widget.m_2 presenter = ((Toolbar) this.delegate).B.U;
                if (!(presenter != null && presenter.k())) {
                    for (i0_2 menuProvider : (CopyOnWriteArrayList<i0_2>) ((Toolbar) this.delegate).k0.D) {
                        menuProvider.a.s();
                    }
                }
                MenuListener menuListener = ((Toolbar) this.delegate).s0;
                if (menuListener != null) {
                    menuListener.onMenuModeChange(menu);
                }
                return;
            }
        }
    }

    /**
     * Turns the boundary message into a vv0 that holds the payload and wrapped ports. It then
     * parses the payload as JSON shaped like {"method": …, "data": {"adSessionId": …}} to start or
     * finish a session in the delegate's session store.
     */
    @Override
    public final void onPostMessage(WebView view, InvocationHandler handler, Uri uri, boolean z,
            InvocationHandler replyHandler) {
        WebMessageBoundaryInterface message = (WebMessageBoundaryInterface) ProxyFactory
                .castTo(WebMessageBoundaryInterface.class, handler);
        InvocationHandler[] ports = message.getPorts();
        CallbackWrapper[] portWrappers = new CallbackWrapper[ports.length];
        // Each native port is wrapped one to one, so portWrappers keeps the order and length of
        // ports.
        for (int i = 0; i < ports.length; i++) {
            portWrappers[i] = new CallbackWrapper(ports[i]);
        }
        vv0 compatMessage;
        // With array-buffer support, the payload type decides: 0 is read as a string, 1 as an
        // array buffer, and any other type drops the message. Without that support, the data is
        // read as a string.
        if (FeatureFlags.MESSAGE_ARRAY_BUFFER.isSupported()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface) ProxyFactory
                    .castTo(WebMessagePayloadBoundaryInterface.class, message.getMessagePayload());
            int type = payload.getType();
            if (type == 0) {
                compatMessage = new vv0(payload.getAsString(), portWrappers);
            } else if (type == 1) {
                compatMessage = new vv0(payload.getAsArrayBuffer(), portWrappers);
            } else {
                compatMessage = null;
            }
        } else {
            compatMessage = new vv0(message.getData(), portWrappers);
        }
        if (compatMessage != null) {
            IsomorphicObjectBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface) ProxyFactory
                    .castTo(JsReplyProxyBoundaryInterface.class, replyHandler);
            PeerHandle peer = (PeerHandle) replyProxy.getOrCreatePeer(new PeerRequest(0, replyProxy));
            c00 sessionService = (c00) this.delegate;
            // Only string payloads are accepted; an array-buffer message throws
            // IllegalStateException naming the type it received.
            if (compatMessage.B != 0) {
                int type = compatMessage.B;
                throw new IllegalStateException(new StringBuilder("Wrong data accessor type detected. ")
                        .append(type != 0 ? type != 1 ? "Unknown" : "ArrayBuffer" : "String")
                        .append(" expected, but got ").append("String").toString());
            }
            String data = (String) compatMessage.D;
            try {
                JSONObject object = new JSONObject(data);
                String method = object.getString("method");
                String adSessionId = object.getJSONObject("data").getString("adSessionId");
                // startSession passes the id to nu0.a. finishSession calls a() on the stored
                // session and removes it, and does nothing for an unknown id. Any other method
                // only reads hu0.a.
                if (method.equals("startSession")) {
                    nu0.a((nu0) sessionService.C, adSessionId);
                } else if (method.equals("finishSession")) {
                    nu0 sessions = (nu0) sessionService.C;
                    ju0 session = (ju0) sessions.c.get(adSessionId);
                    if (session != null) {
                        session.a();
                        sessions.c.remove(adSessionId);
                    }
                } else {
                    hu0.a.booleanValue();
                }
            } catch (JSONException e) {
                m3_2.M("Error parsing JS message in JavaScriptSessionService.", e);
            }
        }
    }

    public final TimerRegistry getTimerRegistry() {
        return (TimerRegistry) this.delegate;
    }

    /**
     * Resolves the lazy delegate created for kind 22; calling this on an instance of another kind
     * throws ClassCastException.
     */
    public final FirebaseAnalytics getAnalytics() {
        return (FirebaseAnalytics) ((LazyProvider) this.delegate).getValue();
    }

    /**
     * Kind 25 builds an asset loader over the AssetManager delegate, and any other kind builds a
     * content-URI loader. Both get this adapter as their fetcher factory.
     */
    @Override
    public final Loader build(MultiLoaderFactory multiFactory) {
        switch (this.kind) {
            case 25:
                return new AssetLoader((AssetManager) this.delegate, this);
            default:
                return new ContentUriLoader(this);
        }
    }

    /**
     * Returns a read-only view, not a copy, of the delegate set. The lock covers only creating the
     * view, so later reads through it see later changes without taking that lock.
     */
    public final Set getAll() {
        synchronized ((Set) this.delegate) {
            return Collections.unmodifiableSet((Set) this.delegate);
        }
    }

    /**
     * Used for kinds whose delegate is built by the caller, such as 5, 19 or 25. The object passed
     * must be the type that kind's methods cast to.
     */
    public WebViewProviderAdapter(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Fixes the kind at 27, with a SessionPeerFactory delegate that holds this adapter.
     */
    public WebViewProviderAdapter(ai0 params) {
        this.kind = 27;
        this.delegate = new SessionPeerFactory(this);
    }
}
