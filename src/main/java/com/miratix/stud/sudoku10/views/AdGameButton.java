/*
 * An image view that plays an animated drawable whenever it becomes visible and stops it on any
 * other visibility. The drawable comes from a ResourceFactory wrapped in Lazy, so it is built once
 * on first use and every later show restarts that same instance.
 */
package com.miratix.stud.sudoku10.views;

import app.savegame.ResourceFactory;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class AdGameButton extends AppCompatImageView {

    public final Lazy animatedDrawableLazy;

    public AdGameButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.animatedDrawableLazy = LazyKt.lazy(new ResourceFactory(context, 3));
    }

    private final Drawable getAnimateVectorDrawableCompat() {
        return (Drawable) this.animatedDrawableLazy.getValue();
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        // 0 is View.VISIBLE; INVISIBLE and GONE both take the stop branch. The image is set before
        // start() so the animation that runs is the one on screen.
        if (i == 0) {
            setImageDrawable(getAnimateVectorDrawableCompat());
            Drawable animateVectorDrawableCompat = getAnimateVectorDrawableCompat();
            Animatable animatable = null;
            // A null or non-Animatable drawable skips start() without error.
            if (animateVectorDrawableCompat instanceof Animatable) {
                animatable = (Animatable) animateVectorDrawableCompat;
            }
            if (animatable != null) {
                animatable.start();
            }
            return;
        }
        // Hiding a view that was never shown still calls getValue, which builds the drawable just
        // to stop it.
        Drawable animateVectorDrawableCompat2 = getAnimateVectorDrawableCompat();
        Animatable animatable2 = null;
        if (animateVectorDrawableCompat2 instanceof Animatable) {
            animatable2 = (Animatable) animateVectorDrawableCompat2;
        }
        if (animatable2 != null) {
            animatable2.stop();
        }
    }
}
