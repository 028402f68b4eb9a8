package app.savegame;

import app.dialogs.SelectorFunction;
import app.game.BoardSize;

import adventures.DialogAction;
import adventures.FragmentAdventuresBinding;

import collections.ArrayJoiner;

import com.google.android.gms.internal.ads.fu;

import core.Checks;

import lang.Pair;

import room.Database;
import room.EntityAdapter;

import sqlite.BoundStatement;

/**
 * The type of owner depends on kind: a GameDatabase for kind 1 and a FragmentAdventuresBinding for
 * any other value except 0, which ignores it. A mismatch fails with ClassCastException in bind.
 */
public final class UpdateDeleteAdapter extends EntityAdapter {
  public final int kind;

  public final Object owner;

  public UpdateDeleteAdapter(final Object owner, final Database roomDatabase, final int kind) {
    super(roomDatabase, 0);
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final String createQuery() {
    switch (kind) {
      default: {
        // The first ten parameters set columns and the eleventh selects the row.
        return "UPDATE OR ABORT `GameBuilderDb` SET `sizeGame` = ?,`level` = ?,`order` = ?,`values` = ?,`all` = ?,`countVal` = ?,`idGame` = ?,`finished` = ?,`opened` = ?,`bestTimeSec` = ? WHERE `idGame` = ?";
      }
      case 0: {
        // This is an exact match, unlike the LIKE delete by name in ClearStatement.
        return "DELETE FROM `SaveGameDb` WHERE `name` = ?";
      }
      case 1: {
        // Parameters 8 and 9 repeat level and size from the same entity. The row is found by its
        // own key, so the key never changes.
        return "UPDATE OR ABORT `StatisticAll` SET `level` = ?,`sizeGame` = ?,`timeAll` = ?,`bestTime` = ?,`countStarted` = ?,`countFinished` = ?,`days` = ? WHERE `level` = ? AND `sizeGame` = ?";
      }
    }
  }

  @Override
  public final void bind(final BoundStatement statement, final Object o) {
    switch (kind) {
      default: {
        final DialogAction dialogAction = (DialogAction) o;
        final FragmentAdventuresBinding binding = (FragmentAdventuresBinding) owner;
        binding.converters.getClass();
        final BoardSize boardSize = dialogAction.boardSize;
        Checks.checkNotNullParameter(boardSize, "size");
        statement.bindLong(boardSize.ordinal(), 1);
        binding.converters.getClass();
        statement.bindLong(fu.I(dialogAction.difficulty), 2);
        statement.bindLong(dialogAction.timeAll, 3);
        binding.converters.getClass();
        final int[] days = dialogAction.days;
        Checks.checkNotNullParameter(days, "arr");
        statement.bindString(4, ArrayJoiner.joinIntsToString(days, SelectorFunction.stringValue, 30));
        statement.bindLong(dialogAction.countStarted, 5);
        statement.bindLong(dialogAction.countFinished, 6);
        // The same timestamp is bound as the new idGame and as the WHERE key, so the game's id
        // stays as it is.
        final long timestamp = dialogAction.timestamp;
        statement.bindLong(timestamp, 7);
        // Booleans are stored as 1 or 0.
        statement.bindLong(dialogAction.finished ? 1L : 0L, 8);
        statement.bindLong(dialogAction.opened ? 1L : 0L, 9);
        final Integer bestTimeSec = dialogAction.bestTimeSec;
        if (bestTimeSec == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(bestTimeSec, 10);
        }
        statement.bindLong(timestamp, 11);
        return;
      }
      case 1: {
        final StatisticEntity statisticEntity = (StatisticEntity) o;
        final GameDatabase gameDatabase = (GameDatabase) owner;
        gameDatabase.cache.getClass();
        statement.bindLong(fu.I(statisticEntity.difficulty), 1);
        gameDatabase.cache.getClass();
        final BoardSize boardSize2 = statisticEntity.boardSize;
        Checks.checkNotNullParameter(boardSize2, "size");
        statement.bindLong(boardSize2.ordinal(), 2);
        statement.bindLong(statisticEntity.timeAll, 3);
        statement.bindLong(statisticEntity.bestTime, 4);
        statement.bindLong(statisticEntity.countStarted, 5);
        statement.bindLong(statisticEntity.countFinished, 6);
        final GameDatabase gameDatabase2 = (GameDatabase) owner;
        final Pair[] days2 = statisticEntity.days;
        gameDatabase2.cache.getClass();
        Checks.checkNotNullParameter(days2, "pair");
        statement.bindString(7, ArrayJoiner.joinToString(days2, "|", SelectorFunction.gameToText, 30));
        gameDatabase.cache.getClass();
        statement.bindLong(fu.I(statisticEntity.difficulty), 8);
        gameDatabase.cache.getClass();
        statement.bindLong(boardSize2.ordinal(), 9);
        return;
      }
      case 0: {
        final String name = ((SaveGameEntity) o).name;
        // In SQL a comparison with NULL matches no row, so a null name deletes nothing.
        if (name == null) {
          statement.bindNull(1);
          return;
        }
        statement.bindString(1, name);
      }
    }
  }
}
