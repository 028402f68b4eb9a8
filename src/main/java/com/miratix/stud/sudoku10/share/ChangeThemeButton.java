/*
 * Image button that draws a color swatch drawable and mirrors its active flag: clicking flips the
 * flag and setActive sets it, each redrawing the swatch. Stroke width and three colors come from
 * styled attributes.
 */
package com.miratix.stud.sudoku10.share;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;


import com.miratix.stud.sudoku10.R;

import kotlin.jvm.internal.Intrinsics;

import app.ui.theme.ColorSwatchDrawable;

public final class ChangeThemeButton extends AppCompatImageButton {
    public final boolean getActive() {
        return this.drawableIcon.active;
    }

    public final ColorSwatchDrawable getDrawableIcon() {
        return this.drawableIcon;
    }

    @Override
    public final boolean performClick() {
        ColorSwatchDrawable colorSwatchDrawable = this.drawableIcon;
        boolean active = colorSwatchDrawable.active;
        // Every click flips the flag and redraws the swatch before super.performClick notifies
        // listeners.
        if (active != (!active)) {
            colorSwatchDrawable.active = !active;
            colorSwatchDrawable.invalidateSelf();
        }
        return super.performClick();
    }

    public final void setActive(boolean active) {
        ColorSwatchDrawable colorSwatchDrawable = this.drawableIcon;
        // Redraws only when the value changes, so repeated calls with the same flag cost nothing.
        if (colorSwatchDrawable.active != active) {
            colorSwatchDrawable.active = active;
            colorSwatchDrawable.invalidateSelf();
        }
    }

    public final void setDrawableIcon(ColorSwatchDrawable colorSwatchDrawable) {
        Intrinsics.checkNotNullParameter(colorSwatchDrawable, "<set-?>");
        this.drawableIcon = colorSwatchDrawable;
    }

    public ColorSwatchDrawable drawableIcon;

    public ChangeThemeButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.imageButtonStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray styledAttr = context.obtainStyledAttributes(attributeSet, R.styleable.ChangeThemeButton);
        // Attribute indices: 0 on color, 2 off color, 1 fill color, 3 stroke width defaulting to 2
        // pixels; the index order does not follow the constructor argument order.
        int activeOnColor = styledAttr.getColor(0, -65536);
        int activeOffColor = styledAttr.getColor(2, -16776961);
        int activeFillColor = styledAttr.getColor(1, -256);
        float activeStrokeWidth = styledAttr.getDimension(3, 2.0f);
        this.drawableIcon = new ColorSwatchDrawable(activeStrokeWidth, activeOnColor, activeOffColor, activeFillColor);
        styledAttr.recycle();
        // The drawable exists before it is set, so getActive works right after construction.
        setImageDrawable(this.drawableIcon);
    }
}
