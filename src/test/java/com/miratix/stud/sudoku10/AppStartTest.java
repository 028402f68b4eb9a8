/*
 * Checks the first screen after launch. The Application must be App, the game must show 81 cell
 * views, and at least 17 of them must show a given digit. The whole window is then drawn to
 * start.png.
 */
package com.miratix.stud.sudoku10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.view.CellView;

import com.miratix.stud.sudoku10.features.game.GameFragment;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.share.App;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as its manifest does (App, then the launcher MainActivity) and draws the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-xhdpi")
public class AppStartTest {

    @Test
    public void startsWithANineByNineBoardOfGivenDigits() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MainActivity activity = AppDriver.start().get();
        GameFragment game = AppDriver.game(activity);
        CellView[] cells = game.binding.gridView.cells;
        // 81 cell views means a 9x9 board is loaded from the start.
        assertEquals(81, cells.length);
        int givens = 0;
        for (CellView cell : cells) {
            // A cell counts as given only when its trimmed text is one digit from 1 to 9; empty
            // text never matches.
            if (cell.getText().toString().trim().matches("[1-9]")) {
                givens++;
            }
        }
        // 17 is the fewest givens a 9x9 puzzle with a single solution can have.
        assertTrue("given digits shown: " + givens, givens >= 17);
        AppDriver.idle();
        File png = AppDriver.draw(activity.getWindow().getDecorView(), "start");
        System.out.println("Screen drawn to " + png.getAbsolutePath());
    }
}
