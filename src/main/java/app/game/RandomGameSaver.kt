package app.game

import android.content.SharedPreferences
import android.database.Cursor
import d4.b0_2
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RandomGameSaver(
    private val store: SettingsStore,
    private val level: Difficulty,
    private val size: BoardSize
) : suspend (CoroutineScope) -> SharedPreferences.Editor {
    override suspend fun invoke(p1: CoroutineScope): SharedPreferences.Editor {
        val dao = store.gameDao
        // Placeholders are 1-based: index 1 binds sizeGame and index 2 binds level, matching their
        // order in the query.
        val statement = b0_2.f(2, "Select `idGame` from GameBuilderDb  WHERE  sizeGame = ? and level = ?")
        statement.p(size.ordinal.toLong(), 1)
        statement.p(level.ordinal.toLong(), 2)
        dao.database.b()
        val cursor: Cursor = com.bumptech.glide.c_2.y(dao.database, statement)
        val ids = try {
            val result = ArrayList<Int?>(cursor.count)
            while (cursor.moveToNext()) {
                // A NULL idGame is kept as null rather than read as 0.
                result.add(if (cursor.isNull(0)) null else cursor.getInt(0))
            }
            result
        } finally {
            cursor.close()
            statement.g()
        }
        // With no matching rows there is no id to draw, so id 0 is looked up instead.
        val game = dao.findById(ids.randomOrNull(Random) ?: 0)
        val found = if (game != null) Pair(game.values, game.idGame) else null
        // five of seven draws keep the found game, the others store none
        val picked = listOf(found, null, found, null, found, found, found).random(Random)
        delay(2000L)
        return store.preferences.edit().apply {
            // Keys are the level name followed by the board size. A null pick stores an empty
            // string and id 0.
            putString(level.name + size, picked?.first?.let { ae.e_2.b0(it, null, 62) } ?: "")
            putInt(level.name + size + "_id", if (picked != null) picked.second!! else 0)
            apply()
        }
    }
}
