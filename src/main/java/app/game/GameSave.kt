package app.game

import com.google.android.gms.internal.ads.fu
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class GameSave(
    val values:IntArray,
    val hideTaskValue:BooleanArray,
    val levelGame:Difficulty = Difficulty.NORMAL,
    var opacityIndex: List<Int?>? = null,
    var undoTask: Array<Int?>? = null,
    var hiddenTask: Array<BooleanArray?>? = null,
    var wins: Int = 0,
    var hints:Int=0,
    val nameSave: String  = defaultName(),
    val timeSave:Long = System.currentTimeMillis(),
    val sizeGame:BoardSize = fu.C(values.size),
    val idGame: Int? = null,
)
{
    companion object {
        /**
         * Evaluated on each construction: "Save", a space, then ten digits in ddMMHHmmss local
         * time and a trailing space.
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
