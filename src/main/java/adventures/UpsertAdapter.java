package adventures;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miratix.stud.sudoku10.model.adventure_game.GameBuilderDb;
import com.miratix.stud.sudoku10.repository.db.Converters;

import app.game.BoardSize;

/**
 * Kind 0 writes VersionAdventures rows, and any other kind writes GameBuilderDb rows.
 */
public final class UpsertAdapter extends EntityInsertionAdapter {
    public final int kind;
    public final GameBuilderDao database;

    public UpsertAdapter(GameBuilderDao adventuresBinding, RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
        this.database = adventuresBinding;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // INSERT OR REPLACE overwrites a row with the same key instead of failing.
                return "INSERT OR REPLACE INTO `VersionAdventures` (`version`,`id`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `GameBuilderDb` (`sizeGame`,`level`,`order`,`values`,`all`,`countVal`,`idGame`,`finished`,`opened`,`bestTimeSec`) VALUES (?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                VersionAdventure entity2 = (VersionAdventure) entity;
                // bindLong takes the parameter index second, while bindString and bindNull take it
                // first.
                statement.bindLong(1, entity2.version);
                statement.bindLong(2, (long) entity2.id);
                return;
            default:
                GameBuilderDb entity22 = (GameBuilderDb) entity;
                BoardSize size = entity22.size;
                // The size is stored as its ordinal, so reordering the BoardSize constants changes
                // the meaning of stored rows.
                statement.bindLong(1, size.ordinal());
                statement.bindLong(2, Converters.fromDifficulty(entity22.level));
                statement.bindLong(3, (long) entity22.order);
                int[] arr = entity22.values;
                statement.bindString(4, Converters.fromIntArray(arr));
                statement.bindLong(5, (long) entity22.all);
                statement.bindLong(6, (long) entity22.countVal);
                statement.bindLong(7, (long) entity22.idGame);
                // Booleans are stored as 1 or 0. QueryCallable reads any nonzero value as true.
                statement.bindLong(8, (long) (entity22.finished ? 1 : 0));
                statement.bindLong(9, (long) (entity22.opened ? 1 : 0));
                Integer bestTimeSec = entity22.bestTimeSec;
                // A missing best time is stored as SQL NULL and read back as null.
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
