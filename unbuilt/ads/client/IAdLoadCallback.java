/*
 * Binder interface for ad load results; AdLoadCallbackStub answers it on transaction codes 1 and
 * 2.
 */
package ads.client;

import android.os.IInterface;

public interface IAdLoadCallback extends IInterface {
   void onAdLoaded();

   void onAdFailedToLoad(AdErrorParcel error);
}
