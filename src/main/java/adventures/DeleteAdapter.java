/*
 * Supplies Room's shared delete statements: kind 0 empties the VersionAdventures table, and any
 * other kind empties the GameBuilderDb table.
 */
package adventures;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAdapter extends SharedSQLiteStatement {
    /**
     * Fixed at construction; createQuery reads it to choose which table is cleared.
     */
    public final int kind;

    public DeleteAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "Delete from VersionAdventures";
            default:
                return "Delete from GameBuilderDb";
        }
    }
}
