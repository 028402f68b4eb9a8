/*
 * Turns the Remote Config app list into AppGame objects once a fetch completes. onComplete never
 * checks the task's result. It reads the current value under KEY, parses it with Gson and passes
 * the callback a list in every case.
 */
package io.github.pelritix.adsapp;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.collections.CollectionsKt;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * After Remote Config's fetch, reads the app list (JSON array of AppGame) under {@link #KEY} and
 * hands it to the callback (AppCallbacks kind 9, which caches it and shows it). An empty or
 * unreadable value gives an empty list, so the list falls back to its default entries.
 */
public final class RemoteAppsListener implements OnCompleteListener<Boolean> {
    public static final String KEY = "apps";
    public final FirebaseRemoteConfig remoteConfig;
    public final Function1 callback;

    public RemoteAppsListener(FirebaseRemoteConfig remoteConfig, Function1 callback) {
        this.remoteConfig = remoteConfig;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        List<AppGame> apps;
        try {
            // The TypeToken subclass carries the generic type List<AppGame>, which a plain class
            // literal can't express.
            apps = new Gson().fromJson(remoteConfig.getString(KEY), new TypeToken<List<AppGame>>() {
            }.getType());
        } catch (RuntimeException e) {
            // A parse error that throws lands here; it and a parse that returns null both end as
            // emptyList below.
            apps = null;
        }
        callback.invoke(apps != null ? apps : CollectionsKt.<AppGame>emptyList());
    }
}
