package com.miratix.stud.sudoku10.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.miratix.stud.sudoku10.R;

import j.f_2;

import kb.r0_2;

import rd.c_2;

import widget.ActionButtonHost;

/**
 * An image button that starts its animated drawable on each click and lets an optional hook paint
 * over its content.
 */
public final class ActionButton extends AppCompatImageButton implements ActionButtonHost {
    public c_2 foregroundDrawer;

    public final c_2 getOnDraeForegroun() {
        return this.foregroundDrawer;
    }

    public final void setOnDraeForegroun(c_2 foregroun) {
        this.foregroundDrawer = foregroun;
    }

    @Override
    public ActionButton getView() {
        return this;
    }

    public ActionButton(Context context, AttributeSet attributeSet) {
        super(new f_2(context, R.style.ButtonActionStyle), attributeSet);
        r0_2.u(context, "context");
    }

    @Override
    public final boolean performClick() {
        Drawable drawable = getDrawable();
        Animatable animatable = null;
        // Only drawables that implement Animatable are started. Other drawables click normally.
        if (drawable instanceof Animatable) {
            animatable = (Animatable) drawable;
        }
        if (animatable != null) {
            animatable.start();
        }
        // The click is always passed on, animated or not.
        return super.performClick();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        r0_2.u(canvas, "canvas");
        // The hook runs after the normal drawing, so whatever it paints lands on top.
        super.onDraw(canvas);
        c_2 drawer = this.foregroundDrawer;
        if (drawer != null) {
            drawer.t(canvas);
        }
    }
}
