/*
 * A one-argument function returning the argument's int value times -3; for example, 4 gives -12,
 * and 2.9 truncates to 2, giving -6.
 */
package app.game.ui;

import functions.CellLongClickListener;
import support.ParamBase;

public final class NegateTripleFunction extends ParamBase implements CellLongClickListener {

    public static final NegateTripleFunction INSTANCE = new NegateTripleFunction();

    public NegateTripleFunction() {
        super(1);
    }

    @Override
    public Object call(Object value) {
        return ((Number) value).intValue() * -3;
    }
}
