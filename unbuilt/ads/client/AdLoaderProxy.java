/*
 * Caller-side IAdLoader over a binder. loadAd writes the request into the parcel from V() and
 * passes it to Q2 with code 1, the same code AdLoaderStub reads as loadAd.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.pd_2;
import com.google.android.gms.internal.ads.rd_2;

public final class AdLoaderProxy extends pd_2 implements IAdLoader {
   public AdLoaderProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IAdLoader", 0);
   }

   @Override
   public final void loadAd(AdRequestParcel request) {
      Parcel parcel = V();
      rd_2.c(parcel, request);
      Q2(parcel, 1);
   }
}
