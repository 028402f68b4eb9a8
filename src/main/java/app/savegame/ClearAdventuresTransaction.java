/*
 * Runs the database's shared clearStatisticsStatement inside one Room transaction as a coroutine
 * body, reaching the database through the repository's dao. invoke copies the lambda via create
 * and calls invokeSuspend directly. The statement is acquired, executed between beginTransaction
 * and endTransaction, and released on both the success and the failure path.
 */
package app.savegame;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Same steps as ClearSavesTransaction, but the statement comes from clearStatisticsStatement
 * instead of clearSavesStatement.
 */
public final class ClearAdventuresTransaction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final GameProgressRepository repository;

    public ClearAdventuresTransaction(GameProgressRepository gameProgressRepository, Continuation cont) {
        super(2, cont);
        this.repository = gameProgressRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new ClearAdventuresTransaction(this.repository, cont);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation cont = (Continuation) completion;
        return ((ClearAdventuresTransaction) create((CoroutineScope) scope, cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        GameDatabase gameDatabase = (GameDatabase) this.repository.dao;
        RoomDatabase roomDatabase = (RoomDatabase) gameDatabase.database;
        // Room guard that rejects this blocking path when it is called from inside a suspending
        // transaction; it runs before any statement is acquired.
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = (SharedSQLiteStatement) gameDatabase.clearStatisticsStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        roomDatabase.beginTransaction();
        try {
            // The affected-row count is discarded, so matching zero rows still commits normally.
            acquire.executeUpdateDelete();
            // This must come before endTransaction, otherwise Room rolls the change back.
            roomDatabase.setTransactionSuccessful();
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // Ending without setTransactionSuccessful rolls back, and the statement is still
            // released before the original throwable is rethrown unchanged.
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
            throw th;
        }
    }
}
