/*
 * Defines AppDb's five tables as SQL and implements Room's open-helper hooks. These hooks create
 * the tables, drop them on destructive migration, pass create and open events to the database's
 * callbacks, and check the schema. CREATE_TABLES and TABLES are parallel arrays, index for index,
 * and onValidateSchema depends on that pairing. Validation checks only that each named column
 * exists, not its type, nullability or key.
 */
package dbsetup;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

import com.miratix.stud.sudoku10.repository.db.AppDb_Impl;

/**
 * The RoomOpenHelper delegate of AppDb (as Room generates it): creates, drops and checks the five
 * tables of the schema.
 */
public final class OpenCallback extends RoomOpenHelper.Delegate {
    /**
     * IF NOT EXISTS lets this run on a database that already has some of the tables, as the
     * migration does. The backticks matter because order, values and all are SQL keywords.
     */
    public static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `SaveGameDb` (`level` INTEGER NOT NULL, `name` TEXT NOT NULL, `saveGame` TEXT NOT NULL, `sizes` INTEGER NOT NULL, `gameId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `nameTitle` TEXT, `orderAdventures` INTEGER, PRIMARY KEY(`name`))",
            "CREATE TABLE IF NOT EXISTS `StatisticItemDb` (`level` INTEGER NOT NULL, `size` INTEGER NOT NULL, `taskValues` TEXT NOT NULL, `timerGame` INTEGER NOT NULL, `dateTime` INTEGER NOT NULL, PRIMARY KEY(`dateTime`))",
            "CREATE TABLE IF NOT EXISTS `StatisticAll` (`level` INTEGER NOT NULL, `sizeGame` INTEGER NOT NULL, `timeAll` INTEGER NOT NULL, `bestTime` INTEGER NOT NULL, `countStarted` INTEGER NOT NULL, `countFinished` INTEGER NOT NULL, `days` TEXT NOT NULL, PRIMARY KEY(`level`, `sizeGame`))",
            "CREATE TABLE IF NOT EXISTS `GameBuilderDb` (`sizeGame` INTEGER NOT NULL, `level` INTEGER NOT NULL, `order` INTEGER NOT NULL, `values` TEXT NOT NULL, `all` INTEGER NOT NULL, `countVal` INTEGER NOT NULL, `idGame` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `opened` INTEGER NOT NULL, `bestTimeSec` INTEGER, PRIMARY KEY(`idGame`))",
            "CREATE TABLE IF NOT EXISTS `VersionAdventures` (`version` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
    };
    /**
     * Must list the tables in the same order as CREATE_TABLES.
     */
    public static final String[] TABLES = {"SaveGameDb", "StatisticItemDb", "StatisticAll", "GameBuilderDb", "VersionAdventures"};

    public final AppDb_Impl database;
    public final int kind;

    public OpenCallback(AppDb_Impl database, int version, int kind) {
        // The version is passed on to Room's Delegate, which compares it with the schema version
        // it expects.
        super(version);
        this.database = database;
        this.kind = kind;
    }

    public static void createTables(SupportSQLiteDatabase db) {
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
        }
    }

    @Override
    protected void createAllTables(SupportSQLiteDatabase db) {
        createTables(db);
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            // DROP TABLE IF EXISTS does not fail when a table is already missing.
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // Each registered callback is told about the destructive migration only after all five
        // drops.
        List<RoomDatabase.Callback> callbacks = database.callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
        List<RoomDatabase.Callback> callbacks = database.callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase db) {
        // opened is called before any callback's onOpen.
        database.opened(db);
        List<RoomDatabase.Callback> callbacks = database.callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    /** Each table must exist with the columns its CREATE statement names. */
    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        for (int i = 0; i < TABLES.length; i++) {
            TableInfo found = TableInfo.read(db, TABLES[i]);
            String create = CREATE_TABLES[i];
            // Takes the text between the first parenthesis and PRIMARY KEY, e.g. "`version`
            // INTEGER NOT NULL, `id` INTEGER NOT NULL, " for VersionAdventures, so the last piece
            // after the split is only a space.
            String columns = create.substring(create.indexOf('(') + 1, create.indexOf("PRIMARY KEY"));
            for (String column : columns.split(",")) {
                // Keeps the first word and strips the backticks, so "`version` INTEGER NOT NULL"
                // gives version; the trailing space piece gives an empty name, which is skipped
                // below.
                String name = column.trim().split(" ")[0].replace("`", "");
                // A missing table is read with no columns, so it fails on its first column here.
                if (!name.isEmpty() && !found.columns.containsKey(name)) {
                    return new RoomOpenHelper.ValidationResult(false, TABLES[i] + " lacks column " + name + ". Found: " + found);
                }
            }
        }
        // Extra columns in the database are ignored; only missing ones fail validation.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
