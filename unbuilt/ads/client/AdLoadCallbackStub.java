/*
 * Receiving side of the IAdLoadCallback binder interface. a4 turns incoming transaction codes into
 * onAdLoaded or onAdFailedToLoad, and each of those forwards to an optional AdLoadListener. On
 * success the listener receives the payload object given at construction.
 */
package ads.client;

import adload.AdLoadListener;

import android.os.Parcel;

import com.google.android.gms.internal.ads.qd_2;
import com.google.android.gms.internal.ads.rd_2;

public final class AdLoadCallbackStub extends qd_2 implements IAdLoadCallback {
   public final AdLoadListener listener;
   public final Object payload;

   public AdLoadCallbackStub(AdLoadListener listener, Object payload) {
      super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
      this.listener = listener;
      this.payload = payload;
   }

   @Override
   public final boolean a4(int code, Parcel data, Parcel reply) {
      // Code 1 means loaded and code 2 carries an AdErrorParcel; any other code returns false
      // without writing a reply.
      if (code != 1) {
         if (code != 2) {
            return false;
         }

         AdErrorParcel error = (AdErrorParcel) rd_2.a(data, AdErrorParcel.CREATOR);
         rd_2.b(data);
         onAdFailedToLoad(error);
      } else {
         onAdLoaded();
      }

      reply.writeNoException();
      return true;
   }

   @Override
   public final void onAdLoaded() {
      AdLoadListener loadListener = listener;
      if (loadListener != null) {
         Object loaded = payload;
         // A null payload suppresses the success callback entirely.
         if (loaded != null) {
            loadListener.onSuccess(loaded);
         }
      }

   }

   @Override
   public final void onAdFailedToLoad(AdErrorParcel error) {
      AdLoadListener loadListener = listener;
      if (loadListener != null) {
         loadListener.onFailure(error.toAdError());
      }

   }
}
