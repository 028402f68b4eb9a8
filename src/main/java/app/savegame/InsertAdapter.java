/*
 * Supplies the SQL and parameter binding for Room inserts, chosen by kind: 0 writes a saved game
 * to SaveGameDb, 1 targets StatisticItemDb, and any other kind writes StatisticAll. Each query
 * uses INSERT OR REPLACE, so a row that conflicts on a key is replaced. bind fills the
 * placeholders in the column order of the matching query, turning enums, the days pairs and the
 * saved game into storable values through Converters and Gson.
 */
package app.savegame;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.game.BoardSize;

import com.google.gson.Gson;
import com.miratix.stud.sudoku10.model.generator.SaveGame;
import com.miratix.stud.sudoku10.repository.db.Converters;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class InsertAdapter extends EntityInsertionAdapter {
  public final int kind;

  /**
   * Gives bind access to the shared Converters held in database.cache.
   */
  public final GameDatabase database;

  public InsertAdapter(final GameDatabase database, final RoomDatabase roomDatabase, final int kind) {
    super(roomDatabase);
    this.kind = kind;
    this.database = database;
  }

  @Override
  public final String createQuery() {
    switch (kind) {
      // Written first, yet reached only when kind is neither 0 nor 1; GameDatabase builds kind 2
      // for StatisticAll.
      default: {
        return "INSERT OR REPLACE INTO `StatisticAll` (`level`,`sizeGame`,`timeAll`,`bestTime`,`countStarted`,`countFinished`,`days`) VALUES (?,?,?,?,?,?,?)";
      }
      case 0: {
        return "INSERT OR REPLACE INTO `SaveGameDb` (`level`,`name`,`saveGame`,`sizes`,`gameId`,`time`,`nameTitle`,`orderAdventures`) VALUES (?,?,?,?,?,?,?,?)";
      }
      case 1: {
        return "INSERT OR REPLACE INTO `StatisticItemDb` (`level`,`size`,`taskValues`,`timerGame`,`dateTime`) VALUES (?,?,?,?,?)";
      }
    }
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object o) {
    switch (kind) {
      default: {
        final StatisticEntity statisticEntity = (StatisticEntity) o;
        database.cache.getClass();
        // Level goes through fromDifficulty, but size is stored as its raw ordinal, so a size with
        // ordinal 1 binds 1.
        statement.bindLong(1, Converters.fromDifficulty(statisticEntity.difficulty));
        database.cache.getClass();
        final BoardSize boardSize = statisticEntity.boardSize;
        Intrinsics.checkNotNullParameter(boardSize, "size");
        statement.bindLong(2, boardSize.ordinal());
        statement.bindLong(3, statisticEntity.timeAll);
        statement.bindLong(4, statisticEntity.bestTime);
        statement.bindLong(5, statisticEntity.countStarted);
        statement.bindLong(6, statisticEntity.countFinished);
        final GameDatabase gameDatabase = database;
        // days must be non-null; it is stored as the single string that fromDays builds.
        final Pair[] days = statisticEntity.days;
        gameDatabase.cache.getClass();
        Intrinsics.checkNotNullParameter(days, "pair");
        statement.bindString(7, Converters.fromDays(days));
        return;
      }
      case 1: {
        // Binding a statistic item always fails.
        throw new UnsupportedOperationException("StatisticItemDb rows are not written");
      }
      case 0: {
        // Placeholders 1 to 8 follow the column list of the kind 0 query; the nullable name,
        // nameTitle and orderAdventures bind NULL when absent.
        final SaveGameEntity saveGameEntity = (SaveGameEntity) o;
        database.cache.getClass();
        statement.bindLong(1, Converters.fromDifficulty(saveGameEntity.level));
        if (saveGameEntity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, saveGameEntity.name);
        }
        database.cache.getClass();
        final SaveGame saveGame = saveGameEntity.saveGame;
        Intrinsics.checkNotNullParameter(saveGame, "saveGame");
        // The whole SaveGame is stored as a Gson JSON string, which QueryCallable parses back with
        // Gson.
        final String json = new Gson().toJson(saveGame);
        Intrinsics.checkNotNullExpressionValue(json, "Gson()\n      .toJson(saveGame)");
        statement.bindString(3, json);
        statement.bindLong(4, saveGameEntity.sizes);
        statement.bindLong(5, saveGameEntity.gameId);
        statement.bindLong(6, saveGameEntity.time);
        if (saveGameEntity.nameTitle == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, saveGameEntity.nameTitle);
        }
        if (saveGameEntity.orderAdventures == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, saveGameEntity.orderAdventures);
        }
      }
    }
  }
}
