/*
 * Bundles many small no-argument actions into one class; invoke switches on kind and casts
 * argument and context to the types that branch expects. Kinds 0, 1 and 3 go through runAction,
 * which yields a Boolean. Kinds 13 and 14 go through resolveDispatcher, which takes CreationData
 * from an optional provider first and from a fallback owner second. The remaining kinds either
 * return a value directly or perform a side effect and return the shared Sentinel, and kind 6
 * never returns.
 */
package app.sudoku;

import androidx.compose.material3.j1_2;
import androidx.compose.material3.l0_2;
import androidx.compose.material3.u_2;
import androidx.compose.material3.v_2;
import androidx.lifecycle.p1;
import androidx.lifecycle.q_2;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;

import app.layout.NodeBounds;
import base.ParamBase;
import base.ResultRef;
import basics.LazyValue;
import basics.Sentinel;
import collections.IdentitySet;
import draw.CacheDrawNode;
import draw.DrawCache;
import effects.Effects;
import extras.CreationData;
import extras.CreationDefaults;
import fn.CellLongClickListener;
import fn.ValueProvider;
import focus.FocusNode;
import focus.FocusRequestHandle;
import game.GameViewModel;
import game.InputMode;
import geometry.Bounds;
import geometry.RecordCursor;
import graphics.DrawCanvas;
import graphics.LayerScope;
import navigation.NavEntry;
import navigation.NavState;
import node.CompatNode;
import node.Coordinator;
import relocation.RelocationNode;
import scope.LaunchScope;
import snapshots.StateReader;
import snapshots.ValueHolder;
import state.snapshot.CompositionCore;
import state.snapshot.CompositionHandle;
import state.snapshot.FloatConsumer;
import util.Coroutines;

// No-argument lambda; kind selects which body runs.
public final class DelegatingAction extends ParamBase implements ValueProvider {

    /**
     * Main input of the action, typed by kind: for example, a Bounds for kind 2, or a
     * GameViewModel for kinds 15 and up.
     */
    public final Object argument;

    public final Object context;
    public final int kind;

    public DelegatingAction(Object argument, int kind, Object context) {
        super(0);
        this.kind = kind;
        this.argument = argument;
        this.context = context;


    }

