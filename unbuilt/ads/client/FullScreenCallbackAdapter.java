/*
 * Passes FullScreenContentCallback events on to an optional FullScreenContentListener. Shown,
 * impression, clicked, dismissed, finished and failed-to-show events are forwarded, while preload,
 * error-code and opened events are ignored. A null listener turns each forwarding method into a
 * no-op. A failure is converted from AdErrorParcel with toAdError before it reaches the listener.
 */
package ads.client;

import fullscreen.FullScreenContentListener;

public final class FullScreenCallbackAdapter extends FullScreenContentCallback {
   public final FullScreenContentListener listener;

   public FullScreenCallbackAdapter(FullScreenContentListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onAdPreloaded() {
   }

   @Override
   public final void onAdFinished() {
      FullScreenContentListener contentListener = listener;
      if (contentListener != null) {
         contentListener.onFinished();
      }

   }

   @Override
   public final void onAdShown() {
      FullScreenContentListener contentListener = listener;
      if (contentListener != null) {
         contentListener.onShown();
      }

   }

   @Override
   public final void onAdFailedToShow(AdErrorParcel error) {
      FullScreenContentListener contentListener = listener;
      if (contentListener != null) {
         contentListener.onFailedToShow(error.toAdError());
      }

   }

   @Override
   public final void onErrorCode(int code) {
   }

   @Override
   public final void onAdClicked() {
      FullScreenContentListener contentListener = listener;
      if (contentListener != null) {
         contentListener.onClicked();
      }

   }

   @Override
   public final void onAdOpened() {
   }

   @Override
   public final void onAdImpression() {
      FullScreenContentListener contentListener = listener;
      if (contentListener != null) {
         contentListener.onImpression();
      }

   }

   @Override
   public final void onAdDismissed() {
      FullScreenContentListener contentListener = listener;
      if (contentListener != null) {
         contentListener.onDismissed();
      }

   }
}
