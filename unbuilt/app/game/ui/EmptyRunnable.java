/*
 * A ValueProvider that has no effect and always answers Sentinel.INSTANCE; its one static INSTANCE
 * is meant to be shared.
 */
package app.game.ui;

import core.Sentinel;
import functions.ValueProvider;
import support.ParamBase;

public final class EmptyRunnable extends ParamBase implements ValueProvider {

    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    public EmptyRunnable() {
        super(0);
    }

    @Override
    public Object call() {
        return Sentinel.INSTANCE;
    }
}
