/*
 * Finishes the settings step of startup once Remote Config has fetched and activated. On success,
 * the value under SettingsRemoteCompanion.KEY is parsed through SettingsRemote.Companion and
 * handed to updateListener. A failed task skips that step and keeps whatever settings were already
 * in place. Either way nextStep runs last, so startup goes on after the fetch.
 */
package widget;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.miratix.stud.sudoku10.repository.preferences.SettingsRemote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import prefs.SettingsRemoteCompanion;

/**
 * Runs when Remote Config's fetchAndActivate completes: on success hands the settings JSON,
 * parsed, to the update listener; then runs the next startup step (the update check).
 */
public final class RemoteConfigListener implements OnCompleteListener<Boolean> {
    public final int kind;
    public final FirebaseRemoteConfig remoteConfig;
    public final Function0<?> nextStep;
    public final Function1<SettingsRemote, ?> updateListener;

    public RemoteConfigListener(int kind, FirebaseRemoteConfig remoteConfig, Function0<?> nextStep, Function1<SettingsRemote, ?> updateListener) {
        this.kind = kind;
        this.remoteConfig = remoteConfig;
        this.nextStep = nextStep;
        this.updateListener = updateListener;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            String json = remoteConfig.getString(SettingsRemoteCompanion.KEY);
            updateListener.invoke(SettingsRemote.Companion.fromJson(json));
        }
        // This sits outside the success branch, so a failed fetch still moves on.
        nextStep.invoke();
    }
}
