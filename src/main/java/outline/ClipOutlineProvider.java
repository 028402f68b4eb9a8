/*
 * Clips a view to a rounded rectangle whose corner radius grows with the view's width.
 */
package outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.games.AppViewHolder;

/**
 * Rounded-rectangle outline for the icon of a cross-promotion row (kind 1): the corner radius is the
 * holder's radius ratio times the view's width.
 */
public final class ClipOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final Object owner;

    public ClipOutlineProvider(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // owner must be an AppViewHolder whose radius returns a Number, or the casts throw.
        float ratio = ((Number) ((AppViewHolder) owner).radius.invoke()).floatValue();
        // For example, a ratio of 0.25 on a view 120 px wide gives a 30 px radius.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ratio * view.getWidth());
    }
}
