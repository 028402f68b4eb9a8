/*
 * Holds one saved game: cell values, the hidden-cell mask, optional progress and id, error count,
 * play time, and a name, timestamp and board size that get defaults when omitted.
 */
package app.game

import com.miratix.stud.sudoku10.repository.db.Converters
import history.BackStep
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Defaults are evaluated at each construction, so timeSave and the default name capture the
 * creation time, and sizeGame follows values.size.
 */
data class GameSave @JvmOverloads constructor(
    @JvmField val values:IntArray,
    @JvmField val hideTaskValue:BooleanArray,
    @JvmField val levelGame:Difficulty = Difficulty.NORMAL,
    @JvmField var backSteps: List<BackStep>? = null,
    @JvmField var userValues: Array<Int?>? = null,
    @JvmField var userPossibles: Array<BooleanArray?>? = null,
    @JvmField var errors: Int = 0,
    @JvmField var time:Int=0,
    @JvmField val nameSave: String  = defaultName(),
    @JvmField val timeSave:Long = System.currentTimeMillis(),
    @JvmField val sizeGame:BoardSize = Converters.sizeByCells(values.size),
    @JvmField val idGame: Int? = null,
)
{
    companion object {
        /**
         * Produces "Save", a space, ten digits of day, month, hour, minute and second, then a
         * trailing space.
         */
        private fun defaultName() :String =
            "Save".lowercase(Locale.getDefault()).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault())
                else it.toString()
            }  + " " +  SimpleDateFormat(
                "ddMMHHmmss ",
                Locale.getDefault()
            ).format(Calendar.getInstance().getTime())
    }

}
