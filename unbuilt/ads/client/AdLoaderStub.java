/*
 * Receiving side of IAdLoader. a4 reads the arguments for each transaction code, calls the
 * matching abstract interface method and writes the reply. Codes 1 and 5 load an ad, 2 and 4
 * return adapter strings, 3 returns the loading flag, and unknown codes return false.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.qd_2;
import com.google.android.gms.internal.ads.rd_2;

public abstract class AdLoaderStub extends qd_2 implements IAdLoader {
   public AdLoaderStub() {
      super("com.google.android.gms.ads.internal.client.IAdLoader");
   }

   @Override
   public final boolean a4(int code, Parcel data, Parcel reply) {
      String value;
      if (code != 1) {
         if (code != 2) {
            if (code != 3) {
               if (code != 4) {
                  if (code != 5) {
                     return false;
                  }

                  AdRequestParcel request = (AdRequestParcel) rd_2.a(data, AdRequestParcel.CREATOR);
                  // For code 5 the count int follows the request in the parcel, so the sender must
                  // write them in that order.
                  int count = data.readInt();
                  rd_2.b(data);
                  loadAdWithId(request, count);
               } else {
                  value = this.getAdapterVersion();
                  reply.writeNoException();
                  reply.writeString(value);
                  return true;
               }
            } else {
               // The boolean crosses the binder as an int, 1 for loading and 0 otherwise.
               int loading = this.isLoading() ? 1 : 0;
               reply.writeNoException();
               ClassLoader loader = rd_2.a;
               reply.writeInt(loading);
               return true;
            }
         } else {
            value = this.getAdapterClassName();
            reply.writeNoException();
            reply.writeString(value);
            return true;
         }
      } else {
         AdRequestParcel request = (AdRequestParcel) rd_2.a(data, AdRequestParcel.CREATOR);
         rd_2.b(data);
         this.loadAd(request);
      }

      reply.writeNoException();
      return true;
   }
}
