/*
 * Concrete Room database that builds the open helper, tracks changes on five tables, lazily
 * creates one instance of each data access object and can wipe all tables. The open callback
 * reports back through callbacks() and opened(), which store the live database and start
 * invalidation tracking.
 */
package com.miratix.stud.sudoku10.repository.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import adventures.GameBuilderDao;

import app.savegame.GameDatabase;

import dbsetup.OpenCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppDb_Impl extends AppDb {
    public static final int DEFAULT_VALUE;
    public volatile GameBuilderDao adventureDao;
    public volatile GameDatabase saveGameDao;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Both empty maps mean no shadow tables and no views; the five names are the tables whose
        // writes notify observers.
        return new InvalidationTracker(this, hashMap, hashMap2, "SaveGameDb", "StatisticItemDb", "StatisticAll", "GameBuilderDb", "VersionAdventures");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Room compares the two hash strings with those stored in the database file on open, so
        // they have to change whenever the schema does.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new OpenCallback(this, 2, 1), "98d9dec8d090b1a58f4fa7585c5e7cff", "5f7fe1d5b67f97563113320f6fe11605");
        Context context = databaseConfiguration.context;
        SupportSQLiteOpenHelper.Configuration helper = SupportSQLiteOpenHelper.Configuration.builder(context).name(databaseConfiguration.name).callback(openHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(helper);
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(GameBuilderDao.class, Collections.emptyList());
        hashMap.put(GameDatabase.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so either every listed table is emptied or, on
            // failure, none is.
            super.beginTransaction();
            for (String table : OpenCallback.TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full checkpoint moves write-ahead log contents into the main file before VACUUM,
            // which SQLite refuses inside a transaction, hence the check below.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** The callbacks registered on the builder (for the open helper's delegate). */
    public final List<RoomDatabase.Callback> callbacks() {
        return mCallbacks;
    }

    /** Called by the delegate when the database opens. */
    public final void opened(SupportSQLiteDatabase db) {
        // Set before the tracker is initialized, which runs against this same connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final GameDatabase saveGameDao() {
        GameDatabase dao;
        // Double-checked locking on the volatile field: the common path returns without locking,
        // and the synchronized block makes concurrent first callers share one instance.
        if (saveGameDao != null) {
            return saveGameDao;
        }
        synchronized (this) {
            if (saveGameDao == null) {
                saveGameDao = new GameDatabase(this);
            }
            dao = saveGameDao;
        }
        return dao;
    }

    @Override
    public final GameBuilderDao adventureDao() {
        GameBuilderDao dao;
        // Same lazy single-instance pattern as saveGameDao.
        if (adventureDao != null) {
            return adventureDao;
        }
        synchronized (this) {
            if (adventureDao == null) {
                adventureDao = new GameBuilderDao(this);
            }
            dao = adventureDao;
        }
        return dao;
    }
}
