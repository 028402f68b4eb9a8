/*
 * Belongs to the save repository: the database comes from the repository's dao and the work runs
 * as a suspend lambda. invoke builds a fresh copy through create and runs invokeSuspend on it
 * immediately. The change commits only if executeUpdateDelete returns without throwing.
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
 * Coroutine body that runs the statement held in the database's clearSavesStatement field inside
 * begin/end calls on the database.
 */
public final class ClearSavesTransaction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final GameProgressRepository repository;

    public ClearSavesTransaction(GameProgressRepository gameProgressRepository, Continuation cont) {
        super(2, cont);
        this.repository = gameProgressRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new ClearSavesTransaction(this.repository, cont);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation cont = (Continuation) completion;
        return ((ClearSavesTransaction) create((CoroutineScope) scope, cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before anything touches the database.
        ResultKt.throwOnFailure(result);
        GameDatabase gameDatabase = (GameDatabase) this.repository.dao;
        RoomDatabase roomDatabase = (RoomDatabase) gameDatabase.database;
        // Room refuses this blocking transaction when the call comes from inside a suspending
        // transaction.
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = (SharedSQLiteStatement) gameDatabase.clearSavesStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        // The statement is acquired before beginTransaction(); if that throws, it is not released.
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Marking success before endTransaction is what makes Room commit; swapping the two
            // lines would roll the change back.
            roomDatabase.setTransactionSuccessful();
            roomDatabase.endTransaction();
            // release hands the statement back to the SharedSQLiteStatement so later runs can
            // reuse it, and it follows endTransaction on both paths.
            sharedSQLiteStatement.release(acquire);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // Any throwable from executeUpdateDelete lands here: the transaction ends unmarked and
            // rolls back, and the error propagates to the coroutine.
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(acquire);
            throw th;
        }
    }
}
