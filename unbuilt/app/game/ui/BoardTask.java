/*
 * Holds a MinesGridView and a kind code, and runs one of several small jobs for that view when
 * invoke is called. Kinds 0 to 5 load one of the view's tile, bomb or flag drawables. Kind 6
 * reports whether the view's configuration is portrait, kind 7 binds the view to its controller,
 * kind 8 redraws it, and any other kind starts the reset animation. Jobs that produce no value
 * return Sentinel.INSTANCE.
 */
package app.game.ui;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

import functions.ValueProvider;
import game.BoardViewController;
import lambdas.ParamBase;
import shared.Sentinel;

public final class BoardTask extends ParamBase implements ValueProvider {
    public final MinesGridView view;
    // Selects which of the merged lambda bodies runs.
    public final int kind;

    public BoardTask(MinesGridView view, int kind) {
        super(0);
        this.kind = kind;
        this.view = view;
    }

    /**
     * Maps kind to a resource id held on the view and loads it through MinesGridView.loadDrawable.
     * Kind 5, and any kind without its own case, falls to the flag drawable.
     */
    public final Drawable getDrawable() {
        int i = this.kind;
        MinesGridView minesGridView = this.view;
        switch (i) {
            case 0:
                return MinesGridView.loadDrawable(minesGridView, minesGridView.openTileAltResId);
            case 1:
                return MinesGridView.loadDrawable(minesGridView, minesGridView.closedTileAltResId);
            case 2:
                return MinesGridView.loadDrawable(minesGridView, minesGridView.closedTileResId);
            case 3:
                return MinesGridView.loadDrawable(minesGridView, minesGridView.openTileResId);
            case 4:
                return MinesGridView.loadDrawable(minesGridView, minesGridView.bombResId);
            default:
                return MinesGridView.loadDrawable(minesGridView, minesGridView.flagResId);
        }
    }

    /**
     * Only kinds 7 and 8 have their own case here, so invoke sends every kind from 9 up into the
     * animation branch.
     */
    public final void startAnimations() {
        int i = this.kind;
        MinesGridView minesGridView = this.view;
        switch (i) {
            case 7:
                // When gridModel is null, binding is skipped and the call does nothing.
                BoardViewController controller = minesGridView.gridModel;
                if (controller != null) {
                    controller.bind(minesGridView);
                    return;
                }
                return;
            case 8:
                minesGridView.invalidate();
                return;
            default:
                // Animate offsets and scale back to zero; the scale animation overshoots after a short delay.
                float[] value1 = new float[2];
                BoardViewController value2 = minesGridView.gridModel;
                // When there is no controller, each animator starts at 0 and runs from 0 to 0, so
                // only the update handlers' calls remain.
                value1[0] = value2 != null ? value2.offsetX : 0.0f;
                value1[1] = 0.0f;
                ValueAnimator delay = ValueAnimator.ofFloat(value1);
                float[] offsetYValues = new float[2];
                BoardViewController value3 = minesGridView.gridModel;
                offsetYValues[0] = value3 != null ? value3.offsetY : 0.0f;
                offsetYValues[1] = 0.0f;
                ValueAnimator durationAndDelay = ValueAnimator.ofFloat(offsetYValues);
                float[] scaleValues = new float[2];
                BoardViewController value4 = minesGridView.gridModel;
                scaleValues[0] = value4 != null ? value4.scale : 0.0f;
                scaleValues[1] = 0.0f;
                ValueAnimator listeners = ValueAnimator.ofFloat(scaleValues);
                // The offset animators run from 0 ms to 500 ms, while the scale animator starts at
                // 300 ms and ends at 800 ms.
                delay.setDuration(500L);
                delay.setStartDelay(0L);
                durationAndDelay.setDuration(500L);
                durationAndDelay.setStartDelay(0L);
                listeners.setDuration(500L);
                listeners.setStartDelay(300L);
                listeners.setInterpolator(new OvershootInterpolator());
                // AnticipateInterpolator briefly moves the offsets away from zero before they
                // travel to it. OvershootInterpolator lets the scale pass zero and then settle
                // back.
                delay.setInterpolator(new AnticipateInterpolator());
                durationAndDelay.setInterpolator(new AnticipateInterpolator());
                // The handlers get indices 0, 1 and 2 in the order x offset, y offset, scale,
                // matching the animator each is attached to.
                delay.addUpdateListener(new AnimatorUpdateHandler(minesGridView, 0));
                durationAndDelay.addUpdateListener(new AnimatorUpdateHandler(minesGridView, 1));
                listeners.addUpdateListener(new AnimatorUpdateHandler(minesGridView, 2));
                delay.start();
                durationAndDelay.start();
                listeners.start();
                return;
        }
    }

    @Override
    public final Object invoke() {
        Sentinel sentinel = Sentinel.INSTANCE;
        switch (this.kind) {
            case 0:
                return getDrawable();
            case 1:
                return getDrawable();
            case 2:
                return getDrawable();
            case 3:
                return getDrawable();
            case 4:
                return getDrawable();
            case 5:
                return getDrawable();
            case 6:
                // Orientation value 1 is Configuration.ORIENTATION_PORTRAIT, so this yields true
                // in portrait and false otherwise.
                return Boolean.valueOf(this.view.getResources().getConfiguration().orientation == 1);
            case 7:
                startAnimations();
                return sentinel;
            case 8:
                startAnimations();
                return sentinel;
            default:
                startAnimations();
                return sentinel;
        }
    }
}
