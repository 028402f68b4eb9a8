/*
 * Picks a random stored puzzle of the given difficulty and size and records it in shared
 * preferences. invoke reads the matching ids with a raw Room query, loads one game through the
 * adventures DAO, sometimes drops it, waits two seconds, then writes its values and id under keys
 * built from the level and size.
 */
package app.game

import android.content.SharedPreferences
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import kotlin.coroutines.Continuation
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RandomGameSaver(
    private val store: SettingsStore,
    private val level: Difficulty,
    private val size: BoardSize
) : suspend (CoroutineScope) -> SharedPreferences.Editor {
    /** The form Java calls (the continuation is unused). */
    constructor(store: SettingsStore, level: Difficulty, size: BoardSize, continuation: Continuation<*>?) : this(store, level, size)

    override suspend fun invoke(p1: CoroutineScope): SharedPreferences.Editor {
        val dao = store.adventures
        val statement = RoomSQLiteQuery.acquire("Select `idGame` from GameBuilderDb  WHERE  sizeGame = ? and level = ?", 2)
        statement.bindLong(1, size.ordinal.toLong())
        statement.bindLong(2, level.ordinal.toLong())
        dao.database.assertNotSuspendingTransaction()
        // This is a blocking query, and the finally block closes the cursor and releases the
        // statement even if reading fails.
        val cursor: Cursor = DBUtil.query(dao.database, statement, false, null)
        val ids = try {
            val result = ArrayList<Int?>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(if (cursor.isNull(0)) null else cursor.getInt(0))
            }
            result
        } finally {
            cursor.close()
            statement.release()
        }
        // With no matching rows, randomOrNull returns null and id 0 is looked up.
        val game = dao.findById(ids.randomOrNull(Random) ?: 0)
        val found = if (game != null) Pair(game.values, game.idGame) else null
        // five of seven draws keep the found game, the others store none
        val picked = listOf(found, null, found, null, found, found, found).random(Random)
        delay(2000L)
        return store.prefs.edit().apply {
            // Values are stored comma-joined, so 1,2,3 becomes "1,2,3"; an empty string and id 0
            // mark that nothing was picked.
            putString(level.name + size, picked?.first?.let { it.joinToString(",") } ?: "")
            putInt(level.name + size + "_id", if (picked != null) picked.second!! else 0)
            apply()
        }
    }
}
