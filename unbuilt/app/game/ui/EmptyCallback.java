/*
 * Single-argument callback that casts its argument to BoardSize, ignores it and returns
 * Sentinel.INSTANCE. INSTANCE is the shared instance for no-op use.
 */
package app.game.ui;

import functions.CellLongClickListener;
import game.BoardSize;
import lambdas.ParamBase;
import shared.Sentinel;

public final class EmptyCallback extends ParamBase implements CellLongClickListener {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        BoardSize boardSize = (BoardSize) obj;
        return Sentinel.INSTANCE;
    }
}
