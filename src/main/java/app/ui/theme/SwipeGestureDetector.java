/*
 * Detects gestures for the main activity through a mode 0 ThemeGestureListener, which turns an
 * upward fling from the screen's bottom edge into an activity event.
 */
package app.ui.theme;

import android.view.GestureDetector;

import com.miratix.stud.sudoku10.features.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeGestureDetector extends GestureDetector {
  public SwipeGestureDetector(MainActivity context, MainActivity listener) {
    super(context, new ThemeGestureListener(0, listener));
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(listener, "listener");
  }
}
