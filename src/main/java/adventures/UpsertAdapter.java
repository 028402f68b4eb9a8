package adventures;

import com.google.android.gms.internal.ads.fu;

import storage.EntityInserter;
import storage.SqlDatabase;

import bindings.StatementBinding;

import app.game.BoardSize;

import app.dialogs.SelectorFunction;

import text.ArrayStrings;

/**
 * Kind 0 writes VersionAdventures rows, and any other kind writes GameBuilderDb rows.
 */
public final class UpsertAdapter extends EntityInserter {
    public final int kind;
    public final FragmentAdventuresBinding database;

    public UpsertAdapter(FragmentAdventuresBinding adventuresBinding, SqlDatabase roomDatabase, int i) {
        super(roomDatabase, 1);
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
    public final void bind(StatementBinding statement, Object entity) {
        switch (this.kind) {
            case 0:
                VersionAdventure entity2 = (VersionAdventure) entity;
                // bindLong takes the parameter index second, while bindString and bindNull take it
                // first.
                statement.bindLong(entity2.version, 1);
                statement.bindLong((long) entity2.id, 2);
                return;
            default:
                DialogAction entity22 = (DialogAction) entity;
                BoardSize size = entity22.size;
                // The size is stored as its ordinal, so reordering the BoardSize constants changes
                // the meaning of stored rows.
                statement.bindLong(size.ordinal(), 1);
                statement.bindLong(fu.I(entity22.level), 2);
                statement.bindLong((long) entity22.order, 3);
                int[] arr = entity22.values;
                statement.bindString(4, ArrayStrings.joinIntsToString(arr, SelectorFunction.stringValue, 30));
                statement.bindLong((long) entity22.all, 5);
                statement.bindLong((long) entity22.countVal, 6);
                statement.bindLong((long) entity22.idGame, 7);
                // Booleans are stored as 1 or 0. QueryCallable reads any nonzero value as true.
                statement.bindLong((long) (entity22.finished ? 1 : 0), 8);
                statement.bindLong((long) (entity22.opened ? 1 : 0), 9);
                Integer bestTimeSec = entity22.bestTimeSec;
                // A missing best time is stored as SQL NULL and read back as null.
                if (bestTimeSec == null) {
                    statement.bindNull(10);
                    return;
                } else {
                    statement.bindLong(bestTimeSec.intValue(), 10);
                    return;
                }
        }
    }
}
