/*
 * Runs blocking Room reads and writes on saved games and per-level statistics. Each write opens a
 * transaction, marks it successful only when its statement finishes without throwing, and ends it
 * in a finally; reads open a cursor and map columns to entities. The SQL text and parameter
 * binding live in the adapter and statement objects that the Room constructor builds, each picked
 * by a kind number, and every method casts these Object fields to their real types where it uses
 * them. loadByName hands the mapping to QueryCallable, while loadStatistic repeats that mapping
 * inline.
 */
package app.savegame;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.game.BoardSize;
import app.game.Difficulty;

import com.miratix.stud.sudoku10.repository.db.Converters;

/**
 * The saves and statistics DAO (Room style); the Room constructor at the end sets each field.
 */
public final class GameDatabase {

  /**
   * Cast to RoomDatabase at each use, so storing any other type makes every method fail with
   * ClassCastException.
   */
  public Object database;

  public Object saveInsertAdapter;

  public Object statisticItemInsertAdapter;

  public Object statisticInsertAdapter;

  public Object deleteByGameIdStatement;

  public Object deleteByNameStatement;

  /**
   * Holds a Converters whose methods are called statically.
   */
  public Object cache;

  public Object saveDeleteAdapter;

  public Object statisticUpdateAdapter;

  public Object clearStatisticsStatement;

  public Object clearSavesStatement;

  /**
   * Leaves every field null, so any method here then fails with NullPointerException.
   */
  public GameDatabase() {}

  /**
   * Writes through InsertAdapter kind 0, an INSERT OR REPLACE into SaveGameDb, so a row with a
   * conflicting key is replaced rather than rejected.
   */
  public final void insert(final SaveGameEntity saveGameEntity) {
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    ((RoomDatabase) database).beginTransaction();
    // The transaction commits only if setTransactionSuccessful runs; if insert throws,
    // endTransaction rolls the write back.
    try {
      ((InsertAdapter) saveInsertAdapter).insert(saveGameEntity);
      ((RoomDatabase) database).setTransactionSuccessful();
    } finally {
      ((RoomDatabase) database).endTransaction();
    }
  }

