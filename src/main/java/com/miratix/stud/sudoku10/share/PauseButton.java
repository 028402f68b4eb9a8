/*
 * A text view that shows a formatted time beside an animated icon on its left side, with the icon
 * chosen by a run/pause flag. Each setStateRun call stores the flag, swaps in one of two animated
 * vector drawables and starts its animation. Each drawable is built from the context on first use
 * and then cached. The constructor ends by applying the false state, so a new button already shows
 * and plays the icon for that state.
 */
package com.miratix.stud.sudoku10.share;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.miratix.stud.sudoku10.R;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.text.TimeFormatter;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PauseButton extends AppCompatTextView {

    public final Lazy iconRunLazy;

    public final Lazy iconPauseLazy;

    public Drawable currentIcon;

    public boolean stateRun;

    public PauseButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.iconRunLazy = LazyKt.lazy(() -> AnimatedVectorDrawableCompat.create(context, R.drawable.drw_pause_anim));
        this.iconPauseLazy = LazyKt.lazy(() -> AnimatedVectorDrawableCompat.create(context, R.drawable.drw_pause_anim_revers));
        this.stateRun = true;
        setStateRun(false);
    }

    private final Drawable getIconPause() {
        return (Drawable) this.iconPauseLazy.getValue();
    }

    private final Drawable getIconRun() {
        return (Drawable) this.iconRunLazy.getValue();
    }

    private final void setCurrentIcon(Drawable drawable) {
        this.currentIcon = drawable;
        setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
    }

    public final boolean getStateRun() {
        return this.stateRun;
    }

    public final void setStateRun(boolean z) {
        this.stateRun = z;
        // False selects the forward animation and true the reversed one; because Lazy caches the
        // instance, start() replays the same drawable each time.
        setCurrentIcon(!z ? getIconRun() : getIconPause());
        Drawable drawable = this.currentIcon;
        Animatable animatable = null;
        // instanceof is false for null, so if create returns null the icon is cleared and nothing
        // is started.
        if (drawable instanceof Animatable) {
            animatable = (Animatable) drawable;
        }
        if (animatable != null) {
            animatable.start();
        }
    }

    public final void setTime(int i) {
        setText(TimeFormatter.format(i));
    }
}
