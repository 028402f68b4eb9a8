/*
 * An ImageView inside an ad container that turns Android touch events into AdMessage events sent
 * to the container's listener. Each touch builds one payload holding the view id, the session id,
 * view-relative coordinates, container-relative coordinates (the view's containerX/containerY
 * offset added) and the container id. The message name comes from the action and, on release, from
 * whether the pointer ended strictly inside width and height. Callers must set the public geometry
 * and adSessionId fields before touches arrive, because they feed the coordinates and the bounds
 * test. matchesMessage lets message handlers check that an incoming message targets this view.
 */
package ads;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.Map;

import adventures.FragmentAdventuresBinding;
import com.bumptech.glide.d_2;
import util.JsonUtils;

public final class AdContainerView extends ImageView {

    // --- [ FIELDS ] ---

    public final int viewId;
    public final AdMessage message;
    public final AdContainer container;
    /**
     * width and height drive the strict in-bounds test on release, and containerX/containerY are
     * added to local coordinates to give container coordinates.
     */
    public int width;
    public int height;
    public int containerX;
    public int containerY;
    /**
     * Sent in every touch payload and used on release as the key into binding.adObjects.
     */
    public String adIdentifier;
    public String adSessionId;
    public boolean isLocked;
    public boolean isVisible;
    public boolean isMuted;

    // --- [ CONSTRUCTORS ] ---

    public AdContainerView(final Context context, final AdMessage message,
                           final int viewId, final AdContainer container) {

        super(context);
        this.viewId = viewId;
        this.message = message;
        this.container = container;
    }

    // --- [ METHODS ] ---

    public static boolean matchesMessage(final AdContainerView view, final AdMessage message) {

        // All three must match: id against viewId, container_id against the container's id, and
        // ad_session_id against the container's session id rather than this view's own adSessionId
        // field.
        return message.params.getInt("id") == view.viewId &&
                message.params.getInt("container_id") == view.container.id &&
                message.params.getString("ad_session_id").equals(view.container.adSessionId);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        final AdMessage message;
        final AdContext context = d_2.h();
        final FragmentAdventuresBinding binding = context.getBinding();
        // ACTION_MASK strips the pointer-index bits, so a second finger going down (action 0x0105)
        // masks to 5, which is ACTION_POINTER_DOWN.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        if (action != MotionEvent.ACTION_DOWN &&
            action != MotionEvent.ACTION_UP &&
            action != MotionEvent.ACTION_CANCEL &&
            action != MotionEvent.ACTION_MOVE &&
            action != MotionEvent.ACTION_POINTER_DOWN &&
            action != MotionEvent.ACTION_POINTER_UP) {

            // Any other action, such as hover, returns false so the event is left unconsumed.
            return false;
        }

        // The primary pointer's coordinates are truncated to int, so with containerX 100 and getX
        // 25.7, view_x is 25 and container_x is 125.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final AlertParams params = new AlertParams();

        JsonUtils.putInt(this.viewId, params, "view_id");
        JsonUtils.putString(params, "ad_session_id", this.adSessionId);
        JsonUtils.putInt(this.containerX + x, params, "container_x");
        JsonUtils.putInt(this.containerY + y, params, "container_y");
        JsonUtils.putInt(x, params, "view_x");
        JsonUtils.putInt(y, params, "view_y");
        JsonUtils.putInt(this.container.getId(), params, "id");

        if (action == MotionEvent.ACTION_DOWN) {

            message = new AdMessage(this.container.listener, params, "AdContainer.on_touch_began");
        } else if (action == MotionEvent.ACTION_UP) {

            // Unless the container has already handled the touch, the AdContext's current ad is
            // set to the instance stored under this view's session id.
            if (!container.isTouchHandled)
                context.currentAd = (AdInstance) ((Map) binding.adObjects).get(this.adSessionId);

            // the touch ends inside the view's own bounds
            if (x > 0 && x < this.width && y > 0 && y < this.height) {

                message = new AdMessage(this.container.listener, params, "AdContainer.on_touch_ended");
            } else {

                // The edges count as outside, so with width 200 a release at x 0 or x 200 is
                // reported as cancelled rather than ended.
                message = new AdMessage(this.container.listener, params, "AdContainer.on_touch_cancelled");
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {

            message = new AdMessage(this.container.listener, params, "AdContainer.on_touch_cancelled");
        } else if (action == MotionEvent.ACTION_MOVE) {

            message = new AdMessage(this.container.listener, params, "AdContainer.on_touch_moved");
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {

            // The pointer index comes from the high action bits: (0x0105 & 0xff00) >> 8 gives 1,
            // and that pointer's coordinates replace the primary ones already put in the payload.
            final int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

            JsonUtils.putInt((int) event.getX(index) + this.containerX, params, "container_x");
            JsonUtils.putInt((int) event.getY(index) + this.containerY, params, "container_y");
            JsonUtils.putInt((int) event.getX(index), params, "view_x");
            JsonUtils.putInt((int) event.getY(index), params, "view_y");

            // A secondary finger going down is reported under the same name as the first finger
            // going down.
            message = new AdMessage(this.container.listener, params, "AdContainer.on_touch_began");
        } else if (action == MotionEvent.ACTION_POINTER_UP) {

            final int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            final int pointerX = (int) event.getX(index);
            final int pointerY = (int) event.getY(index);

            JsonUtils.putInt((int) event.getX(index) + this.containerX, params, "container_x");
            JsonUtils.putInt((int) event.getY(index) + this.containerY, params, "container_y");
            JsonUtils.putInt((int) event.getX(index), params, "view_x");
            JsonUtils.putInt((int) event.getY(index), params, "view_y");

            if (!container.isTouchHandled)
                context.currentAd = (AdInstance) ((Map) binding.adObjects).get(this.adSessionId);

            // Same strict test as for ACTION_UP, but applied to the lifted pointer: any coordinate
            // on or beyond an edge gives cancelled.
            if (pointerX <= 0 || pointerX >= this.width || pointerY <= 0 || pointerY >= this.height) {

                message = new AdMessage(this.container.listener, params, "AdContainer.on_touch_cancelled");
            } else {

                message = new AdMessage(this.container.listener, params, "AdContainer.on_touch_ended");
            }
        } else {

            return true;
        }

        // Exactly one message is built for each handled action, and it is sent here.
        message.send();
        return true;
    }
}
