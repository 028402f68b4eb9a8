package app.game.ui;

import android.view.ScaleGestureDetector;

import checks.Coroutines;

/**
 * Pinch-zoom state. startScale is captured when the gesture begins and follows each step, since the
 * detector's factor is relative to the previous event.
 */
public final class BoardScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final MinesGridView board;
    public float startScale = 1.0f;
    public boolean scaling = false;

    public BoardScaleListener(MinesGridView minesGridView) {
        this.board = minesGridView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Coroutines.checkParameter(scaleGestureDetector, "detector");
        MinesGridView minesGridView = this.board;
        float currentScale = minesGridView.getScale();
        float startScale = this.startScale;
        float scaleFactor = scaleGestureDetector.getScaleFactor() * startScale;
        float focusX = scaleGestureDetector.getFocusX();
        float focusY = scaleGestureDetector.getFocusY();
        if (scaleFactor > 1.0f) {
            if (scaleFactor < minesGridView.computeMinScale()) {
                // Keep the point under the gesture focus in place while zooming.
                float distanceX = focusX - minesGridView.offsetX;
                float marginLeft = minesGridView.marginLeft;
                // Example: focus 200, offset 0, margin 20 and scale going from 1 to 2 give 200 −
                // 180·2 − 20 = −180.
                minesGridView.setOffsetX(focusX - (distanceX - marginLeft) * scaleFactor / currentScale - marginLeft);
                float distanceY = focusY - minesGridView.offsetY;
                float marginTop = minesGridView.marginTop;
                minesGridView.setOffsetY(focusY - (distanceY - marginTop) * scaleFactor / currentScale - marginTop);
                minesGridView.centerGrid();
            }
        } else {
            minesGridView.getClass();
        }
        // Scale is applied even when the offset correction above was skipped.
        minesGridView.setScale(this.startScale * scaleGestureDetector.getScaleFactor());
        this.startScale = minesGridView.getScale();
        minesGridView.invalidate();
        return super.onScale(scaleGestureDetector);
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        Coroutines.checkParameter(scaleGestureDetector, "detector");
        this.scaling = true;
        this.startScale = this.board.getScale();
        return this.scaling;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        Coroutines.checkParameter(scaleGestureDetector, "detector");
        this.scaling = false;
        // The scale is stored once more at the end so it matches the scale the last step reached.
        this.board.setScale(this.startScale);
    }
}
