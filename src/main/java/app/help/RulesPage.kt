/*
 * Fills the example grid when the view is created, using a board computed in code, so no stored
 * data is needed.
 */
package app.help

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.game.BoardSize
import app.game.GameSave
import com.miratix.stud.sudoku10.R
import com.miratix.stud.sudoku10.features.help.IconGridGameViewHelp

/**
 * Help tab "Rules": the Sudoku rules for the offered board sizes, with an example 9×9 grid
 * (IconGridGameViewHelp) that marks one row, one column and one box.
 */
class RulesPage : Fragment(R.layout.page_help_rules) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ?. call skips filling when the layout has no view with this id.
        view.findViewById<IconGridGameViewHelp>(R.id.help_example_grid)?.setData(exampleGame())
    }

    companion object {
        /** A solved 9×9 board of which about every other value is shown as given. */
        fun exampleGame(): GameSave {
            val values = IntArray(81) { i ->
                val row = i / 9
                // Each row shifts the previous one by 3, plus 1 more at each new band of three
                // rows. Row 0 starts at 1, row 1 at 4, and row 3 at (9 + 1) % 9 + 1 = 2, which
                // keeps every row, column and box free of repeats.
                val col = i % 9
                (row * 3 + row / 3 + col) % 9 + 1
            }
            // Index 0 is given and index 1 is not. Index 9 gives 63 + 1 = 64, which is even, so
            // the pattern shifts by one place on each new row.
            val given = BooleanArray(81) { i -> (i * 7 + i / 9) % 2 == 0 }
            return GameSave(values, given, sizeGame = BoardSize.SIZE9)
        }
    }
}
