/*
 * Lets a view pass its touches on to the game fragment's input popup by rebuilding each event in
 * the popup's coordinate space. The returned flag reports whether the popup consumed the event,
 * and every action code other than 0 leaves events alone.
 */
package app.game.ui2;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.miratix.stud.sudoku10.features.game.GameFragment;
import com.miratix.stud.sudoku10.views.InputPopupView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action 0 forwards touches to the game popup while it is showing.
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

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // When the popup is hidden the event is not consumed and false is returned.
                if (fragment.getPopupWindow().isShowing()) {

                    // forward the touch to the popup, shifted into its coordinates
                    View view1 = fragment.getPopupWindow().getContentView();
                    long currentTimeMillis = SystemClock.uptimeMillis();
                    long currentTimeMillis2 = SystemClock.uptimeMillis();
                    int action = motionEv.getAction();
                    // Raw screen coordinates are used here, unlike GameCallbackAdapter kind 1,
                    // which uses view-relative ones; the popup's offsets are subtracted from these
                    // screen positions. For example, a raw y of 900 with an absolute Y of 600
                    // reaches the popup as 300.
                    float x = motionEv.getRawX();
                    View contentView = fragment.getPopupWindow().getContentView();
                    InputPopupView view2;
                    if (contentView instanceof InputPopupView) view2 = (InputPopupView) contentView;
                    else view2 = null;
                    float absoluteX = x - (view2 != null ? view2.getAbsoluteX() : 0);
                    float y = motionEv.getRawY();
                    contentView = fragment.getPopupWindow().getContentView();
                    if (contentView instanceof InputPopupView) view2 = (InputPopupView) contentView;
                    else view2 = null;
                    // A fresh event, stamped with the current uptime as both down and event time,
                    // carries the original action and meta state.
                    eaten = view1.dispatchTouchEvent(MotionEvent.obtain(currentTimeMillis, currentTimeMillis2, action, absoluteX, y - (view2 != null ? view2.getAbsoluteY() : 0), motionEv.getMetaState()));
                }
            } break;

            default:
                break;
        }
        return eaten;
    }
}
