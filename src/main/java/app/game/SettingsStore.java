package app.game;

import android.content.SharedPreferences;

import adventures.Adventures;

import coroutines.LaunchScope;
import coroutines.Session;

import coroutine.context.CoroutineContext;

import runtime.Coroutines;

/**
 * Acts as a coroutine scope by borrowing the context of the scope passed in, so work launched here
 * shares that scope's lifetime.
 */
public final class SettingsStore implements LaunchScope {
    public final SharedPreferences prefs;
    public final Adventures adventures;
    public final LaunchScope scope;
    public Session session;

    public SettingsStore(SharedPreferences preferences, LaunchScope scope, Adventures adventures) {
        // Only scope and adventures are null-checked; preferences is stored as given.
        Coroutines.checkNotNullParameter(scope, "coroutineScope");
        Coroutines.checkNotNullParameter(adventures, "adventures");
        this.prefs = preferences;
        this.adventures = adventures;
        this.scope = scope;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.scope.getContext();
    }
}
