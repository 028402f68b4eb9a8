/*
 * Packs many unrelated one-argument callbacks into one class. The constructor stores a kind tag
 * and two untyped operands, and invoke switches on kind, casting first, second and the argument to
 * the types that branch expects. Drawing, semantics, layout, disposable-effect, value-change and
 * completion kinds go through helpers that switch on kind again, so a helper's default branch
 * serves one specific kind; onLayout's default, for example, serves kind 19. Kinds absent from
 * invoke's switch, such as 3 or 11, end in onValueChanged's default branch. Kinds 5, 7, 9 and 24
 * return a computed value; the rest return Sentinel.INSTANCE.
 */
package app.sudoku;

import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.v_2;
import androidx.lifecycle.n0_2;

import com.google.android.gms.internal.ads.qr1;
import com.google.android.gms.internal.measurement.l3_2;

import ads.AdController;
import anim.AnimationScope;
import anim.DisposeLambda;
import base.FlagCell;
import base.FloatCell;
import base.ParamBase;
import base.ResultRef;
import base.StyleMapper;
import cache.ResultCache;
import collections.GrowableVector;
import collections.IdentitySet;
import core.Sentinel;
import coroutines.PendingContinuation;
import drawing.DrawOps;
import fn.CellLongClickListener;
import fn.ValueProvider;
import focus.FocusRequestHandle;
import fontcache.PlatformAdapter;
import fonts.DefaultFamily;
import fonts.FamilySpec;
import fonts.FontOutcome;
import fonts.FontResolver;
import fonts.GenericFamily;
import fonts.LiveDataCallback;
import fonts.TypefaceOutcome;
import fonts.TypefaceRequestSpec;
import fonts.TypefaceSource;
import fonts.WeightSpec;
import gestures.FlingAccumulator;
import gestures.QueuedTask;
import gestures.ScrollLogic;
import gestures.ScrollReceiver;
import gestures.ScrollTarget;
import gestures.TaskQueue;
import graphics.BrushFill;
import graphics.GraphicsLayerNode;
import graphics.LayerBlockNode;
import graphics.OutlineHolder;
import graphics.OutlinePath;
import holders.ValueHolder;
import insets.InsetsHolder;
import insets.InsetsListener;
import interop.InteropViewHolder;
import lists.Lists;
import measure.AdLoaderHolder;
import measure.PlaceableItem;
import measure.PlacementReceiver;
import modifier.ModifierChain;
import nodes.ContentDrawer;
import nodes.NodeOwner;
import nodes.TreeNode;
import placement.PlacedItem;
import pointer.TouchFilter;
import pointer.TouchInteropModifier;
import points.RecordCursor;
import reflect.PropertyRef;
import registry.RegistryEntry;
import registry.RegistryImpl;
import registry.RegistryOwner;
import richtext.RichText;
import semantics.ActionEntry;
import semantics.ActionKeys;
import semantics.PropertyRegistry;
import semantics.SemanticsConfig;
import semantics.SemanticsKey;
import semantics.SemanticsKeys;
import semantics.SemanticsReceiver;
import state.snapshot.DisposableEffectResult;
import state.snapshot.DisposableEffectScope;
import state.snapshot.FrameAwaiter;
import state.snapshot.FrameClock;
import state.snapshot.Phase;
import state.snapshot.SnapshotHolder;
import state.snapshot.TrackedComposition;
import textfield.TextAction;
import textfield.TextController;
import typefaces.TypefaceFactory;
import util.Coroutines;
import viewcompat.InsetsApi;
import viewcompat.ViewCompatHelper;

import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

/**
 * Shared single-argument lambda; {@code kind} selects which behaviour runs.
 */
public final class SwitchLambda extends ParamBase implements CellLongClickListener {
    /**
     * Decides both which branch runs and how first and second are cast, so a mismatched pairing
     * fails with a ClassCastException at the cast.
     */
    public final int kind;
    public final Object first;
    /**
     * Null only where a branch checks for it: the IdentitySet of kind 17, the pinned item of kind
     * 8, or the cause of kind 16.
     */
    public final Object second;

