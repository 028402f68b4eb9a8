/*
 * Keeps one p1 instance in a static field, built when the class loads.
 */
package app.sudoku;

import androidx.compose.ui.platform.p1;

public abstract class PlatformHolder {

    public static final p1 platformHelper = new p1();

}
