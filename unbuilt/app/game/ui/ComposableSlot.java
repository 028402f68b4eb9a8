/*
 * Stores the arguments for one of two composable calls so they can be replayed later as a
 * two-argument function. The first constructor sets kind 0 for an option row and the second sets
 * kind 1 for board content. Both put their values into the shared Object fields subject, second
 * and third, plus holder and index. call casts its arguments to a ComposeHost and an int and
 * passes them to render, which casts the stored fields back according to kind.
 */
package app.game.ui;

import core.Sentinel;
import entries.EntryList;
import functions.CellLongClickListener;
import functions.TwoArgFunction;
import game.BoardLoader;
import game.GameViewModel;
import model.ValueHolder;
import state.snapshot.ComposeHost;
import state.snapshot.StateHolder;
import support.BoardContent;
import support.ParamBase;
import ui.ElementModifier;
import util.Controls;
import util.OmidInitializer;

public final class ComposableSlot extends ParamBase implements TwoArgFunction {
    /**
     * Kind 0 selects Controls.optionRow and any other value selects BoardContent.render; the casts
     * in render only succeed because each constructor stores the matching types.
     */
    public final int kind;
    public final Object second;
    public final Object subject;
    public final Object third;
    public final StateHolder holder;
    public final int index;
    public final int changedFlags;
    public final int defaultFlags;
    public ComposableSlot(String text, int index, ValueHolder valueHolder, EntryList entries, CellLongClickListener onLongClick, int changedFlags, int defaultFlags) {
        // The count given to ParamBase matches the two arguments that call takes.
        super(2);
        this.kind = 0;
        this.subject = text;
        this.index = index;
        this.holder = valueHolder;
        this.second = entries;
        this.third = onLongClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ComposableSlot(GameViewModel gameViewModel, StateHolder stateHolder, int index, BoardLoader boardLoader, ElementModifier modifier, int changedFlags, int defaultFlags) {
        super(2);
        this.kind = 1;
        this.subject = gameViewModel;
        this.holder = stateHolder;
        this.index = index;
        this.second = boardLoader;
        this.third = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The changed argument is not read here; the flags come from the stored changedFlags with bit
     * 0 set, passed through OmidInitializer.updateFlags.
     */
    public final void render(ComposeHost composer, int changed) {
        int flags = this.changedFlags;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.subject;
        switch(this.kind) {
            case 0:
                Controls.optionRow((String) obj3, this.index, (ValueHolder) this.holder, (EntryList) obj2, (CellLongClickListener) obj, composer, OmidInitializer.updateFlags(flags | 1), this.defaultFlags);
                return;
            default:
                BoardContent.render((GameViewModel) obj3, this.holder, this.index, (BoardLoader) obj2, (ElementModifier) obj, composer, OmidInitializer.updateFlags(flags | 1), this.defaultFlags);
                return;
        }
    }

    /**
     * Both kinds take the same path; a first argument that is not a ComposeHost, or a second that
     * is not a Number, fails the cast.
     */
    @Override
    public Object call(Object first, Object second) {
        Sentinel result = Sentinel.INSTANCE;
        switch(this.kind) {
            case 0 :
                render((ComposeHost) first, ((Number) second).intValue());
                return result;
            default :
                render((ComposeHost) first, ((Number) second).intValue());
                return result;
        }
    }
}