    public SwitchLambda(Object first, int kind, Object second) {
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 15 completion removes the PendingContinuation in second from the controller's waiters
     * list inside a block synchronized on its lock field. A listener that is not in the list
     * leaves it unchanged.
     */
    private final void removeFromList() {
        AdController self = (AdController) first;
        Object a = self.lock;
        PendingContinuation listener = (PendingContinuation) second;
        synchronized (a) {
            ((List) self.waiters).remove(listener);
        }
    }

    /**
     * Runs for kind 16 and any other kind that reaches onCompleted's default branch. While holding
     * holder.lock, it records second as the holder's error and sets the phase to ShutDown.
     */
    private final void onShutdown(Throwable th) {
        SnapshotHolder holder = (SnapshotHolder) first;
        Object obj = holder.lock;
        Throwable cause = (Throwable) second;
        synchronized (obj) {
            // A null second gives a null error whatever th is. Otherwise th is attached as
            // suppressed unless it is a CancellationException. For example, an
            // IllegalStateException in second with an IOException as th yields that
            // IllegalStateException carrying the IOException.
            if (cause != null) {
                if (th != null) {
                    // cancellation is expected on shutdown and is not recorded
                    if (th instanceof CancellationException) {
                        th = null;
                    }
                    if (th != null) {
                        Coroutines.addSuppressed(cause, th);
                    }
                }
            } else {
                cause = null;
            }
            // Both writes sit in one synchronized block, so code that also locks holder.lock sees
            // the error together with ShutDown.
            holder.error = cause;
            holder.phase.set(Phase.ShutDown);
        }
    }

    /**
     * Kind 7 attaches inset listeners to a View, and kind 9 (the default) appends a registry
     * entry. Each returns a DisposeLambda built from the same objects as the effect result.
     */
    public final DisposableEffectResult onDisposableEffect(DisposableEffectScope disposableEffectScope) {
        int i = kind;
        Object obj = second;
        Object obj2 = first;
        switch (i) {
            case 7:
                Coroutines.checkParam(disposableEffectScope, "$this$DisposableEffect");
                InsetsHolder insetsHolder = (InsetsHolder) obj2;
                View v = (View) obj;
                Coroutines.checkParam(v, "view");
                // Only the first attachment installs the listener as the apply-insets listener,
                // the attach-state listener and the animation callback. Three effects sharing one
                // holder therefore leave attachCount at 3 with a single set of listeners.
                if (insetsHolder.attachCount == 0) {
                    WeakHashMap tagCache = ViewCompatHelper.tagCache;
                    InsetsListener insetsListener = insetsHolder.listener;
                    InsetsApi.setApplyInsetsListener(v, insetsListener);
                    // Insets are requested immediately only on an attached view. The same listener
                    // is registered for attach-state changes just below.
                    if (v.isAttachedToWindow()) {
                        v.requestApplyInsets();
                    }
                    v.addOnAttachStateChangeListener(insetsListener);
                    ViewCompatHelper.setAnimationCallback(v, insetsListener);
                }
                insetsHolder.attachCount++;
                return new DisposeLambda(insetsHolder, 4, v);
            default:
                Coroutines.checkParam(disposableEffectScope, "$this$DisposableEffect");
                RegistryOwner registryOwner = (RegistryOwner) obj2;
                // The owner must be a RegistryImpl for this cast. The entry is appended on every
                // call, with no check for one already present.
                GrowableVector entries = ((RegistryImpl) registryOwner).entries;
                RegistryEntry entry = (RegistryEntry) obj;
                entries.append(entry);
                return new DisposeLambda(registryOwner, 6, entry);
        }
    }

    /**
     * Kind 8 places a list with one item held back until last. Kinds 18 and 19 place one item at
     * the origin with a layer block.
     */
    public final void onLayout(PlacementReceiver placementReceiver) {
        int i = kind;
        Object obj = second;
        Object obj2 = first;
        switch (i) {
            case 8:
                Coroutines.checkParam(placementReceiver, "$this$invoke");
                List list = (List) obj2;
                PlacedItem pinned = (PlacedItem) obj;
                int size = list.size();
                // Items other than pinned are placed in list order, then pinned last: list [a, b,
                // c] with pinned b places a, c, b. A pinned item not in the list is still placed,
                // and a null pinned places only the list.
                for (int i2 = 0; i2 < size; i2++) {
                    PlacedItem item = (PlacedItem) list.get(i2);
                    if (item != pinned) {
                        item.place(placementReceiver);
                    }
                }
                if (pinned != null) {
                    pinned.place(placementReceiver);
                    return;
                }
                return;
            // Kinds 18 and 19 differ only in the source of the layer block: a LayerBlockNode here,
            // a GraphicsLayerNode in the default branch.
            case 18:
                Coroutines.checkParam(placementReceiver, "$this$layout");
                PlacementReceiver.placeWithLayer(placementReceiver, (PlaceableItem) obj2, 0, 0, ((LayerBlockNode) obj).layerBlock, 4);
                return;
            default:
                Coroutines.checkParam(placementReceiver, "$this$layout");
                PlacementReceiver.placeWithLayer(placementReceiver, (PlaceableItem) obj2, 0, 0, ((GraphicsLayerNode) obj).layerBlock, 4);
                return;
        }
    }

    /**
     * Content is drawn first and the path is then filled with the BrushFill from second on top.
     * Kind 0 takes the path from an OutlineHolder, and kind 1 receives the OutlinePath directly.
     */
    public final void onDrawWithContent(ContentDrawer contentDrawer) {
        int i = kind;
        Object obj = second;
        Object obj2 = first;
        switch (i) {
            case 0:
                Coroutines.checkParam(contentDrawer, "$this$onDrawWithContent");
                contentDrawer.drawContent();
                DrawOps.drawPath(contentDrawer, ((OutlineHolder) obj2).path, (BrushFill) obj, 0.0f, null, 60);
                return;
            default:
                Coroutines.checkParam(contentDrawer, "$this$onDrawWithContent");
                contentDrawer.drawContent();
                DrawOps.drawPath(contentDrawer, (OutlinePath) obj2, (BrushFill) obj, 0.0f, null, 60);
                return;
        }
    }

    public final void onValueChanged(Object obj) {
        int i = kind;
        Object obj2 = second;
        Object obj3 = first;
        switch (i) {
            case 17:
                Coroutines.checkParam(obj, "value");
                ((TrackedComposition) obj3).recordWrite(obj);
                IdentitySet modifiedValues = (IdentitySet) obj2;
                // The modified-values set is optional; with a null second, only the write on the
                // composition is recorded.
                if (modifiedValues != null) {
                    modifiedValues.add(obj);
                    return;
                }
                return;
            case 28:
                n0_2 liveData = (n0_2) obj3;
                Object obj4 = liveData.d();
                FlagCell firstTime = (FlagCell) obj2;
                // obj goes to k when the flag is still set, or when it differs from d(), where a
                // null from d() matches only a null obj. With d() = 5 and obj = 5, a cleared flag
                // does nothing, while a set flag passes 5 once and clears the flag so a later
                // equal 5 is skipped.
                if (firstTime.value || ((obj4 == null && obj != null) || (obj4 != null && !Coroutines.areEqual(obj4, obj)))) {
                    firstTime.value = false;
                    liveData.k(obj);
                    return;
                }
                return;
            default:
                ((n0_2) obj3).k(((CellLongClickListener) obj2).invoke(obj));
                return;
        }
    }

    /**
     * th is used only by the default branch, through onShutdown. Kinds 4, 14 and 15 clean up the
     * same way whether completion was normal or exceptional.
     */
    public final void onCompleted(Throwable th) {
        switch (kind) {
            case 4:
                ((TaskQueue) first).queue.release((QueuedTask) second);
                return;
            case 14:
                FrameClock frameClock = (FrameClock) first;
                Object obj = frameClock.lock;
                ResultRef awaiterRef = (ResultRef) second;
                // Kind 14 removes its awaiter under frameClock.lock. awaiterRef must already hold
                // the awaiter when completion fires; otherwise throwUninitialized is called.
                synchronized (obj) {
                    List list = frameClock.awaiters;
                    Object obj2 = awaiterRef.value;
                    if (obj2 != null) {
                        list.remove((FrameAwaiter) obj2);
                        return;
                    } else {
                        Coroutines.throwUninitialized("awaiter");
                        throw null;
                    }
                }
            case 15:
                removeFromList();
                return;
            default:
                onShutdown(th);
                return;
        }
    }

    /**
     * Kind 2 describes a focusable node, kind 10 a text node, and kind 12 (the default) a
     * clickable node with a description. Each branch casts the receiver to SemanticsConfig to set
     * its action with a null-labelled ActionEntry.
     */
    public final void applySemantics(SemanticsReceiver semanticsReceiver) {
        int i = kind;
        Object obj = second;
        Object obj2 = first;
        switch (i) {
            case 2:
                Coroutines.checkParam(semanticsReceiver, "$this$semantics");
                ValueHolder focusState = (ValueHolder) obj2;
                // The focused flag is read from the same ValueHolder that the request-focus action
                // below receives.
                boolean focused = FocusableSupport.readFocused(focusState);
                PropertyRef[] properties = SemanticsKeys.properties;
                PropertyRegistry.focusedKey.setValue(semanticsReceiver, properties[4], focused);
                DelegatingAction delegatingAction = new DelegatingAction((FocusRequestHandle) obj, focusState, 1);
                SemanticsKey requestFocusKey = ActionKeys.requestFocusKey;
                ((SemanticsConfig) semanticsReceiver).set(requestFocusKey, new ActionEntry(null, delegatingAction));
                return;
            case 10:
                Coroutines.checkParam(semanticsReceiver, "$this$semantics");
                RichText richText = (RichText) obj2;
                PropertyRef[] textProperties = SemanticsKeys.properties;
                Coroutines.checkParam(richText, "value");
                SemanticsKey textKey = PropertyRegistry.textKey;
                // The text property holds a one-element list wrapping richText, and the
                // text-layout action wraps the TextController from second.
                List textList = Lists.singletonOf(richText);
                SemanticsConfig config = (SemanticsConfig) semanticsReceiver;
                config.set(textKey, textList);
                TextAction textAction = new TextAction((TextController) obj, 1);
                config.set(ActionKeys.textLayoutKey, new ActionEntry(null, textAction));
                return;
            default:
                Coroutines.checkParam(semanticsReceiver, "$this$semantics");
                SemanticsKeys.applyDescription(semanticsReceiver, (String) obj2);
                InvokeAction invokeAction = new InvokeAction((ValueProvider) obj, 2);
                SemanticsKey clickKey = ActionKeys.clickKey;
                ((SemanticsConfig) semanticsReceiver).set(clickKey, new ActionEntry(null, invokeAction));
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                onDrawWithContent((ContentDrawer) obj);
                return Sentinel.INSTANCE;
            case 1:
                onDrawWithContent((ContentDrawer) obj);
                return Sentinel.INSTANCE;
            case 2:
                applySemantics((SemanticsReceiver) obj);
                return Sentinel.INSTANCE;
            case 4:
                onCompleted((Throwable) obj);
                return Sentinel.INSTANCE;
            case 5: {
                // When reversed is set, the offset is scaled by -1 before dispatch and the
                // consumed amount is scaled back, so the caller sees values in its own direction.
                // An offset of +10 is dispatched as -10, and a consumed -4 is returned as +4.
                long offset = ((RecordCursor) obj).value;
                ScrollLogic logic = (ScrollLogic) first;
                long consumed = logic.dispatchScroll((ScrollReceiver) second, logic.reversed ? RecordCursor.scale(-1.0F, offset) : offset, 2);
                long result = logic.reversed ? RecordCursor.scale(-1.0F, consumed) : consumed;
                return new RecordCursor(result);
            }
            case 6: {
                ((Number) obj).longValue();
                FlingAccumulator accumulator = (FlingAccumulator) first;
                // The pending delta is read and zeroed before the callback runs. Each accumulated
                // amount is therefore delivered once, and delta added during the callback waits
                // for the next call.
                float f = accumulator.pendingDelta;
                accumulator.pendingDelta = 0.0f;
                ((CellLongClickListener) second).invoke(f);
                return Sentinel.INSTANCE;
            }
            case 7:
                return onDisposableEffect((DisposableEffectScope) obj);
            case 8:
                onLayout((PlacementReceiver) obj);
                return Sentinel.INSTANCE;
            case 9:
                return onDisposableEffect((DisposableEffectScope) obj);
            case 10:
                applySemantics((SemanticsReceiver) obj);
                return Sentinel.INSTANCE;
            case 12:
                applySemantics((SemanticsReceiver) obj);
                return Sentinel.INSTANCE;
            case 13: {
                // Absolute animation values are turned into scroll steps: the scroll moves by the
                // change since the value kept in the FloatCell, which then stores the new value.
                // With a stored 30 and a current 45, this calls scrollBy(15) and the cell becomes
                // 45.
                AnimationScope animateTo = (AnimationScope) obj;
                Coroutines.checkParam(animateTo, "$this$animateTo");
                ((ScrollTarget) first).scrollBy(((Number) animateTo.currentValue()).floatValue() - ((FloatCell) second).value);
                ((FloatCell) second).value = ((Number) animateTo.currentValue()).floatValue();
                return Sentinel.INSTANCE;
            }
            case 14:
                onCompleted((Throwable) obj);
                return Sentinel.INSTANCE;
            case 15:
                onCompleted((Throwable) obj);
                return Sentinel.INSTANCE;
            case 16:
                onCompleted((Throwable) obj);
                return Sentinel.INSTANCE;
            case 17:
                onValueChanged(obj);
                return Sentinel.INSTANCE;
            case 18:
                onLayout((PlacementReceiver) obj);
                return Sentinel.INSTANCE;
            case 19:
                onLayout((PlacementReceiver) obj);
                return Sentinel.INSTANCE;
            case 21: {
                MotionEvent motionEvent = (MotionEvent) obj;
                Coroutines.checkParam(motionEvent, "motionEvent");
                // A masked action of 0 is MotionEvent.ACTION_DOWN. Only the handler's result for a
                // down event is kept, setting dispatchState to 2 when it returns true and 3 when
                // false. Other events reach the handler, but its result is ignored. The handler
                // must be set before any event arrives.
                if (motionEvent.getActionMasked() == 0) {
                    TouchFilter touchFilter = (TouchFilter) first;
                    CellLongClickListener onTouchEvent = ((TouchInteropModifier) second).onTouchEvent;
                    if (onTouchEvent == null) {
                        Coroutines.throwUninitialized("onTouchEvent");
                        throw null;
                    }
                    touchFilter.dispatchState = !((Boolean) onTouchEvent.invoke(motionEvent)).booleanValue() ? 3 : 2;
                } else {
                    CellLongClickListener onTouchEvent = ((TouchInteropModifier) second).onTouchEvent;
                    if (onTouchEvent == null) {
                        Coroutines.throwUninitialized("onTouchEvent");
                        throw null;
                    }
                    onTouchEvent.invoke(motionEvent);
                }
                return Sentinel.INSTANCE;
            }
            // A null or DefaultFamily family resolves with no name, and a GenericFamily resolves
            // by its name. Any other family leaves result null, which ends in the
            // IllegalStateException below. The factory variant chooses createDirect (0) or
            // createNamed (other values).
            case 24: {
                CellLongClickListener onAsyncCompletion = (CellLongClickListener) obj;
                Coroutines.checkParam(onAsyncCompletion, "onAsyncCompletion");
                FontResolver resolver = (FontResolver) first;
                TypefaceRequestSpec request = (TypefaceRequestSpec) second;
                AdLoaderHolder platformFontLoader = resolver.platformLoader;
                Coroutines.checkParam(request, "typefaceRequest");
                Coroutines.checkParam(platformFontLoader, "platformFontLoader");
                Coroutines.checkParam(resolver.createDefault, "createDefaultTypeface");
                PlatformAdapter platformAdapter = resolver.platformAdapter;
                AdLoaderHolder adapterFontLoader = resolver.platformLoader;
                LiveDataCallback createDefaultTypeface = resolver.createDefault;
                Coroutines.checkParam(adapterFontLoader, "platformFontLoader");
                Coroutines.checkParam(createDefaultTypeface, "createDefaultTypeface");
                FamilySpec family = request.family;
                boolean isDefaultFamily = family == null ? true : family instanceof DefaultFamily;
                Object typefaces = platformAdapter.typefaces;
                int style = request.style;
                WeightSpec weight = request.weight;
                Object result = null;
                // break resolve jumps past the TypefaceOutcome creation, leaving result null.
                resolve: {
                    Object resolved;
                    if (isDefaultFamily) {
                        switch (((TypefaceFactory) (TypefaceSource) typefaces).variant) {
                            case 0:
                                Coroutines.checkParam(weight, "fontWeight");
                                resolved = TypefaceFactory.createDirect(null, weight, style);
                                break;
                            default:
                                Coroutines.checkParam(weight, "fontWeight");
                                resolved = TypefaceFactory.createNamed(null, weight, style);
                                break;
                        }
                    } else {
                        if (!(family instanceof GenericFamily)) {
                            break resolve;
                        }
                        TypefaceSource source = (TypefaceSource) typefaces;
                        GenericFamily genericFamily = (GenericFamily) family;
                        switch (((TypefaceFactory) source).variant) {
                            case 0:
                                Coroutines.checkParam(genericFamily, "name");
                                Coroutines.checkParam(weight, "fontWeight");
                                // Variant 0 uses the family name unchanged, with no weight suffix.
                                resolved = TypefaceFactory.createDirect(genericFamily.name, weight, style);
                                break;
                            default: {
                                Coroutines.checkParam(genericFamily, "name");
                                Coroutines.checkParam(weight, "fontWeight");
                                String familyName = genericFamily.name;
                                Coroutines.checkParam(familyName, "name");
                                // pick a weight-specific family name, e.g. "sans-serif-light"
                                int weightBucket = weight.weight / 100;
                                String styledName;
                                // Buckets by hundreds: 0-199 gives -thin, 200-399 -light, 500-599
                                // -medium and 800-1099 -black, while 400-499, 600-799 and 1100 up
                                // keep the plain name. Division truncates toward zero, so -50
                                // lands in bucket 0 and gets -thin, while -150 keeps the plain
                                // name.
                                if (weightBucket >= 0 && weightBucket < 2) {
                                    styledName = familyName.concat("-thin");
                                } else if (2 <= weightBucket && weightBucket < 4) {
                                    styledName = familyName.concat("-light");
                                } else if (weightBucket == 4) {
                                    styledName = familyName;
                                } else if (weightBucket == 5) {
                                    styledName = familyName.concat("-medium");
                                } else if (6 <= weightBucket && weightBucket < 8) {
                                    styledName = familyName;
                                } else if (8 <= weightBucket && weightBucket < 11) {
                                    styledName = familyName.concat("-black");
                                } else {
                                    styledName = familyName;
                                }
                                Object candidate = null;
                                // The styled name is empty only when the family name is empty and
                                // the bucket keeps it plain; candidate then stays null.
                                if (styledName.length() != 0) {
                                    Typeface typeface = TypefaceFactory.createNamed(styledName, weight, style);
                                    // only use the styled family if it resolved to something other than a fallback
                                    if (!Coroutines.areEqual(typeface, Typeface.create(Typeface.DEFAULT, StyleMapper.toTypefaceStyle(weight, style)))
                                            && !Coroutines.areEqual(typeface, TypefaceFactory.createNamed(null, weight, style))) {
                                        candidate = typeface;
                                    }
                                }
                                // When the styled family gave nothing distinct from both defaults,
                                // the plain family name is used with the requested weight and
                                // style.
                                resolved = candidate == null ? TypefaceFactory.createNamed(familyName, weight, style) : candidate;
                                break;
                            }
                        }
                    }
                    result = new TypefaceOutcome(resolved, true);
                }
                // Null here only after break resolve, that is, for a family that is neither null,
                // DefaultFamily nor GenericFamily.
                if (result == null) {
                    throw new IllegalStateException("Could not load font");
                }
                return result;
            }
            case 25: {
                // The outcome must be a TypefaceOutcome, since it is cast to read cacheable. A
                // cacheable outcome is put in the ResultCache under the request from second. A
                // non-cacheable one removes any entry for that request, so an earlier outcome is
                // not returned for it. Both happen inside one synchronized block.
                FontOutcome finalResult = (FontOutcome) obj;
                Coroutines.checkParam(finalResult, "finalResult");
                l3_2 cacheHolder = (l3_2) first;
                qr1 lock = (qr1) cacheHolder.C;
                TypefaceRequestSpec request = (TypefaceRequestSpec) second;
                synchronized (lock) {
                    if (((TypefaceOutcome) finalResult).cacheable) {
                        ((ResultCache) cacheHolder.D).put(request, finalResult);
                    } else {
                        ((ResultCache) cacheHolder.D).remove(request);
                    }
                }
                return Sentinel.INSTANCE;
            }
            case 26: {
                // The TreeNode's new modifier is the incoming ModifierChain with the chain from
                // second chained onto it, the incoming one as receiver.
                ModifierChain it = (ModifierChain) obj;
                Coroutines.checkParam(it, "it");
                ((TreeNode) first).setModifier(it.chain((ModifierChain) second));
                return Sentinel.INSTANCE;
            }
            case 27: {
                NodeOwner owner = (NodeOwner) obj;
                Coroutines.checkParam(owner, "owner");
                // Only an AndroidComposeView owner gets the extra z call with a v_2 built from it
                // and the holder. For any owner, the holder's current view is saved into the
                // ResultRef in second before setView$ui_release(null) clears it.
                AndroidComposeView composeView = owner instanceof AndroidComposeView ? (AndroidComposeView) owner : null;
                if (composeView != null) {
                    InteropViewHolder view = (InteropViewHolder) first;
                    Coroutines.checkParam(view, "view");
                    composeView.z(new v_2(composeView, 0, view));
                }
                ((ResultRef) second).value = ((InteropViewHolder) first).getView();
                ((InteropViewHolder) first).setView$ui_release(null);
                return Sentinel.INSTANCE;
            }
            case 28:
                onValueChanged(obj);
                return Sentinel.INSTANCE;
            default:
                onValueChanged(obj);
                return Sentinel.INSTANCE;
        }
    }
}
