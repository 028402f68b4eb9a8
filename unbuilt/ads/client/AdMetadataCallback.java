/*
 * Binder interface with one callback that receives an AdErrorParcel when ad metadata changes.
 */
package ads.client;

import android.os.IInterface;

public interface AdMetadataCallback extends IInterface {
    void onAdMetadataChanged(AdErrorParcel adErrorParcel);
}
