/*
 * Holds the process's UMP ConsentInformation and publishes through canShow whether ads may be
 * requested. request refreshes the consent info and lets UMP load and show the form if it is
 * required. Every outcome then sets canShow from canRequestAds.
 */
package consent;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import com.miratix.stud.sudoku10.share.App;

/**
 * The app's UMP consent information (one in-memory object per process), read by the settings
 * screen to decide whether the "Privacy settings" row is shown (status REQUIRED only).
 */
public final class ConsentHolder {
    /**
     * Created when the class loads, from the application context, so App.Companion's context must
     * already exist by then.
     */
    public static final ConsentInformation consentInfo =
            UserMessagingPlatform.getConsentInformation(App.Companion.getAppContext());

    private ConsentHolder() {
    }

    /** services: whether ads may be requested; MainActivity observes it with MainActivityFlows kind 2. */
    public static final MutableLiveData<Boolean> canShow = new MutableLiveData<>();

    /** services: asks for the consent status, shows the form when it is required, then publishes canShow. */
    public static void request(Activity activity) {
        ConsentInformation info = consentInfo;
        // The success path (after the form closes or is not needed) and the failure path end in
        // the same setValue, so observers get a value either way; setValue must run on the main
        // thread.
        info.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        error -> canShow.setValue(info.canRequestAds())),
                error -> canShow.setValue(info.canRequestAds()));
    }
}
