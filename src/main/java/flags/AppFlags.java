/*
 * A Boolean LiveData that starts false, so observers first see no pending request.
 */
package flags;

import androidx.lifecycle.MutableLiveData;

/** The "checkUpdate" flag: true asks MainActivity to run the in-app update check. */
public final class AppFlags extends MutableLiveData<Boolean> {
    public AppFlags() {
        super(Boolean.FALSE);
    }
}