  /**
   * Deletes every save whose name matches s with LIKE, via ClearStatement kind 2; a null s binds
   * NULL, which LIKE never matches, so nothing is deleted.
   */
  public final void deleteByName(final String s) {
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    // The statement is shared, so the finally below must release it even when the delete throws.
    final SupportSQLiteStatement statement = ((SharedSQLiteStatement) deleteByNameStatement).acquire();
    if (s == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, s);
    }
    ((RoomDatabase) database).beginTransaction();
    try {
      statement.executeUpdateDelete();
      ((RoomDatabase) database).setTransactionSuccessful();
    } finally {
      ((RoomDatabase) database).endTransaction();
      ((SharedSQLiteStatement) deleteByNameStatement).release(statement);
    }
  }

  /**
   * The first save whose name matches name with LIKE, or null. In SQLite LIKE ignores ASCII case,
   * and "_" in "AUTO_SAVE" matches any one character.
   */
  public final SaveGameEntity loadByName(final String name) {
    // Release of this query is left to QueryCallable.finalize.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SaveGameDb WHERE name LIKE ?", 1);
    query.bindString(1, name);
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    // Kind 0 maps every returned row and only the first is kept; the query has no ORDER BY, so the
    // SQL does not fix which of several matches comes first.
    final java.util.List rows = (java.util.List) new QueryCallable(this, query, 0).call();
    return rows.isEmpty() ? null : (SaveGameEntity) rows.get(0);
  }

  /**
   * Returns the StatisticAll row for this level and size, or null when none exists; both enums are
   * bound by ordinal, so a difficulty with ordinal 2 and a size with ordinal 1 bind 2 and 1.
   */
  public final StatisticEntity loadStatistic(final Difficulty difficulty, final BoardSize boardSize) {
    StatisticEntity result = null;
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  StatisticAll WHERE level = ? AND sizeGame = ?", 2);
    // getClass() here only throws NullPointerException while cache is null; Converters is called
    // statically.
    cache.getClass();
    // Fails before binding if difficulty is null; the check below does the same for boardSize.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(difficulty, "level");
    query.bindLong(1, difficulty.ordinal());
    cache.getClass();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(boardSize, "size");
    query.bindLong(2, boardSize.ordinal());
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    // The cursor and the query are both released in the finally, whether mapping succeeds or
    // throws.
    final Cursor cursor = DBUtil.query((RoomDatabase) database, query, false, null);
    try {
      // getColumnIndexOrThrow fails at once if the result lacks any of these columns.
      final int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level");
      final int sizeGameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sizeGame");
      final int timeAllIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeAll");
      final int bestTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bestTime");
      final int countStartedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countStarted");
      final int countFinishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countFinished");
      final int daysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "days");
      // Only the first row is read; with no row, result stays null.
      if (cursor.moveToFirst()) {
        final int levelValue = cursor.getInt(levelIndex);
        cache.getClass();
        final Difficulty storedDifficulty = Converters.toDifficulty(levelValue);
        final int sizeValue = cursor.getInt(sizeGameIndex);
        cache.getClass();
        final StatisticEntity statistic = new StatisticEntity(storedDifficulty, Converters.toBoardSize(sizeValue));
        statistic.timeAll = cursor.getInt(timeAllIndex);
        statistic.bestTime = cursor.getInt(bestTimeIndex);
        statistic.countStarted = cursor.getInt(countStartedIndex);
        statistic.countFinished = cursor.getInt(countFinishedIndex);
        String days;
        // A NULL days column is passed on to toDays as null.
        if (cursor.isNull(daysIndex)) {
          days = null;
        } else {
          days = cursor.getString(daysIndex);
        }
        cache.getClass();
        statistic.days = Converters.toDays(days);
        result = statistic;
      }
      return result;
    } finally {
      cursor.close();
      query.release();
    }
  }

  /**
   * Rewrites the StatisticAll row keyed by the entity's own level and size through
   * UpdateDeleteAdapter kind 1; if no row has that key, nothing changes and no error is raised.
   */
  public final void update(final StatisticEntity statisticEntity) {
    ((RoomDatabase) database).assertNotSuspendingTransaction();
    ((RoomDatabase) database).beginTransaction();
    try {
      final UpdateDeleteAdapter adapter = (UpdateDeleteAdapter) statisticUpdateAdapter;
      final SupportSQLiteStatement statement = adapter.acquire();
      // This inner finally returns the shared statement even if binding or the update throws,
      // before the outer finally ends the transaction.
      try {
        adapter.bind(statement, statisticEntity);
        statement.executeUpdateDelete();
      } finally {
        adapter.release(statement);
      }
      ((RoomDatabase) database).setTransactionSuccessful();
    } finally {
      ((RoomDatabase) database).endTransaction();
    }
  }

  /** Builds each adapter and statement on the Room database. */
  public GameDatabase(final RoomDatabase roomDatabase) {
    this.cache = new Converters();
    this.database = roomDatabase;
    // InsertAdapter kinds: 0 writes SaveGameDb, 1 StatisticItemDb, 2 StatisticAll;
    // UpdateDeleteAdapter kind 0 deletes a save by exact name and kind 1 updates a statistic.
    this.saveInsertAdapter = new InsertAdapter(this, roomDatabase, 0);
    this.statisticItemInsertAdapter = new InsertAdapter(this, roomDatabase, 1);
    this.statisticInsertAdapter = new InsertAdapter(this, roomDatabase, 2);
    this.saveDeleteAdapter = new UpdateDeleteAdapter(this, roomDatabase, 0);
    this.statisticUpdateAdapter = new UpdateDeleteAdapter(this, roomDatabase, 1);
    // ClearStatement kinds: 0 deletes every save, 1 deletes by gameId, 2 by name LIKE, 3 clears
    // StatisticAll.
    this.clearSavesStatement = new ClearStatement(roomDatabase, 0);
    this.deleteByGameIdStatement = new ClearStatement(roomDatabase, 1);
    this.deleteByNameStatement = new ClearStatement(roomDatabase, 2);
    this.clearStatisticsStatement = new ClearStatement(roomDatabase, 3);
  }
}
