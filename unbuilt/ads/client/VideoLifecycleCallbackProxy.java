/*
 * Caller-side VideoLifecycleCallback that sends each event over a binder with its own transaction
 * code: start 1, play 2, pause 3, end 4 and mute change 5. Only the mute change carries an
 * argument.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.pd_2;
import com.google.android.gms.internal.ads.rd_2;

public final class VideoLifecycleCallbackProxy extends pd_2 implements VideoLifecycleCallback {
   public VideoLifecycleCallbackProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 0);
   }

   @Override
   public final void onVideoPause() {
      Q2(V(), 3);
   }

   @Override
   public final void onVideoPlay() {
      Q2(V(), 2);
   }

   @Override
   public final void onVideoMuteChange(boolean muted) {
      Parcel parcel = V();
      ClassLoader loader = rd_2.a;
      // The mute flag is written as an int, 1 for muted and 0 otherwise.
      parcel.writeInt(muted ? 1 : 0);
      Q2(parcel, 5);
   }

   @Override
   public final void onVideoStart() {
      Q2(V(), 1);
   }

   @Override
   public final void onVideoEnd() {
      Q2(V(), 4);
   }
}
