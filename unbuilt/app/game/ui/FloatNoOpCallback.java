/*
 * A one-argument callback that reads its argument as a float and discards it, returning
 * Sentinel.INSTANCE; an argument that is not a Number fails the cast.
 */
package app.game.ui;

import core.Sentinel;
import functions.CellLongClickListener;
import support.ParamBase;

public final class FloatNoOpCallback extends ParamBase implements CellLongClickListener {

    public static final FloatNoOpCallback INSTANCE = new FloatNoOpCallback();

    public FloatNoOpCallback() {
        super(1);
    }

    @Override
    public Object call(Object value) {
        ((Number) value).floatValue();
        return Sentinel.INSTANCE;
    }
}
