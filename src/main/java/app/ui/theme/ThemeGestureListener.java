/*
 * Gesture listener whose behaviour is chosen by mode at each callback. In mode 0 only onFling is
 * handled, and it sends an event to the target activity. In mode 1 the down, tap, long-press and
 * scroll callbacks are consumed without action. Every other callback and mode falls back to
 * SimpleOnGestureListener.
 */
package app.ui.theme;

import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.miratix.stud.sudoku10.features.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import ui.dialog.ActionCallback;
import ui.dialog.ActionMessage;

/**
 * Mode 0 reacts to an upward swipe from the bottom edge of the screen;
 * mode 1 (the minesweeper grid, not built) claims taps, long presses and scrolls.
 */
public final class ThemeGestureListener extends GestureDetector.SimpleOnGestureListener {
  public final int mode;
  /**
   * In mode 0 this must be the MainActivity, because onFling casts it to ActionCallback and then
   * to MainActivity.
   */
  public final Object target;

  public ThemeGestureListener(int mode, Object target) {
    super();
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final boolean onDown(MotionEvent e) {
    switch (mode) {
      case 1:
        Intrinsics.checkNotNullParameter(e, "p0");
        // Reporting the down event as handled lets the detector's caller keep receiving the rest
        // of the gesture.
        return true;
      default:
        return super.onDown(e);
    }
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    switch (mode) {
      case 0:
        Intrinsics.checkNotNullParameter(e2, "e2");
        if (e1 != null) {
          try {
            // All four conditions must hold: the motion is mostly vertical, moves upward, exceeds
            // 100 px/s upward, and starts within 100 px of the bottom of the full display. With
            // heightPixels 2000, a start at y 1950 passes and a start at 1850 fails.
            if (Math.abs(e1.getRawX() - e2.getRawX()) < Math.abs(e1.getRawY() - e2.getRawY())
                && e1.getRawY() > e2.getRawY() && velocityY < -100.0F
                && e1.getRawY() + 100 > Resources.getSystem().getDisplayMetrics().heightPixels) {
              ActionCallback callback = (ActionCallback) this.target;
              ActionMessage gameEvent = new ActionMessage(17, null);
              ((MainActivity) callback).event(gameEvent);
            }
          } catch (Throwable ignored) {
          }
        }
        // Mode 0 consumes every fling, also when e1 is null or a condition fails.
        return true;
      default:
        return super.onFling(e1, e2, velocityX, velocityY);
    }
  }

  @Override
  public final void onLongPress(MotionEvent e) {
    switch (mode) {
      case 1:
        Intrinsics.checkNotNullParameter(e, "p0");
        return;
      default:
        super.onLongPress(e);
        return;
    }
  }

  @Override
  public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    switch (mode) {
      case 1:
        Intrinsics.checkNotNullParameter(e2, "p1");
        return true;
      default:
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
  }

  @Override
  public final boolean onSingleTapUp(MotionEvent e) {
    switch (mode) {
      case 1:
        Intrinsics.checkNotNullParameter(e, "p0");
        return true;
      default:
        return super.onSingleTapUp(e);
    }
  }
}
