/*
 * Applies AdMessage updates to one AdContainerView, acting only when
 * AdContainerView.matchesMessage accepts the message and ignoring it otherwise. The kind fixed at
 * construction picks the branch on every call: kind 0 toggles visibility, kind 1 sets position and
 * size, and any other kind loads an image from a file path. Separate instances are therefore
 * needed for each kind of update on the same view.
 */
package ads;

import android.net.Uri;
import android.widget.FrameLayout;

import java.io.File;

public final class ElementUpdater implements MessageHandler {
    public final int kind;
    public final AdContainerView view;

    public ElementUpdater(AdContainerView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void handleMessage(AdMessage message) {
        int kind = this.kind;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden view still keeps its layout
        // space.
        int i = 0;
        AdContainerView view = this.view;
        switch (kind) {
            case 0:
                if (AdContainerView.matchesMessage(view, message)) {
                    if (!message.params.getBoolean("visible")) {
                        i = 4;
                    }
                    view.setVisibility(i);
                    return;
                }
                return;
            case 1:
                if (AdContainerView.matchesMessage(view, message)) {
                    AlertParams params = message.params;
                    view.containerX = params.getInt("x");
                    view.containerY = params.getInt("y");
                    int width = params.getInt("width");
                    int height = params.getInt("height");
                    view.width = width;
                    view.height = height;
                    // For a locked view the message height times the device scale sets a ratio,
                    // and both sides then follow the drawable's intrinsic size, discarding the
                    // message width. With height 50, scale 2 and a drawable 40 wide and 25 tall:
                    // 100 / 25 gives ratio 4, so height 100 and width 160.
                    if (view.isLocked) {
                        com.bumptech.glide.d_2.h().l();
                        float scale = DeviceInfoProvider.getScale();
                        float scaledHeight = ((float) view.height) * scale;
                        float intrinsicHeight = scaledHeight / ((float) view.getDrawable().getIntrinsicHeight());
                        view.height = (int) (((float) view.getDrawable().getIntrinsicHeight()) * intrinsicHeight);
                        int intrinsicWidth = (int) (((float) view.getDrawable().getIntrinsicWidth()) * intrinsicHeight);
                        view.width = intrinsicWidth;
                        // Anchor the scaled view at its bottom-right corner
                        view.containerX -= intrinsicWidth;
                        view.containerY -= view.height;
                    }
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    // Position is expressed as top and left margins, so the layout params must be
                    // FrameLayout.LayoutParams or the cast throws.
                    layoutParams.setMargins(view.containerX, view.containerY, 0, 0);
                    layoutParams.width = view.width;
                    layoutParams.height = view.height;
                    view.setLayoutParams(layoutParams);
                    return;
                }
                return;
            default:
                if (AdContainerView.matchesMessage(view, message)) {
                    String string = message.params.getString("filepath");
                    // The path is stored as adIdentifier before the image is loaded from it.
                    view.adIdentifier = string;
                    view.setImageURI(Uri.fromFile(new File(string)));
                    return;
                }
                return;
        }
    }
}
