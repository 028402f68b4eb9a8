/*
 * Supplies the SQL and binding for Room update and delete statements, chosen by kind: 0 deletes a
 * saved game by exact name, 1 updates a StatisticAll row, and any other kind updates a
 * GameBuilderDb row. Each update sets every column and puts the entity's own key in its WHERE
 * clause, so it rewrites the row that already has that key. UPDATE OR ABORT makes a constraint
 * conflict abort the statement.
 */
package app.savegame;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.game.BoardSize;

import adventures.GameBuilderDao;

import com.miratix.stud.sudoku10.model.adventure_game.GameBuilderDb;
import com.miratix.stud.sudoku10.repository.db.Converters;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * The type of owner depends on kind: a GameDatabase for kind 1 and a GameBuilderDao for
 * any other value except 0, which ignores it. A mismatch fails with ClassCastException in bind.
 */
public final class UpdateDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public final int kind;

  public final Object owner;

  public UpdateDeleteAdapter(final Object owner, final RoomDatabase roomDatabase, final int kind) {
    super(roomDatabase);
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final String createQuery() {
    switch (kind) {
      // Written first, yet reached only for kinds other than 0 and 1.
      default: {
        return "UPDATE OR ABORT `GameBuilderDb` SET `sizeGame` = ?,`level` = ?,`order` = ?,`values` = ?,`all` = ?,`countVal` = ?,`idGame` = ?,`finished` = ?,`opened` = ?,`bestTimeSec` = ? WHERE `idGame` = ?";
      }
      case 0: {
        // Compares with = rather than LIKE, so unlike ClearStatement kind 2 the name matches
        // exactly, with no wildcards.
        return "DELETE FROM `SaveGameDb` WHERE `name` = ?";
      }
      case 1: {
        return "UPDATE OR ABORT `StatisticAll` SET `level` = ?,`sizeGame` = ?,`timeAll` = ?,`bestTime` = ?,`countStarted` = ?,`countFinished` = ?,`days` = ? WHERE `level` = ? AND `sizeGame` = ?";
      }
    }
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object o) {
    switch (kind) {
      default: {
        final GameBuilderDb game = (GameBuilderDb) o;
        final GameBuilderDao dao = (GameBuilderDao) owner;
        dao.converters.getClass();
        final BoardSize boardSize = game.size;
        Intrinsics.checkNotNullParameter(boardSize, "size");
        // Columns bind in SET order; size is stored as its ordinal and level through
        // fromDifficulty.
        statement.bindLong(1, boardSize.ordinal());
        dao.converters.getClass();
        statement.bindLong(2, Converters.fromDifficulty(game.level));
        statement.bindLong(3, game.order);
        dao.converters.getClass();
        final int[] values = game.values;
        Intrinsics.checkNotNullParameter(values, "arr");
        statement.bindString(4, Converters.fromIntArray(values));
        statement.bindLong(5, game.all);
        statement.bindLong(6, game.countVal);
        // idGame fills both SET slot 7 and WHERE slot 11, so this update never changes the key;
        // idGame 5 binds 5 twice.
        final long timestamp = game.idGame;
        statement.bindLong(7, timestamp);
        // Booleans are stored as 1 or 0.
        statement.bindLong(8, game.finished ? 1L : 0L);
        statement.bindLong(9, game.opened ? 1L : 0L);
        final Integer bestTimeSec = game.bestTimeSec;
        if (bestTimeSec == null) {
          // A null bestTimeSec stores NULL, not 0.
          statement.bindNull(10);
        } else {
          statement.bindLong(10, bestTimeSec);
        }
        statement.bindLong(11, timestamp);
        return;
      }
      case 1: {
        final StatisticEntity statisticEntity = (StatisticEntity) o;
        final GameDatabase gameDatabase = (GameDatabase) owner;
        gameDatabase.cache.getClass();
        statement.bindLong(1, Converters.fromDifficulty(statisticEntity.difficulty));
        gameDatabase.cache.getClass();
        final BoardSize boardSize2 = statisticEntity.boardSize;
        Intrinsics.checkNotNullParameter(boardSize2, "size");
        statement.bindLong(2, boardSize2.ordinal());
        statement.bindLong(3, statisticEntity.timeAll);
        statement.bindLong(4, statisticEntity.bestTime);
        statement.bindLong(5, statisticEntity.countStarted);
        statement.bindLong(6, statisticEntity.countFinished);
        final GameDatabase gameDatabase2 = (GameDatabase) owner;
        final Pair[] days2 = statisticEntity.days;
        gameDatabase2.cache.getClass();
        Intrinsics.checkNotNullParameter(days2, "pair");
        statement.bindString(7, Converters.fromDays(days2));
        // Slots 8 and 9 repeat level and size as the WHERE key, so a statistic whose size ordinal
        // is 2 sets sizeGame to 2 and also selects the row with sizeGame 2.
        gameDatabase.cache.getClass();
        statement.bindLong(8, Converters.fromDifficulty(statisticEntity.difficulty));
        gameDatabase.cache.getClass();
        statement.bindLong(9, boardSize2.ordinal());
        return;
      }
      case 0: {
        final String name = ((SaveGameEntity) o).name;
        // A null name binds NULL, and because NULL = NULL is not true in SQL, no row is deleted.
        if (name == null) {
          statement.bindNull(1);
          return;
        }
        statement.bindString(1, name);
      }
    }
  }
}
