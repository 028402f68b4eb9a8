/*
 * Shows statistics for one board size and difficulty in a RecyclerView that shares its view pool
 * with the host StatisticActivity. loadStatistics stores the selected pair, inserts a row in the
 * background if none exists, and observes a Room query on StatisticAll, so changes to that table
 * re-run the query and reach onChanged. onChanged rebuilds the adapter's list in place: first the
 * per-day series, then six labelled figures. The pair is saved under one bundle key and restored
 * in onCreate, so a recreated fragment reloads the same query.
 */
package statistics.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.game.BoardSize
import app.game.Difficulty
import app.statistics.StatisticRepository
import app.savegame.QueryCallable
import app.savegame.GameDatabase
import app.savegame.StatisticEntity
import app.text.TimeFormatter
import com.miratix.stud.sudoku10.R
import com.miratix.stud.sudoku10.features.statistic.StatisticActivity
import com.miratix.stud.sudoku10.share.App
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.dialog.ListAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Callable

class StatisticFragment : Fragment(R.layout.fragment_statistic), Observer<StatisticEntity> {

    private val statisticsAdapter = ListAdapter()
    private lateinit var poolView: RecyclerView.RecycledViewPool
    /**
     * Null until loadStatistics runs; this is also the value written to saved state.
     */
    private var selectedDate: Pair<BoardSize, Difficulty>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a StatisticActivity, or this cast throws.
        poolView = (context as StatisticActivity).viewPool
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.run {
            val date = getSerializable("DATE_NAME") as Pair<BoardSize, Difficulty>?
            loadStatistics(date)
        }
    }

    override fun onChanged(it: StatisticEntity?) {
        it?.run {
            val data = statisticsAdapter.data as MutableList<Any>
            data.clear()
            val dataItem = mutableListOf<Any>()
            val lastDay = days.last().first
            // Make sure today has an entry
            if (lastDay != App.calendar.get(Calendar.DAY_OF_YEAR)) {
                addDay(App.calendar.get(Calendar.DAY_OF_YEAR), 0)
            }
            // Each day becomes its second value paired with a date string, found by stepping back
            // from now by the day-of-year gap: on day 100, an entry for day 97 is dated 3 ×
            // 86,400,000 = 259,200,000 ms earlier.
            val first = days.map { a ->
                a.second to (App.dateFormat.value as SimpleDateFormat).format(
                    Date(App.calendar.timeInMillis - (App.calendar.get(Calendar.DAY_OF_YEAR) - a.first) * 24L * 60 * 60 * 1000)
                )
            }
            dataItem.add(first)
            // Integer percentage that truncates, e.g. 3 finished of 7 started gives 300 / 7 = 42%;
            // zero started shows 0% instead of dividing by zero.
            dataItem += R.string.t_productivity to "${if (countStarted >= 1) countFinished * 100 / countStarted else 0}%"
            dataItem += R.string.t_started_game to "$countStarted"
            dataItem += R.string.t_finished_game to "$countFinished"
            dataItem += R.string.t_best_time to TimeFormatter.format(bestTime)
            // Mean time per finished game, or 0 when none are finished.
            dataItem += R.string.t_average_time to TimeFormatter.format(if (countFinished > 0) timeAll / countFinished else 0)
            dataItem += R.string.t_all_time to TimeFormatter.format(timeAll)
            data.addAll(dataItem)
            // The list was changed in place, so the whole adapter is told to redraw.
            statisticsAdapter.notifyDataSetChanged()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("DATE_NAME", selectedDate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.rv)?.run {
            setRecycledViewPool(poolView)
            (layoutManager as LinearLayoutManager).recycleChildrenOnDetach = true
            adapter = statisticsAdapter
        }
    }

    /**
     * Called by the page builder (StatisticPages) for a new page and from onCreate on recreation.
     */
    fun loadStatistics(date: Pair<BoardSize, Difficulty>?) {
        selectedDate = date
        // A null pair only clears the selection and starts no query.
        selectedDate?.run {
            val statisticRepository = App.Companion.appService.gameStateLazy.value as StatisticRepository
            val level = second
            val size = first
            // Runs on the IO dispatcher in the repository's scope and is not awaited; the observed
            // query refreshes once the insert changes the table.
            statisticRepository.launch(Dispatchers.IO) { StatisticRepository.insertIfAbsent(statisticRepository, level, size) }
            val dao = statisticRepository.database as GameDatabase
            val query = RoomSQLiteQuery.acquire("SELECT * FROM  StatisticAll WHERE level = ? AND sizeGame = ?", 2)
            // Parameters bind in the query's order: level ordinal first, then size ordinal.
            query.bindLong(1, level.ordinal.toLong())
            query.bindLong(2, size.ordinal.toLong())
            (dao.database as RoomDatabase).invalidationTracker.createLiveData(arrayOf("StatisticAll"), false, QueryCallable(dao, query, 1) as Callable<StatisticEntity>)
                .observe(this@StatisticFragment, this@StatisticFragment)
        }
    }
}
