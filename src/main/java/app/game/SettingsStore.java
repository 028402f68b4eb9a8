/*
 * Bundles SharedPreferences and a GameBuilderDao with a borrowed CoroutineScope, and serves as a
 * coroutine scope itself by handing out that scope's context.
 */
package app.game;

import android.content.SharedPreferences;

import adventures.GameBuilderDao;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsStore implements CoroutineScope {
    public final SharedPreferences prefs;
    public final GameBuilderDao adventures;
    public final CoroutineScope scope;
    public Job session;

    /**
     * Only scope and adventures are null-checked, so preferences is stored exactly as given and
     * may be null.
     */
    public SettingsStore(SharedPreferences preferences, CoroutineScope scope, GameBuilderDao adventures) {
        Intrinsics.checkNotNullParameter(scope, "coroutineScope");
        Intrinsics.checkNotNullParameter(adventures, "adventures");
        this.prefs = preferences;
        this.adventures = adventures;
        this.scope = scope;
    }

    /**
     * Coroutines launched on this object run under the borrowed scope's context, so cancelling
     * that scope also cancels them.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }
}
