/*
 * Badge layout whose inner action button gets a foreground drawer callback tied to this layout,
 * plus a translucent paint, an enabled state and a progress value exposed for that drawing.
 * Changing enabled or progress redraws the inner button; disabling also dims and shrinks the whole
 * layout.
 */
package com.miratix.stud.sudoku10.share;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import app.navigation.AppCallbacks;

import com.miratix.stud.sudoku10.R;

import androidx.appcompat.view.ContextThemeWrapper;

import app.ui.theme.BadgeLayout;

public final class ActionButtonWithBadge extends BadgeLayout {
    public int progress;

    @Override
    public final View createActionButton(ContextThemeWrapper themedContext, AttributeSet attributeSet) {
        // The themed context is wrapped again with the action style, so that style is layered over
        // whatever the badge layout passes in.
        ActionButton actionButton = new ActionButton(new ContextThemeWrapper(themedContext, R.style.ButtonActionStyle), attributeSet);
        actionButton.setOnDrawForeground(new AppCallbacks(this, 8, actionButton));
        return actionButton;
    }

    public final Paint paint;
    public boolean enabled;

    public ActionButtonWithBadge(Context context, AttributeSet attributeSet) {
        super(new ContextThemeWrapper(context, R.style.BadgeButtonActionStyle), attributeSet);
        this.enabled = true;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint = paint;

        TypedArray styledAttrs = context.obtainStyledAttributes(attributeSet, R.styleable.ActionButtonWithBadge);
        // Color attribute at index 4, default 0, with alpha forced to 50 of 255 so the overlay
        // stays faint.
        paint.setColor(ColorUtils.setAlphaComponent(styledAttrs.getColor(4, 0), 50));
        styledAttrs.recycle();

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
    }

    public final boolean getEnable2() {
        return this.enabled;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final void setEnable2(boolean enable) {
        boolean changed = this.enabled != enable;
        this.enabled = enable;
        setAlpha(enable ? 1.0f : 0.85f);
        setScaleX(enable ? 1.0f : 0.9f);
        setScaleY(enable ? 1.0f : 0.9f);
        // Alpha and scale are reapplied on every call, but the button is redrawn only when the
        // flag actually flips.
        if (changed) {
            getActionButton().invalidate();
        }
    }

    public final void setProgress(int progress) {
        this.progress = progress;
        getActionButton().invalidate();
    }
}
