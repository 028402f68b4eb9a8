/*
 * A zero-argument callback that does nothing and returns Sentinel.INSTANCE; the single shared
 * INSTANCE can fill any ValueProvider slot.
 */
package app.game.ui;

import core.Sentinel;
import functions.ValueProvider;
import support.ParamBase;

public final class EmptyAction extends ParamBase implements ValueProvider {

    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public Object call() {
        return Sentinel.INSTANCE;
    }
}
