/*
 * Picks one of four fixed delete queries for a shared Room statement by kind; kinds 1 and 2 each
 * expect one bound parameter.
 */
package app.savegame;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearStatement extends SharedSQLiteStatement {
  public final int kind;

  public ClearStatement(final RoomDatabase roomDatabase, final int kind) {
    super(roomDatabase);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (kind) {
      // Written first, yet any kind but 0 to 2 ends up here.
      default: {
        return "Delete from StatisticAll";
      }
      case 0: {
        return "Delete from SaveGameDb";
      }
      case 1: {
        return "Delete from SaveGameDb WHERE gameId=?";
      }
      case 2: {
        return "Delete from SaveGameDb where name like ?";
      }
    }
  }
}
