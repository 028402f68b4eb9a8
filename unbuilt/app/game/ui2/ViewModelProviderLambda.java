/*
 * Lazily supplies one of two view-model pieces from a ComponentActivity. Kind 0 returns the
 * ViewModelProvider.Factory from l(), and any other kind returns the ViewModelStore from i(). Each
 * is read fresh on every invoke.
 */
package app.game.ui2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import checks.Coroutines;

import lambdas.ParamBase;

import functions.ValueProvider;

public final class ViewModelProviderLambda extends ParamBase implements ValueProvider {
    public final int kind;
    public final ComponentActivity owner;

    public ViewModelProviderLambda(ComponentActivity componentActivity, int n2) {
        super(0);
        this.kind = n2;
        this.owner = componentActivity;
    }

    @Override
    public final Object invoke() {
        int n2 = this.kind;
        ComponentActivity componentActivity = this.owner;
        switch (n2) {
            case 0: {
                ViewModelProvider.Factory factory = componentActivity.l();
                // Throws instead of returning null if the activity gives back a null factory.
                Coroutines.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
                return factory;
            }
            default: {
                ViewModelStore viewModelStore = componentActivity.i();
                // Applies the same null check to the store.
                Coroutines.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
        }
    }
}
