/*
 * Runs a prepared Room query against a GameDatabase and maps the cursor to entities: kind 0 turns
 * each returned row into a SaveGameEntity and returns the list, while any other kind turns the
 * first row into a StatisticEntity or returns null. The cursor is closed before call returns or
 * throws, but the query is released only in finalize. GameDatabase.loadByName invokes call
 * directly, so it runs on the caller's thread.
 */
package app.savegame;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.game.Difficulty;

import com.google.gson.Gson;
import com.miratix.stud.sudoku10.model.generator.SaveGame;
import com.miratix.stud.sudoku10.repository.db.Converters;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class QueryCallable implements Callable {
  // 0 reads every saved game, any other value reads a single statistic row.
  public final int kind;

  /**
   * Supplies the RoomDatabase and the Converters held in cache.
   */
  public final GameDatabase database;

  /**
   * Must return every column read below, or getColumnIndexOrThrow throws before any row is mapped.
   */
  public final RoomSQLiteQuery query;

  public QueryCallable(final GameDatabase database, final RoomSQLiteQuery query, final int kind) {
    this.kind = kind;
    this.database = database;
    this.query = query;
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0: {
        final RoomDatabase roomDatabase = (RoomDatabase) database.database;
        final RoomSQLiteQuery savedGamesQuery = query;
        final Cursor cursor = DBUtil.query(roomDatabase, savedGamesQuery, false, null);
        try {
          final int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level");
          final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int saveGameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saveGame");
          final int sizesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sizes");
          final int gameIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameId");
          final int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
          final int nameTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nameTitle");
          final int orderAdventuresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderAdventures");
          // Sized from the row count up front; an empty result gives an empty list, never null.
          final ArrayList list = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            final int levelValue = cursor.getInt(levelIndex);
            database.cache.getClass();
            final Difficulty difficulty = Converters.toDifficulty(levelValue);
            String name;
            if (cursor.isNull(nameIndex)) {
              name = null;
            } else {
              name = cursor.getString(nameIndex);
            }
            final String saveGameJson;
            if (cursor.isNull(saveGameIndex)) {
              saveGameJson = null;
            } else {
              saveGameJson = cursor.getString(saveGameIndex);
            }
            database.cache.getClass();
            // A NULL saveGame column throws here, so a single such row fails the whole call and no
            // list is returned.
            Intrinsics.checkNotNullParameter(saveGameJson, "str");
            final Object parsed = new Gson().fromJson(saveGameJson, SaveGame.class);
            // This also throws if Gson yields null, as it does for the JSON text null.
            Intrinsics.checkNotNullExpressionValue(parsed, "Gson()\n      .fromJson(str, SaveGame::class.java)");
            final SaveGame saveGame = (SaveGame) parsed;
            final int sizes = cursor.getInt(sizesIndex);
            // gameId and time are read as long and sizes as int, matching the entity constructor.
            final long gameId = cursor.getLong(gameIdIndex);
            final long time = cursor.getLong(timeIndex);
            String nameTitle;
            if (cursor.isNull(nameTitleIndex)) {
              nameTitle = null;
            } else {
              nameTitle = cursor.getString(nameTitleIndex);
            }
            Integer orderAdventures;
            // orderAdventures stays boxed so a NULL column keeps null rather than becoming 0.
            if (cursor.isNull(orderAdventuresIndex)) {
              orderAdventures = null;
            } else {
              orderAdventures = cursor.getInt(orderAdventuresIndex);
            }
            list.add(new SaveGameEntity(difficulty, name, saveGame, sizes, gameId, time, nameTitle, orderAdventures));
          }
          return list;
        } finally {
          cursor.close();
        }
      }
      default: {
        final RoomDatabase roomDatabase = (RoomDatabase) database.database;
        final RoomSQLiteQuery statisticQuery = query;
        final Cursor cursor = DBUtil.query(roomDatabase, statisticQuery, false, null);
        try {
          final int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level");
          final int sizeGameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sizeGame");
          final int timeAllIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeAll");
          final int bestTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bestTime");
          final int countStartedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countStarted");
          final int countFinishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countFinished");
          final int daysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "days");
          Object result = null;
          // Only the first row is used; if the query matches none, call returns null.
          if (cursor.moveToFirst()) {
            final int levelValue = cursor.getInt(levelIndex);
            database.cache.getClass();
            final Difficulty difficulty = Converters.toDifficulty(levelValue);
            final int sizeValue = cursor.getInt(sizeGameIndex);
            database.cache.getClass();
            // The two key columns build the entity; the four counters and days are then set on it.
            final StatisticEntity statistic = new StatisticEntity(difficulty, Converters.toBoardSize(sizeValue));
            statistic.timeAll = cursor.getInt(timeAllIndex);
            statistic.bestTime = cursor.getInt(bestTimeIndex);
            statistic.countStarted = cursor.getInt(countStartedIndex);
            statistic.countFinished = cursor.getInt(countFinishedIndex);
            String days;
            // A NULL days column reaches toDays as null.
            if (cursor.isNull(daysIndex)) {
              days = null;
            } else {
              days = cursor.getString(daysIndex);
            }
            database.cache.getClass();
            statistic.days = Converters.toDays(days);
            result = statistic;
          }
          return result;
        } finally {
          cursor.close();
        }
      }
    }
  }

  /**
   * Runs when the garbage collector reclaims this object and is the only place the query is
   * released; both kinds do the same.
   */
  @Override
  public final void finalize() {
    switch (kind) {
      default: {
        query.release();
        return;
      }
      case 0: {
        query.release();
      }
    }
  }
}
