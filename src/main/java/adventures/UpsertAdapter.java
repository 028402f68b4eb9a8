/*
 * Fills Room insert statements that replace a row on conflict: kind 0 writes a VersionAdventure,
 * and any other kind writes a GameBuilderDb. createQuery supplies the SQL and bind fills its
 * placeholders in column order, so the column lists and the bind positions must change together.
 */
package adventures;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miratix.stud.sudoku10.model.adventure_game.GameBuilderDb;
import com.miratix.stud.sudoku10.repository.db.Converters;

import app.game.BoardSize;

public final class UpsertAdapter extends EntityInsertionAdapter {
    public final int kind;
    public final GameBuilderDao database;

    public UpsertAdapter(GameBuilderDao dao, RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
        this.database = dao;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `VersionAdventures` (`version`,`id`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `GameBuilderDb` (`sizeGame`,`level`,`order`,`values`,`all`,`countVal`,`idGame`,`finished`,`opened`,`bestTimeSec`) VALUES (?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                VersionAdventure version = (VersionAdventure) entity;
                // Placeholders are 1-based: position 1 is version and position 2 is id, in the
                // order of the column list.
                statement.bindLong(1, version.version);
                statement.bindLong(2, (long) version.id);
                return;
            default:
                GameBuilderDb game = (GameBuilderDb) entity;
                BoardSize size = game.size;
                // Board size is written as its enum ordinal, so the stored number depends on the
                // order of the BoardSize constants; level goes through Converters instead.
                statement.bindLong(1, size.ordinal());
                statement.bindLong(2, Converters.fromDifficulty(game.level));
                statement.bindLong(3, (long) game.order);
                int[] arr = game.values;
                // The whole int array is stored in one text column, as the string that
                // Converters.fromIntArray produces.
                statement.bindString(4, Converters.fromIntArray(arr));
                statement.bindLong(5, (long) game.all);
                statement.bindLong(6, (long) game.countVal);
                statement.bindLong(7, (long) game.idGame);
                // Booleans are written as 1 or 0, which fits the nonzero test used when rows are
                // read.
                statement.bindLong(8, (long) (game.finished ? 1 : 0));
                statement.bindLong(9, (long) (game.opened ? 1 : 0));
                Integer bestTimeSec = game.bestTimeSec;
                // A null best time binds SQL NULL rather than 0, so an unset time stays distinct
                // from a time of zero seconds.
                if (bestTimeSec == null) {
                    statement.bindNull(10);
                    return;
                } else {
                    statement.bindLong(10, bestTimeSec.intValue());
                    return;
                }
        }
    }
}