    /**
     * Stores the focus handle as context, which is what kind 1 expects when it calls findTarget.
     */
    public DelegatingAction(FocusRequestHandle focusRequest, Object argument, int kind) {
        super(0);
        this.kind = kind;
        this.context = focusRequest;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        final Sentinel sentinel = Sentinel.INSTANCE;
        switch (this.kind) {
            case 0:
                return runAction();
            case 1:
                return runAction();
            case 2:
                // A non-null Bounds is returned as given. Only null falls back to the node's own
                // coordinates, and the result stays null when the node has none.
                Bounds value = (Bounds) this.argument;
                if (value == null) {
                    NodeBounds coordinates = ((RelocationNode) this.context).coordinates();
                    if (coordinates != null) {
                        long size = e_2.H(coordinates.size());
                        // Builds bounds from the origin and the coordinates' size.
                        value = c_2.e(RecordCursor.ORIGIN, size);
                    } else {
                        value = null;
                    }
                }
                return value;
            case 3:
                return runAction();
            case 4:
                return new u_2((v_2) this.argument, (CellLongClickListener) this.context);
            case 5:
                // The callback runs only when the value read from field b is false, and a null
                // callback is skipped.
                if (!(Boolean) ((j1_2) this.argument).b.getValue()) {
                    ValueProvider callback = (ValueProvider) this.context;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
                return sentinel;
            case 6:
                // Kind 6 hands context to f_2.u and then throws, so it never produces a result.
                androidx.activity.f_2.u(this.context);
                throw null;
            case 7:
                IdentitySet set = ((IdentitySet) this.argument);
                final CompositionHandle composition = (CompositionHandle) this.context;
                // The size is read once, so entries added during the loop are not visited; a set
                // of size 3 visits indices 0, 1 and 2.
                int count = set.size;
                int index = 0;
                while (true) {
                    if (index < count) {
                        ((CompositionCore) composition).markRead(set.get(index));
                        index = index + 1;
                    } else {
                        return sentinel;
                    }
                }
            case 8:
                Effects.track(((StateReader) this.argument).owner, (ValueProvider) this.context);
                return sentinel;
            case 9:
                ((ResultRef) this.argument).value = ((FocusNode) this.context).currentState();
                return sentinel;
            case 10:
                CacheDrawNode node = (CacheDrawNode) this.argument;
                CompatNode params = (CompatNode) this.context;
                Coroutines.checkParam(params, "params");
                // These getClass calls throw NullPointerException if the node or its cache is
                // null, before any state changes.
                node.getClass();
                DrawCache cache = node.cache;
                cache.getClass();
                // params is set and drawResult is cleared before onBuild runs, so a result left
                // from an earlier build cannot pass the check below.
                cache.params = params;
                cache.drawResult = null;
                node.onBuild.invoke(cache);
                // onBuild must set drawResult on the cache; if it stays null, the build fails with
                // IllegalStateException.
                if (cache.drawResult != null) {
                    return sentinel;
                }
                throw new IllegalStateException("DrawResult not defined, did you forget to call onDraw?".toString());
            case 11:
                Coordinator coordinator = (Coordinator) this.argument;
                DrawCanvas canvas = (DrawCanvas) this.context;
                LayerScope layerScope = Coordinator.sharedLayerScope;
                coordinator.drawContent(canvas);
                return sentinel;
            case 12:
                NavState state = (NavState) this.context;
                // The entries are read once from state.entries, and each is handed back to
                // state.process in iteration order.
                for (Object element : (Iterable) state.entries.getValue()) {
                    NavEntry entry = (NavEntry) element;
                    state.process(entry);
                }
                return sentinel;
            case 13:
                return resolveDispatcher();
            case 14:
                return resolveDispatcher();
            default:
                GameViewModel viewModel = (GameViewModel) this.argument;
                InputMode inputMode = (InputMode) this.context;
                Coroutines.checkParam(inputMode, "inputMode");
                // inputMode goes through checkParam and is then emitted into the view model's
                // inputModeState.
                viewModel.inputModeState.emit(inputMode);
                return sentinel;
        }
    }


    /**
     * Kind 0 returns true if the held value is true or, only when it is false, if invoking context
     * returns true. Kind 1 asks the focus handle for a target using variantTwentyTwo, then returns
     * FocusFlags.read of argument. Any other kind, in practice 3, returns true whether or not a
     * job is launched.
     */
    public final Boolean runAction() {
        boolean z = false;
        switch (kind) {
            case 0:
                if (!((Boolean) ((FloatConsumer) (ValueHolder) argument).getValue()).booleanValue() && !((Boolean) ((ValueProvider) context).invoke()).booleanValue()) {
                    break;
                } else {
                    z = true;
                }
                break;
            case 1:
                ((FocusRequestHandle) context).findTarget(SwitchFunctionLambda.variantTwentyTwo);
                return FocusFlags.read((ValueHolder) argument);
            default:
                u_2 drawerState = (u_2) argument;
                // A job with a new l0_2 is launched on the scope only when drawerState.a.b returns
                // true for v_2.Closed.
                if ((Boolean) drawerState.a.b.invoke(v_2.Closed)) {
                    Coroutines.launchJob((LaunchScope) this.context, null, 0, new l0_2(drawerState, null), 3);
                }
                z = true;
                break;
        }
        return Boolean.valueOf(z);
    }

    /**
     * First tries the optional provider in context and uses its result when it is non-null.
     * Otherwise kind 13 asks the l_2 held in argument, and other kinds, in practice 14, read the
     * lazy owner.
     */
    public final CreationData resolveDispatcher() {
        CreationData extras;
        switch (kind) {
            case 13:
                ValueProvider valueProvider = (ValueProvider) context;
                if (valueProvider != null) {
                    extras = (CreationData) valueProvider.invoke();
                    if (extras != null) {
                        return extras;
                    }
                }
                extras = ((androidx.activity.l_2) argument).g();
                return extras;
            default:
                ValueProvider provider = (ValueProvider) context;
                if (provider != null) {
                    extras = (CreationData) provider.invoke();
                    if (extras != null) {
                        return extras;
                    }
                }
                // The lazy owner is read only when the provider gave no result; an owner that is
                // not a q_2 yields CreationDefaults.EMPTY.
                p1 storeOwner = (p1) ((LazyValue) argument).getValue();
                q_2 factoryOwner;
                if (storeOwner instanceof q_2) {
                    factoryOwner = (q_2) storeOwner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner != null) {
                    extras = factoryOwner.g();
                } else {
                    extras = CreationDefaults.EMPTY;
                }
                return extras;
        }
    }

}
