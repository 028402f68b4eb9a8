/*
 * Gathers defaults for many unrelated interfaces: mostly empty callbacks, identity pass-throughs
 * and constant answers, plus a few working helpers. Those helpers read a system property and force
 * a View display-list rebuild through reflection, and hook lifecycle dispatch into an activity.
 * They also turn an action and its arguments into a JavaScript call for a WebView, register report
 * payload encoders, allocate bitmaps, look up locales, and build a remembered interaction
 * indicator through a group composer. The class has no instance fields, so results depend only on
 * arguments and static state.
 */
package app.layout;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.l2_2;
import androidx.lifecycle.x0_2;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.BreakIterator;
import java.util.List;
import java.util.Locale;

import core.OmidInitializer;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import app.sudoku.Indicator;
import app.sudoku.DrawListener;

import scaling.FloatTransform;

public class WebViewBridge implements ReusePolicy, handlers.EventHandler, database.OpenHelperFactory, locals.LocalReader,
        bitmaps.BitmapRecycler, coroutine.context.ContextCallbacks, loaders.LoaderFactory, callbacks.StateCallbacks,
        Indicator, DrawListener, lookup.StringResolver, FloatTransform, transcode.Transcoder, app.player.PlayerCallbacks,
        slots.SlotListener, localization.LocaleProvider {
    /**
     * Separate instances of one field-less class; they behave alike and differ only by identity.
     */
    public static final WebViewBridge INSTANCE_X = new WebViewBridge();
    public static final WebViewBridge INSTANCE_Y = new WebViewBridge();
    public static final WebViewBridge INSTANCE_B = new WebViewBridge();
    public static final WebViewBridge INSTANCE_C = new WebViewBridge();
    public static final WebViewBridge INSTANCE_D = new WebViewBridge();
    public static final WebViewBridge INSTANCE_E = new WebViewBridge();
    public static final WebViewBridge INSTANCE_F = new WebViewBridge();
    public static final WebViewBridge INSTANCE_G = new WebViewBridge();
    public static final WebViewBridge INSTANCE_H = new WebViewBridge();
    public static final modifier.BiasPoint NEG_ONE_NEG_ONE = new modifier.BiasPoint(-1.0f, -1.0f);
    public static final modifier.BiasPoint NEG_ONE_ZERO = new modifier.BiasPoint(-1.0f, 0.0f);
    public static final modifier.BiasPoint ZERO_ZERO = new modifier.BiasPoint(0.0f, 0.0f);
    public static final modifier.BiasPoint ONE_ONE = new modifier.BiasPoint(1.0f, 1.0f);
    public static final modifier.HorizontalBias NEG_ONE_FLOAT = new modifier.HorizontalBias(-1.0f);
    public static final modifier.HorizontalBias ZERO_FLOAT = new modifier.HorizontalBias(0.0f);
    public static final modifier.VerticalBias NEG_ONE_DIM = new modifier.VerticalBias(-1.0f);
    public static final modifier.VerticalBias ZERO_DIM = new modifier.VerticalBias(0.0f);
    public static final WebViewBridge INSTANCE_Q = new WebViewBridge();
    public static final WebViewBridge INSTANCE_R = new WebViewBridge();
    public static final WebViewBridge INSTANCE_S = new WebViewBridge();
    public static final WebViewBridge INSTANCE_T = new WebViewBridge();
    /**
     * Zero-length array that getEntries returns; one shared instance works because it has no
     * elements to change.
     */
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final WebViewBridge INSTANCE_V = new WebViewBridge();
    public static final WebViewBridge INSTANCE_W = new WebViewBridge();

    public WebViewBridge() {}

    /**
     * The context is only dereferenced, so a null context throws NullPointerException; nothing is
     * stored.
     */
    public WebViewBridge(Context context) {
        context.getApplicationContext();
    }

    public static final boolean isLayoutDebugEnabled() {
        Class cachedClass = AndroidComposeView.Q0;
        boolean enabled = false;
        try {
            // The first call looks up SystemProperties.getBoolean by reflection and caches the
            // class and method in AndroidComposeView; later calls reuse them. If forName succeeds
            // but the method lookup throws, the class stays cached with no method, so every later
            // call skips the lookup and returns false.
            if (AndroidComposeView.Q0 == null) {
                AndroidComposeView.R0 = (AndroidComposeView.Q0 = Class.forName("android.os.SystemProperties"))
                        .getDeclaredMethod("getBoolean", String.class, boolean.class);
            }
            Method method = AndroidComposeView.R0;
            Boolean value = null;
            Object result;
            if (method != null) {
                // Reads the debug.layout property with false as the fallback; a null or
                // non-Boolean result leaves enabled false.
                result = method.invoke(null, "debug.layout", Boolean.FALSE);
            } else {
                result = null;
            }
            if (result instanceof Boolean) {
                value = (Boolean) result;
            }
            if (value != null) {
                enabled = value;
            }
        } catch (Exception e) {
            // system property not reachable: treated as disabled
        }
        return enabled;
    }

    // absolute area of the triangle given as x1, y1, x2, y2, x3, y3
    public static float triangleArea(float[] points) {
        float x1 = points[0];
        float y1 = points[1];
        float x2 = points[2];
        float y2 = points[3];
        float x3 = points[4];
        float y3 = points[5];
        // Shoelace formula: half the signed cross-product sum. For (0,0), (4,0), (0,3) the sum is
        // 4*3 = 12, giving 6. Listing the same points clockwise gives -6, which the next line
        // flips. Collinear points give 0, and an array with fewer than six entries throws
        // ArrayIndexOutOfBoundsException.
        float area = (x2 * y3 + (y1 * x3 + x1 * y2) - y2 * x3 - y1 * x2 - x1 * y3) * 0.5F;
        return area < 0.0F ? -area : area;
    }

    public static void dispatchEvent(Activity activity, androidx.lifecycle.u_2 event) {
        core.Coroutines.requireParam(activity, "activity");
        core.Coroutines.requireParam(event, "event");
        // Activities that are not b0_2 instances are ignored. The instanceof test on the result of
        // j() is false for null, so only a non-null result gets the event through D.
        if (activity instanceof androidx.lifecycle.b0_2) {
            androidx.lifecycle.d0_2 lifecycle = ((androidx.lifecycle.b0_2) activity).j();
            if (lifecycle instanceof androidx.lifecycle.d0_2) {
                lifecycle.D(event);
            }
        }
    }

    public static void registerLifecycleCallbacks(Activity activity) {
        core.Coroutines.requireParam(activity, "activity");
        // On API 29 and above, a new x0_2 is registered as activity lifecycle callbacks on every
        // call; only the fragment step below checks for an earlier call.
        if (Build.VERSION.SDK_INT >= 29) {
            x0_2.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new x0_2());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup keeps a repeated call from adding a second y0_2 fragment.
        // executePendingTransactions runs the commit at once, so the fragment can already be found
        // by tag when this method returns.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction()
                    .add(new androidx.lifecycle.y0_2(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")
                    .commit();
            fragmentManager.executePendingTransactions();
        }
    }

    // looks up the hidden View members once via reflection, then forces a display list rebuild
    public static void updateDisplayList(View view) {
        core.Coroutines.requireParam(view, "view");
        try {
            // S is set before the lookup, so a lookup that throws is never retried; Q and R keep
            // whatever was assigned, and the null checks below skip any that stayed null.
            if (!l2_2.S) {
                l2_2.S = true;
                Field declaredField;
                // Below API 28 the members are looked up directly. From 28 on,
                // Class.getDeclaredMethod and getDeclaredField are themselves invoked by
                // reflection, with View.class as the receiver.
                if (Build.VERSION.SDK_INT < 28) {
                    l2_2.Q = View.class.getDeclaredMethod("updateDisplayListIfDirty");
                    declaredField = View.class.getDeclaredField("mRecreateDisplayList");
                } else {
                    l2_2.Q = (Method) Class.class
                            .getDeclaredMethod("getDeclaredMethod", String.class, new Class[0].getClass())
                            .invoke(View.class, "updateDisplayListIfDirty", new Class[0]);
                    declaredField = (Field) Class.class.getDeclaredMethod("getDeclaredField", String.class)
                            .invoke(View.class, "mRecreateDisplayList");
                }
                l2_2.R = declaredField;
                AccessibleObject methodObject = l2_2.Q;
                if (methodObject != null) {
                    methodObject.setAccessible(true);
                }
                AccessibleObject fieldObject = l2_2.R;
                if (fieldObject != null) {
                    fieldObject.setAccessible(true);
                }
            }
            // The field is set to true on the view before Q is invoked, so the invoked method runs
            // with that flag already set.
            Field field = l2_2.R;
            if (field != null) {
                field.setBoolean(view, true);
            }
            Method method = l2_2.Q;
            if (method != null) {
                method.invoke(view);
            }
        } catch (Throwable e) {
            l2_2.T = true;
        }
    }

    /**
     * Empty callback bodies here and further down ignore every notification they receive.
     */
    @Override
    public void onDimensionsChanged(int i, int i2) {}

    @Override
    public boolean areCompatible(Object value, Object state) {
        // No two values are treated as compatible, whatever the arguments.
        return false;
    }

    @Override
    public void onReset() {}

    @Override
    public void onStateChanged(int i) {}

    /**
     * Builds an InteractionIndicator from pressed, hovered and focused state kept in the
     * composer's remembered slots. Hovered and focused each get a Boolean state created once, plus
     * a collector effect launched against interactionSource. Eight startGroup calls are matched by
     * eight endGroup calls, nested so that the outermost group closes last.
     */
    @Override
    public DrawListener rememberInstance(interaction.InteractionStream interactionSource, state.snapshot.GroupComposer composerArg) {
        core.Coroutines.requireParam(interactionSource, "interactionSource");
        state.snapshot.GroupComposerImpl composer = (state.snapshot.GroupComposerImpl) composerArg;
        composer.startGroup(1683566979);
        statevalue.ValueHolder isPressed = com.bumptech.glide.e_2.o(interactionSource, composer, 0);
        composer.startGroup(1206586544);
        composer.startGroup(-492369756);
        Object hovered = composer.rememberedValue();
        sentinel.EmptyMarker empty = composition.CompositionConstants.EMPTY;
        // The EMPTY marker means nothing has been remembered yet, so a new false state is created
        // and stored once; later passes read the same holder back.
        if (hovered == empty) {
            Object created = OmidInitializer.newState(Boolean.FALSE);
            composer.updateRememberedValue(created);
            hovered = created;
        }
        composer.endGroup(false);
        statevalue.ValueHolder isHovered = (statevalue.ValueHolder) hovered;
        composer.startGroup(511388516);
        // The bitwise | runs both changed calls on every pass, where || would skip the second once
        // the first is true. A new collector replaces the remembered one when either the source or
        // the state holder has changed.
        boolean hoverInvalid = composer.changed(interactionSource) | composer.changed(isHovered);
        Object hoverEffect = composer.rememberedValue();
        if (hoverInvalid || hoverEffect == empty) {
            Object created = new interaction.HoverCollector(interactionSource, isHovered, null);
            composer.updateRememberedValue(created);
            hoverEffect = created;
        }
        composer.endGroup(false);
        effects.Effects.launch(interactionSource, (functions.PairFunction) hoverEffect, composer);
        composer.endGroup(false);
        composer.startGroup(-1805515472);
        composer.startGroup(-492369756);
        Object focused = composer.rememberedValue();
        if (focused == empty) {
            Object created = OmidInitializer.newState(Boolean.FALSE);
            composer.updateRememberedValue(created);
            focused = created;
        }
        composer.endGroup(false);
        statevalue.ValueHolder isFocused = (statevalue.ValueHolder) focused;
        composer.startGroup(511388516);
        boolean focusInvalid = composer.changed(interactionSource) | composer.changed(isFocused);
        Object focusEffect = composer.rememberedValue();
        if (focusInvalid || focusEffect == empty) {
            Object created = new interaction.FocusCollector(interactionSource, isFocused, null);
            composer.updateRememberedValue(created);
            focusEffect = created;
        }
        composer.endGroup(false);
        effects.Effects.launch(interactionSource, (functions.PairFunction) focusEffect, composer);
        composer.endGroup(false);
        composer.startGroup(1157296644);
        // Only a new interactionSource rebuilds the indicator; state changes reach it through the
        // holders it already references.
        boolean sourceInvalid = composer.changed(interactionSource);
        Object indicator = composer.rememberedValue();
        if (sourceInvalid || indicator == empty) {
            Object created = new app.sudoku.InteractionIndicator(isPressed, isHovered, isFocused);
            composer.updateRememberedValue(created);
            indicator = created;
        }
        composer.endGroup(false);
        app.sudoku.InteractionIndicator interactionState = (app.sudoku.InteractionIndicator) indicator;
        composer.endGroup(false);
        return interactionState;
    }

    /**
     * Each call invokes the local's defaultFactory again, and no value is cached here.
     */
    @Override
    public Object readLocal(locals.ProvidableLocal local) {
        core.Coroutines.requireParam(local, "<this>");
        return local.defaultFactory.create();
    }

    @Override
    public localization.PlatformLocale parseLanguageTag(String languageTag) {
        core.Coroutines.requireParam(languageTag, "languageTag");
        // Locale.forLanguageTag does not reject malformed tags. It ignores the first ill-formed
        // subtag and all that follow, so en-US yields English (United States).
        Locale locale = Locale.forLanguageTag(languageTag);
        core.Coroutines.requireValue(locale, "forLanguageTag(languageTag)");
        return new localization.PlatformLocale(locale);
    }

    /**
     * Builds a javascript: URL that calls action on the page's omidBridge object only if that
     * object is defined, then loads it into webView. For action act with arguments ("x", 3, null)
     * the command is javascript: if(window.omidBridge!==undefined){omidBridge.act("x",3,"")}. A
     * null args array throws NullPointerException.
     */
    public void executeJs(WebView webView, String action, Object... args) {
        if (webView != null) {
            StringBuilder sb = new StringBuilder(128);
            sb.append("javascript: if(window.omidBridge!==undefined){omidBridge.")
                    .append(action)
                    .append("(");
            if (args.length > 0) {
                for (Object arg : args) {
                    // A null argument becomes an empty quoted string, and a non-String value is
                    // appended through toString without quotes. A String starting with { goes in
                    // as written; any other String is wrapped in double quotes with no escaping.
                    if (arg == null) {
                        sb.append('"').append('"');
                    } else if (!(arg instanceof String)) {
                        sb.append(arg);
                    } else {
                        String str = arg.toString();
                        if (!str.startsWith("{")) {
                            sb.append('"');
                            sb.append(str);
                            sb.append('"');
                        } else {
                            sb.append(str);
                        }
                    }
                    sb.append(",");
                }
                // Each argument is followed by a comma, and this removes the last one; with no
                // arguments the list stays empty, giving ().
                sb.setLength(sb.length() - 1);
            }
            sb.append(")}");
            final String enclosedJsCommand = sb.toString();
            Handler handler = webView.getHandler();
            // Loads directly when the view has no Handler or the caller already runs on that
            // Handler's Looper; otherwise the command is posted to the Handler.
            if ((handler == null || Looper.myLooper() == handler.getLooper())) {
                webView.loadUrl(enclosedJsCommand);
            } else {
                handler.post(new tasks.IndexedRunnable(1, this, webView, enclosedJsCommand));
            }
        } else {
            String message = "The WebView is null for ".concat(action);
            // A null webView is only logged, at info level with tag OMIDLIB, and only when
            // LogConfig.enabled is set.
            if (logging.LogConfig.enabled && !TextUtils.isEmpty(message)) {
                Log.i("OMIDLIB", message);
            }
        }
    }

    /**
     * Casts config to JsonEncoderBuilder, so any other EncoderConfig throws ClassCastException.
     * Each of six report types is registered together with its Value class, both mapped to the
     * same encoder instance.
     */
    public void configure(encoding.EncoderConfig config) {
        jsonencoding.JsonEncoderBuilder builder = (jsonencoding.JsonEncoderBuilder) config;
        builder.registerEncoder(reports.BatchPayload.class, reports.BatchPayloadEncoder.INSTANCE);
        builder.registerEncoder(reports.BatchPayloadValue.class, reports.BatchPayloadEncoder.INSTANCE);
        builder.registerEncoder(reports.RequestPayload.class, reports.RequestPayloadEncoder.INSTANCE);
        builder.registerEncoder(reports.RequestPayloadValue.class, reports.RequestPayloadEncoder.INSTANCE);
        builder.registerEncoder(reports.ClientPayload.class, reports.ClientPayloadEncoder.INSTANCE);
        builder.registerEncoder(reports.ClientPayloadValue.class, reports.ClientPayloadEncoder.INSTANCE);
        builder.registerEncoder(reports.DevicePayload.class, reports.DevicePayloadEncoder.INSTANCE);
        builder.registerEncoder(reports.DevicePayloadValue.class, reports.DevicePayloadEncoder.INSTANCE);
        builder.registerEncoder(reports.EventPayload.class, reports.EventPayloadEncoder.INSTANCE);
        builder.registerEncoder(reports.EventPayloadValue.class, reports.EventPayloadEncoder.INSTANCE);
        builder.registerEncoder(reports.NetworkPayload.class, reports.NetworkPayloadEncoder.INSTANCE);
        builder.registerEncoder(reports.NetworkPayloadValue.class, reports.NetworkPayloadEncoder.INSTANCE);
    }

    /**
     * The input hooks below pass things through: listeners and connections come back unchanged,
     * setters ignore their values, and the queries answer false.
     */
    public KeyListener getKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public void setStrategy(int i) {}

    public boolean isActive() {
        return false;
    }

    public boolean applyTo(Spannable text) {
        return false;
    }

    public InputConnection wrapInputConnection(InputConnection connection, EditorInfo info) {
        return connection;
    }

    public void setEnabled(boolean z) {}

    public void setAllCaps(boolean z) {}

    public void setDeferred(boolean z) {}

    public void refresh() {}

    /**
     * Allocates a fresh bitmap on every call with no pooling; Bitmap.createBitmap throws
     * IllegalArgumentException when width or height is zero or negative.
     */
    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void release(Bitmap bitmap) {
        // Recycles at once, so the caller must not draw or read the bitmap after releasing it.
        bitmap.recycle();
    }

    @Override
    public localization.LocaleCollection getCurrentLocales() {
        // Reports exactly one locale, the JVM default, as a single-entry collection.
        Locale locale = Locale.getDefault();
        core.Coroutines.requireValue(locale, "getDefault()");
        localization.PlatformLocale platformLocale = new localization.PlatformLocale(locale);
        List list = adload.AdLoadListener.listOf(new localization.LocaleEntry(platformLocale));
        return new localization.LocaleCollection(list);
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView view) {
        // Always throws UnsupportedOperationException, so no WebView provider is ever returned.
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public void onSizeResolved(app.game.BoardSize size) {
        // Only checks the argument; nothing else happens.
        core.Coroutines.requireParam(size, "size");
    }

    @Override
    public void onToggled(boolean z) {}

    @Override
    public resources.ResourceHandle transcode(resources.ResourceHandle resource, decoding.DecodeOptions options) {
        // Identity transcoding: the resource comes back untouched and the options are ignored.
        return resource;
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        // Always throws UnsupportedOperationException, so no statics object is ever returned.
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public String[] getEntries() {
        return EMPTY_STRINGS;
    }

    @Override
    public String resolve(String tag, String msg) {
        // Nothing is resolved; every call returns null.
        return null;
    }

    @Override
    public Bitmap obtainDirty(int width, int height, Bitmap.Config config) {
        // Like obtain, this allocates a new bitmap on each call.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public database.OpenHelper create(database.OpenHelperConfig config) {
        // Builds a new FrameworkOpenHelper on each call from the config's context, name, callback
        // and its two backup and recovery flags.
        return new sqlitehelper.FrameworkOpenHelper(config.context, config.name, config.callback,
                config.useNoBackupDirectory, config.allowDataLossOnRecovery);
    }

    @Override
    public void onModeChanged(int i) {}

    @Override
    public void onCountChanged(int i) {}

    @Override
    public void onFlagsChanged(int i, boolean z, boolean z2) {}

    @Override
    public void draw(node.ContentScope scope) {
        core.Coroutines.requireParam(scope, "<this>");
        // Draws the content unchanged and adds nothing of its own.
        scope.drawContent();
    }

    @Override
    public void onActiveChanged(boolean z) {}

    @Override
    public loaders.Loader build(loaders.LoaderRegistry registry) {
        // The registry is ignored; every call returns the shared NoOpLoader.
        return loaders.NoOpLoader.INSTANCE;
    }

    @Override
    public void retainSlots(SlotIdSet slotIds) {
        core.Coroutines.requireParam(slotIds, "slotIds");
        // Empties the given set, so no slot id is kept.
        slotIds.clear();
    }

    @Override
    public float transform(float f) {
        // Identity transform: 2.5f returns 2.5f.
        return f;
    }

    @Override
    public void onTypeChanged(int i) {}

    @Override
    public void onRangeChanged(int i, int i2) {}

    @Override
    public void onVisibilityChanged(boolean z) {}

    /**
     * Checks the text bounds and sets a word BreakIterator for the locale over the whole sequence,
     * with end as the iterator's index. Because end equals the length, both range checks pass for
     * any sequence. For a 120-character text, contextStart is 0 and contextEnd is min(120, 170) =
     * 120.
     */
    public WebViewBridge(Locale locale, CharSequence sequence) {
        int end = sequence.length();
        int length = sequence.length();
        if (!(0 <= length)) {
            throw new IllegalArgumentException("input start index is outside the CharSequence".toString());
        }
        if (end < 0 || end > sequence.length()) {
            throw new IllegalArgumentException("input end index is outside the CharSequence".toString());
        }
        BreakIterator wordIterator = BreakIterator.getWordInstance(locale);
        core.Coroutines.requireValue(wordIterator, "getWordInstance(locale)");
        int contextStart = Math.max(0, 0 + -50);
        int contextEnd = Math.min(sequence.length(), end + 50);
        wordIterator.setText(new text.CharSequenceIterator(sequence, end));
    }
}
