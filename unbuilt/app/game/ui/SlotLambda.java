/*
 * One class whose index selects among fifteen two-argument behaviours, each held by a shared
 * static instance. Indexes 0 to 4 are composable bodies that take a composer and change flags.
 * Index 5 only checks its argument. Indexes 6 to 14 are fold steps over context chain elements:
 * joining names into a string, merging chains, comparing, counting, or passing the accumulator
 * through. invoke casts its arguments to the types each index expects, so a wrong pairing fails
 * with ClassCastException.
 */
package app.game.ui;

import androidx.compose.material3.d3_2;

import com.miratix.stud.sudoku10.R;

import app.layout.WebViewBridge;
import base.ParamBase;
import callbacks.BinaryCallback;
import common.Sentinel;
import context.ChainElement;
import context.ChainInterceptor;
import context.ContextChain;
import context.EmptyChain;
import context.LinkedChain;
import flows.ContextState;
import game.BoardSize;
import ads.client.MapCreator;
import runtime.Coroutines;
import state.snapshot.ComposerApi;
import state.snapshot.ComposerEngine;

public final class SlotLambda extends ParamBase implements BinaryCallback {
    public static final SlotLambda slot0 = new SlotLambda(0);
    public static final SlotLambda slot1 = new SlotLambda(1);
    public static final SlotLambda slot10 = new SlotLambda(10);
    public static final SlotLambda slot11 = new SlotLambda(11);
    public static final SlotLambda slot12 = new SlotLambda(12);
    public static final SlotLambda slot13 = new SlotLambda(13);
    public static final SlotLambda slot14 = new SlotLambda(14);
    public static final SlotLambda slot2 = new SlotLambda(2);
    public static final SlotLambda slot3 = new SlotLambda(3);
    public static final SlotLambda slot4 = new SlotLambda(4);
    public static final SlotLambda slot5 = new SlotLambda(5);
    public static final SlotLambda slot6 = new SlotLambda(6);
    public static final SlotLambda slot7 = new SlotLambda(7);
    public static final SlotLambda slot8 = new SlotLambda(8);
    public static final SlotLambda slot9 = new SlotLambda(9);
    /**
     * Fixed at construction; it picks the branch in combine, drawSlot and invoke.
     */
    public final int index;

    public SlotLambda(int i) {
        super(2);
        this.index = i;
    }

    /**
     * Reached from invoke only for indexes 7 and 8. Index 8 simply adds element to acc with
     * with().
     */
    public final ContextChain combine(ChainElement element, ContextChain acc) {
        switch (this.index) {
            case 7:
                // Keeps the interceptor element last when folding contexts together.
                Coroutines.checkParameter(acc, "acc");
                Coroutines.checkParameter(element, "element");
                // Removing the element's own key first means a duplicate key replaces the older
                // entry. For example, if acc holds only an element with the same key, rest is
                // empty and element alone is returned.
                ContextChain rest = acc.without(element.getKey());
                EmptyChain empty = EmptyChain.INSTANCE;
                if (rest != empty) {
                    WebViewBridge interceptorKey = WebViewBridge.interceptorKey;
                    // When rest has no interceptor, the two are just linked. Otherwise the
                    // interceptor is taken out and linked again around element and whatever is
                    // left.
                    ChainInterceptor interceptor = (ChainInterceptor) rest.find(interceptorKey);
                    if (interceptor == null) {
                        return new LinkedChain(element, rest);
                    }
                    ContextChain left = rest.without(interceptorKey);
                    return left == empty ? new LinkedChain(interceptor, element) : new LinkedChain(interceptor, new LinkedChain(element, left));
                }
                return element;
            default:
                return acc.with(element);
        }
    }

