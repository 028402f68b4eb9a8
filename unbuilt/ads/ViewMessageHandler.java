/*
 * Handles commands for one VideoAdView, with type selecting close, move and resize, show or hide,
 * pause, seek or, by default, volume. Every command first checks VideoAdView.matchesMessage, so
 * messages meant for other views are ignored. Seek and volume also require view.isReady, and only
 * the volume command sends a reply. The view's fields hold the geometry and seek state that these
 * commands update and read.
 */
package ads;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.d_2;
import util.JsonUtils;

public final class ViewMessageHandler implements MessageHandler {

    // --- [ FIELDS ] ---

    public final int type;
    public final VideoAdView view;

    // --- [ CONSTRUCTORS ] ---

    public ViewMessageHandler(final VideoAdView view, final int type) {

        this.type = type;
        this.view = view;
    }

    // --- [ METHODS ] ---

    @Override
    public void handleMessage(final AdMessage message) {

        final VideoAdView view = this.view;

        switch (this.type) {

            case 0: {

                if (VideoAdView.matchesMessage(view, message)) {

                    view.close();
                }

                break;
            }

            case 1: {

                if (VideoAdView.matchesMessage(view, message)) {

                    final AlertParams params = message.params;

                    // Geometry goes into the view's fields first, then into its FrameLayout
                    // params, where the left and top margins place it inside the parent.
                    view.x = params.getInt("x");
                    view.y = params.getInt("y");
                    view.width = params.getInt("width");
                    view.height = params.getInt("height");

                    final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();

                    layoutParams.setMargins(view.x, view.y, 0, 0);
                    layoutParams.width = view.width;
                    layoutParams.height = view.height;

                    view.setLayoutParams(layoutParams);

                    if (view.hasCloseButton && view.closeButton != null) {

                        // The close button is a square of 4 × density pixels with its top margin
                        // at the container height minus that size, so density 2.0 and height 500
                        // give an 8-pixel button at 492.
                        final FrameLayout.LayoutParams closeButtonParams = new FrameLayout.LayoutParams(
                                (int) (view.density * 4f), (int) (view.density * 4f));

                        closeButtonParams.setMargins(0, view.adContainer.height - (int) (view.density * 4f), 0, 0);
                        closeButtonParams.gravity = Gravity.NO_GRAVITY;

                        view.closeButton.setLayoutParams(closeButtonParams);
                    }
                }

                break;
            }

            case 2: {

                if (VideoAdView.matchesMessage(view, message)) {

                    // The close button follows the view's visibility only when hasCloseButton is
                    // set and the button exists, and the early break just leaves the switch.
                    if (message.params.optBoolean("visible")) {

                        view.setVisibility(View.VISIBLE);

                        if (!view.hasCloseButton)
                            break;

                        if (view.closeButton != null)
                            view.closeButton.setVisibility(View.VISIBLE);
                    } else {

                        // INVISIBLE hides the view but still keeps its layout space.
                        view.setVisibility(View.INVISIBLE);

                        if (!view.hasCloseButton)
                            break;

                        if (view.closeButton != null)
                            view.closeButton.setVisibility(View.INVISIBLE);
                    }
                }

                break;
            }

            case 3: {

                if (VideoAdView.matchesMessage(view, message)) {

                    view.pause();
                }

                break;
            }

            case 4: {

                if (!VideoAdView.matchesMessage(view, message) || !view.isReady)
                    break;

                // seekedToEnd is cleared before each seek and set again only when the requested
                // second equals the duration in whole seconds.
                if (view.seekedToEnd)
                    view.seekedToEnd = false;

                view.lastSeekMessage = message;

                final int seconds = message.params.getInt("time");
                // Integer division truncates, so 30500 ms becomes 30, and a request for time 30
                // seeks to 30000 and marks seekedToEnd.
                final int duration = view.player.getDuration() / 1000;

                // The view is registered to receive seek completion, and lastSeekMessage keeps the
                // request for that callback.
                view.player.setOnSeekCompleteListener(view);
                view.player.seekTo(seconds * 1000);

                if (duration == seconds) {

                    view.seekedToEnd = true;
                }

                break;
            }

            default: {

                if (!VideoAdView.matchesMessage(view, message))
                    break;

                if (!view.isReady)
                    break;

                final AlertParams params = message.params;
                final double requestedVolume;

                synchronized (params.json) {

                    // The JSON is read while holding its lock, and a missing volume gives 0.0,
                    // which mutes the player.
                    requestedVolume = params.json.optDouble("volume", 0d);
                }

                final float volume = (float) requestedVolume;
                final AdOptions options = d_2.h().options;

                // The same volume is applied to both the left and right channels.
                view.player.setVolume(volume, volume);

                final AlertParams reply = new AlertParams();

                // The reply always reports success once the volume has been set.
                JsonUtils.putBoolean(reply, "success", true);
                message.reply(reply).send();
                break;
            }
        }
    }
}
