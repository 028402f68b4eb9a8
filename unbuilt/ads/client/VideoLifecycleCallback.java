/*
 * Binder interface for video lifecycle events; VideoLifecycleCallbackProxy sends these events
 * across a binder.
 */
package ads.client;

import android.os.IInterface;

public interface VideoLifecycleCallback extends IInterface {
   void onVideoEnd();

   void onVideoMuteChange(boolean muted);

   void onVideoPause();

   void onVideoPlay();

   void onVideoStart();
}
