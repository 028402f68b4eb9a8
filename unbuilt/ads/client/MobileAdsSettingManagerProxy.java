/*
 * Caller-side IMobileAdsSettingManager over a binder. Each method writes its arguments into the
 * parcel from V() and sends it with a fixed transaction code that MobileAdsSettingManagerStub.a4
 * reads: 1 initialize, 6 debug menu, 11 adapter creator, 12 init callback, 14 settings, 18 plugin.
 * Only getInitializationStatuses reads a reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ap;
import com.google.android.gms.internal.ads.dn;
import com.google.android.gms.internal.ads.in;
import com.google.android.gms.internal.ads.pd_2;
import com.google.android.gms.internal.ads.rd_2;

import java.util.ArrayList;
import java.util.List;

import wrapper.IObjectWrapper;

public final class MobileAdsSettingManagerProxy extends pd_2 implements IMobileAdsSettingManager {
   public MobileAdsSettingManagerProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager", 0);
   }

   @Override
   public final void initialize() {
      Q2(V(), 1);
   }

   @Override
   public final void setAppSettings(AdSettingsParcel settings) {
      Parcel parcel = V();
      rd_2.c(parcel, settings);
      Q2(parcel, 14);
   }

   @Override
   public final void setPlugin(String plugin) {
      Parcel parcel = V();
      parcel.writeString(plugin);
      Q2(parcel, 18);
   }

   @Override
   public final void addInitializationCallback(in callback) {
      Parcel parcel = V();
      rd_2.e(parcel, callback);
      Q2(parcel, 12);
   }

   @Override
   public final void setAdapterCreator(ap creator) {
      Parcel parcel = V();
      rd_2.e(parcel, creator);
      Q2(parcel, 11);
   }

   @Override
   public final List getInitializationStatuses() {
      Parcel parcel = Z1(V(), 13);
      ArrayList statuses = parcel.createTypedArrayList(dn.CREATOR);
      // The reply parcel is recycled only after the list has been read out of it.
      parcel.recycle();
      return statuses;
   }

   @Override
   public final void openDebugMenu(IObjectWrapper wrapper, String value) {
      Parcel parcel = V();
      // The string is written before the wrapper, the order in which the stub reads code 6.
      parcel.writeString(value);
      rd_2.e(parcel, wrapper);
      Q2(parcel, 6);
   }
}
