/*
 * Image button themed with the action style that plays an animated drawable on each click and lets
 * a caller paint extra content on top after the normal drawing. It also returns itself as the view
 * for the shared button-host interface.
 */
package com.miratix.stud.sudoku10.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.miratix.stud.sudoku10.R;

import androidx.appcompat.view.ContextThemeWrapper;

import kotlin.jvm.functions.Function1;

import widget.ActionButtonHost;

public final class ActionButton extends AppCompatImageButton implements ActionButtonHost {
    /**
     * Called with the canvas after the button draws itself; null means nothing extra is painted.
     */
    public Function1 foregroundDrawer;

    public final Function1 getOnDrawForeground() {
        return this.foregroundDrawer;
    }

    public final void setOnDrawForeground(Function1 drawer) {
        this.foregroundDrawer = drawer;
    }

    @Override
    public ActionButton getView() {
        return this;
    }

    public ActionButton(Context context, AttributeSet attributeSet) {
        super(new ContextThemeWrapper(context, R.style.ButtonActionStyle), attributeSet);
    }

    @Override
    public final boolean performClick() {
        Drawable drawable = getDrawable();
        Animatable animatable = null;
        // Only drawables that are Animatable are started; others just click normally.
        if (drawable instanceof Animatable) {
            animatable = (Animatable) drawable;
        }
        if (animatable != null) {
            animatable.start();
        }
        return super.performClick();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Function1 drawer = this.foregroundDrawer;
        if (drawer != null) {
            drawer.invoke(canvas);
        }
    }
}
