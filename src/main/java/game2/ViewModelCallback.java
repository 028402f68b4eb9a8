/*
 * Adapts view-model events to Function1. kind picks the action, other kinds do nothing, and Unit
 * is always returned.
 */
package game2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of the view model chosen by kind: 0 = the undo history size changed (undo badge),
 * 1 = a new value was entered (raises the check button's progress), 3 = throttled tick (unused).
 */
public final class ViewModelCallback implements Function1<Object, Unit> {
    public final GameViewModel vm;
    public final int kind;

    public ViewModelCallback(GameViewModel vm, int kind) {
        this.vm = vm;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object arg) {
        switch (kind) {
            case 0:
                // Kind 0 needs a Number argument, or the cast throws; for example, 3 in gives
                // setFilled(3).
                vm.listener.setFilled(((Number) arg).intValue());
                break;
            case 1:
                // The argument is ignored here; with checkProgress 4 and step 1, update receives
                // 5.
                vm.holder.update(vm.holder.checkProgress + vm.holder.step);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
