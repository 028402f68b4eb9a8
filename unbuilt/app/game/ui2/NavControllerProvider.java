/*
 * Provides a NavController on demand. invoke forwards to getNavController, which reads the
 * controller through the held fragment's i0().g() chain on every call and caches nothing.
 */
package app.game.ui2;

import androidx.fragment.app.y_2;

import navigationcore.NavController;

import functions.ValueProvider;

import lambdas.ParamBase;

public final class NavControllerProvider extends ParamBase implements ValueProvider {
    public final int kind;
    public final y_2 fragment;

    public NavControllerProvider(y_2 fragment, int n) {
        super(0);
        this.kind = n;
        this.fragment = fragment;
    }

    public final NavController getNavController() {
        // Both kinds take the same path, so kind does not change the result.
        switch (this.kind) {
            case 0: {
                return this.fragment.i0().g();
            }
            default: {
                return this.fragment.i0().g();
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return this.getNavController();
            }
            default: {
                return this.getNavController();
            }
        }
    }
}
