/*
 * Upgrades a version 1 database to version 2 by running every CREATE TABLE IF NOT EXISTS statement
 * of the current schema.
 */
package dbsetup;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Version 1 to 2: creates the tables that version 1 lacked; existing rows stay. */
public final class AppDbMigration extends Migration {
    public AppDbMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        OpenCallback.createTables(database);
    }
}