    /**
     * Called from invoke for indexes 0 to 4 only. Indexes 0 to 2 draw a string resource with
     * default text arguments. Index 3 and the default branch draw the action layer for the model
     * from MapCreator.create() with flags 8.
     */
    public final void drawSlot(ComposerApi composer, int changed) {
        switch (this.index) {
            case 0:
                // The body is skipped only when the flags masked by 11 equal 2 and the engine
                // reports that it is skipping. In every other case it draws again.
                if ((changed & 11) == 2) {
                    ComposerEngine engine = (ComposerEngine) composer;
                    if (engine.isSkipping()) {
                        engine.skipToGroupEnd();
                        return;
                    }
                }
                d3_2.b(com.bumptech.glide.d_2.D(R.string.last_game_size, composer), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return;
            case 1:
                if ((changed & 11) == 2) {
                    ComposerEngine engine2 = (ComposerEngine) composer;
                    if (engine2.isSkipping()) {
                        engine2.skipToGroupEnd();
                        return;
                    }
                }
                d3_2.b(com.bumptech.glide.d_2.D(R.string.new_game_custom, composer), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return;
            case 2:
                if ((changed & 11) == 2) {
                    ComposerEngine engine3 = (ComposerEngine) composer;
                    if (engine3.isSkipping()) {
                        engine3.skipToGroupEnd();
                        return;
                    }
                }
                d3_2.b(com.bumptech.glide.d_2.D(R.string.exit, composer), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return;
            case 3:
                if ((changed & 11) == 2) {
                    ComposerEngine engine4 = (ComposerEngine) composer;
                    if (engine4.isSkipping()) {
                        engine4.skipToGroupEnd();
                        return;
                    }
                }
                BoardScreen.drawActions(MapCreator.create(), composer, 8);
                return;
            default:
                if ((changed & 11) == 2) {
                    ComposerEngine engine5 = (ComposerEngine) composer;
                    if (engine5.isSkipping()) {
                        engine5.skipToGroupEnd();
                        return;
                    }
                }
                BoardScreen.drawActions(MapCreator.create(), composer, 8);
                return;
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Sentinel result = Sentinel.INSTANCE;
        switch (this.index) {
            case 0:
                // Indexes 0 to 4 unbox the flags as an int and return the sentinel after drawing.
                drawSlot((ComposerApi) obj, ((Number) obj2).intValue());
                return result;
            case 1:
                drawSlot((ComposerApi) obj, ((Number) obj2).intValue());
                return result;
            case 2:
                drawSlot((ComposerApi) obj, ((Number) obj2).intValue());
                return result;
            case 3:
                drawSlot((ComposerApi) obj, ((Number) obj2).intValue());
                return result;
            case 4:
                drawSlot((ComposerApi) obj, ((Number) obj2).intValue());
                return result;
            case 5:
                BoardSize boardSize = (BoardSize) obj;
                ((Number) obj2).intValue();
                // Only checks that the board size is non-null; the int is unboxed and then
                // ignored.
                Coroutines.checkParameter(boardSize, "<anonymous parameter 0>");
                return result;
            case 6:
                String str = (String) obj;
                ChainElement joinedElement = (ChainElement) obj2;
                Coroutines.checkParameter(str, "acc");
                Coroutines.checkParameter(joinedElement, "element");
                // Joins element names into a list. For acc "" and element A the result is A's
                // toString; for acc "A" and element B it is "A, B".
                boolean z = true;
                if (str.length() != 0) {
                    z = false;
                }
                return z ? joinedElement.toString() : str + ", " + joinedElement;
            case 7:
                return combine((ChainElement) obj2, (ContextChain) obj);
            case 8:
                return combine((ChainElement) obj2, (ContextChain) obj);
            case 9:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ChainElement flagElement = (ChainElement) obj2;
                // Returns the boolean accumulator unchanged, whatever the element is.
                return Boolean.valueOf(booleanValue);
            case 10:
                return Coroutines.areEqual(obj, obj2);
            case 11:
                int count = ((Number) obj).intValue();
                ChainElement countedElement = (ChainElement) obj2;
                // Counting step: folding three elements from a start of 0 gives 3.
                return Integer.valueOf(count + 1);
            case 12:
                ChainElement keptElement = (ChainElement) obj2;
                // Returns the accumulator unchanged; the element is only cast.
                return obj;
            case 13:
                androidx.activity.f_2.u(obj);
                ChainElement ignoredElement = (ChainElement) obj2;
                return null;
            default:
                ContextState contextState = (ContextState) obj;
                ChainElement stateElement = (ChainElement) obj2;
                // Returns the ContextState accumulator unchanged after casting both arguments.
                return contextState;
        }
    }
}
