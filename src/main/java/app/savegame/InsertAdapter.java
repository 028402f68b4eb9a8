package app.savegame;

import app.dialogs.SelectorFunction;
import app.game.BoardSize;

import collections.ArrayJoiner;

import com.miratix.stud.sudoku10.model.generator.SaveGame;
import com.google.android.gms.internal.ads.fu;

import core.Checks;

import json.JsonMapper;

import lang.Pair;

import room.Database;
import room.EntityAdapter;

import sqlite.BoundStatement;

/**
 * Insert statements chosen by kind: 0 writes SaveGameDb, 1 writes StatisticItemDb, and any other
 * value writes StatisticAll.
 */
public final class InsertAdapter extends EntityAdapter {
  public final int kind;

  public final GameDatabase database;

  public InsertAdapter(final GameDatabase database, final Database roomDatabase, final int kind) {
    super(roomDatabase, 1);
    this.kind = kind;
    this.database = database;
  }

  @Override
  public final String createQuery() {
    switch (kind) {
      default: {
        // OR REPLACE removes a row with the same key before inserting, so saving again overwrites
        // instead of failing.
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
  public final void bind(final BoundStatement statement, final Object o) {
    switch (kind) {
      default: {
        final StatisticEntity statisticEntity = (StatisticEntity) o;
        database.cache.getClass();
        // bindLong takes the value first and the 1-based index second, the reverse of bindString
        // and bindNull.
        statement.bindLong(fu.I(statisticEntity.difficulty), 1);
        database.cache.getClass();
        final BoardSize boardSize = statisticEntity.boardSize;
        Checks.checkNotNullParameter(boardSize, "size");
        statement.bindLong(boardSize.ordinal(), 2);
        statement.bindLong(statisticEntity.timeAll, 3);
        statement.bindLong(statisticEntity.bestTime, 4);
        statement.bindLong(statisticEntity.countStarted, 5);
        statement.bindLong(statisticEntity.countFinished, 6);
        final GameDatabase gameDatabase = database;
        final Pair[] days = statisticEntity.days;
        gameDatabase.cache.getClass();
        Checks.checkNotNullParameter(days, "pair");
        // The day pairs are stored as one '|'-separated string in column 7.
        statement.bindString(7, ArrayJoiner.joinToString(days, "|", SelectorFunction.gameToText, 30));
        return;
      }
      case 1: {
        // Binding a statistic item always fails.
        androidx.activity.f_2.u(o);
        throw null;
      }
      case 0: {
        final SaveGameEntity saveGameEntity = (SaveGameEntity) o;
        database.cache.getClass();
        statement.bindLong(fu.I(saveGameEntity.level), 1);
        // name, nameTitle and orderAdventures are the only columns bound as NULL when empty. Every
        // other column is always bound.
        if (saveGameEntity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, saveGameEntity.name);
        }
        database.cache.getClass();
        final SaveGame saveGame = saveGameEntity.saveGame;
        Checks.checkNotNullParameter(saveGame, "saveGame");
        // The save game is stored as a JSON string, which QueryCallable parses back with the same
        // mapper.
        final String json = new JsonMapper().toJson(saveGame);
        Checks.checkNotNullExpressionValue(json, "Gson()\n      .toJson(saveGame)");
        statement.bindString(3, json);
        statement.bindLong(saveGameEntity.sizes, 4);
        statement.bindLong(saveGameEntity.gameId, 5);
        statement.bindLong(saveGameEntity.time, 6);
        if (saveGameEntity.nameTitle == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, saveGameEntity.nameTitle);
        }
        if (saveGameEntity.orderAdventures == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(saveGameEntity.orderAdventures, 8);
        }
      }
    }
  }
}
