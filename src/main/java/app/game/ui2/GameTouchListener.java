package app.game.ui2;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.miratix.stud.sudoku10.features.game.GameFragment;
import com.miratix.stud.sudoku10.views.InputPopupView;

import dropdown.DropdownToggle;
import runtime.Coroutines;

/**
 * Action 0 forwards touches to the game popup while it is showing. Every other action toggles a
 * dropdown when the finger lifts.
 */
public final class GameTouchListener implements View.OnTouchListener {

    public final Object target;
    public final int action;

    public GameTouchListener(int type, Object values) {
        action = type;
        this.target = values;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEv) {
        boolean eaten = false;

        switch (action) {
            case 0: {
                GameFragment fragment = (GameFragment) target;

                var val = GameFragment.NONE;
                Coroutines.checkNotNullParameter(fragment, "this$0");

                if (fragment.getPopupWindow().isShowing()) {

                    // forward the touch to the popup, shifted into its coordinates
                    View view1 = fragment.getPopupWindow().getContentView();
                    // The forwarded event gets fresh down and event times, plus the original
                    // action and meta state. Coordinates are shifted by the popup's absolute
                    // position: a touch at (300, 500) over a popup at (100, 400) arrives as (200,
                    // 100).
                    long currentTimeMillis = SystemClock.uptimeMillis();
                    long currentTimeMillis2 = SystemClock.uptimeMillis();
                    int action = motionEv.getAction();
                    float x = motionEv.getX();
                    View contentView = fragment.getPopupWindow().getContentView();
                    InputPopupView view2;
                    // Content that is not an InputPopupView is treated as an offset of 0.
                    if (contentView instanceof InputPopupView) view2 = (InputPopupView) contentView;
                    else view2 = null;
                    float absoluteX = x - (view2 != null ? view2.getAbsoluteX() : 0);
                    float y = motionEv.getY();
                    contentView = fragment.getPopupWindow().getContentView();
                    if (contentView instanceof InputPopupView) view2 = (InputPopupView) contentView;
                    else view2 = null;
                    eaten = view1.dispatchTouchEvent(MotionEvent.obtain(currentTimeMillis, currentTimeMillis2, action, absoluteX, y - (view2 != null ? view2.getAbsoluteY() : 0), motionEv.getMetaState()));
                }
            } break;

            default:
                DropdownToggle _this = (DropdownToggle) target;

                _this.getClass();
                if (motionEv.getAction() == 1) {
                    long currentTimeMillis10 = System.currentTimeMillis();
                    long j11 = _this.lastShownAt;
                    long j12 = currentTimeMillis10 - j11;
                    // An elapsed time from 0 to 300 ms inclusive counts as a recent toggle. A
                    // negative gap, from the wall clock moving back, does not.
                    if (!(j12 >= 0 && j12 <= 300)) {
                        if (_this.popupDirty) {
                            _this.popupDirty = false;
                        }
                    }
                    _this.toggleDropdown();
                    _this.popupDirty = true;
                    _this.lastShownAt = System.currentTimeMillis();
                }
        }
        // The touch is consumed only when the popup took it, so the view otherwise handles it as
        // usual.
        return eaten;
    }
}
