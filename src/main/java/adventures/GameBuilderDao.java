/*
 * Wraps the adventures database in blocking calls. Each write first asserts it is not inside a
 * suspending transaction, then runs one adapter or statement call between beginTransaction and
 * endTransaction. Only a call that returns normally reaches setTransactionSuccessful, so a throw
 * leaves the transaction unmarked and endTransaction rolls it back. The constructor builds each
 * adapter once, chosen by a numeric kind, and every later call shares it.
 */
package adventures;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.miratix.stud.sudoku10.model.adventure_game.GameBuilderDb;
import com.miratix.stud.sudoku10.repository.db.Converters;

import java.util.List;

import app.savegame.UpdateDeleteAdapter;

/**
 * The adventures DAO (Room style): the GameBuilderDb levels and the VersionAdventures row.
 * All calls run off the main thread.
 */
public final class GameBuilderDao {
    public final RoomDatabase database;
    public final Converters converters = new Converters();
    public final UpsertAdapter versionInserter;
    public final UpsertAdapter gameInserter;
    public final UpdateDeleteAdapter gameUpdater;
    public final DeleteAdapter versionsClearer;
    public final DeleteAdapter gamesClearer;

    public GameBuilderDao(RoomDatabase database) {
        this.database = database;
        this.versionInserter = new UpsertAdapter(this, database, 0);
        this.gameInserter = new UpsertAdapter(this, database, 1);
        this.gameUpdater = new UpdateDeleteAdapter(this, database, 2);
        this.versionsClearer = new DeleteAdapter(database, 0);
        this.gamesClearer = new DeleteAdapter(database, 1);
    }

    /** Updates one level (finished, opened, best time). */
    public final void saveGame(GameBuilderDb game) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            gameUpdater.handle(game);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void saveGrids(List<GameBuilderDb> games) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure part way through stores
            // none of the levels.
            gameInserter.insert(games);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void saveVersion(VersionAdventure version) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            versionInserter.insert(version);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void clearVersions() {
        // clearVersions and clearGames both go through clear and differ only in the statement they
        // run.
        clear(versionsClearer);
    }

    public final void clearGames() {
        clear(gamesClearer);
    }

    private void clear(SharedSQLiteStatement clearer) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally, so it goes
        // back to its shared pool even when the delete throws.
        SupportSQLiteStatement statement = clearer.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearer.release(statement);
        }
    }

    /** The level with this id, or null. */
    public final GameBuilderDb findById(int idGame) {
        // LIMIT 1 means at most one row comes back, and QueryCallable kind 1 reads it into a
        // single GameBuilderDb. AdventureProgress reads the next level the same way.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from GameBuilderDb WHERE idGame = ? LIMIT 1", 1);
        query.bindLong(1, idGame);
        database.assertNotSuspendingTransaction();
        return (GameBuilderDb) new QueryCallable(this, query, 1).call();
    }
}
