/*
 * Coroutine body that runs a blocking delete on the repository's GameDatabase: invokeSuspend
 * rethrows any failure passed in, binds timestamp to the shared statement, executes it inside a
 * transaction and returns Unit. invoke builds a fresh copy with create and runs its body
 * immediately on the calling thread.
 */
package app.savegame;

import coroutines.Continuation;

import function.Function2;

import lang.Unit;

import results.ResultChecks;

import room.Database;

import scope.LaunchScope;

import sql.SharedStatement;

import sqlite.BoundStatement;

import tasks.SuspendTask;

/**
 * Deletes saves whose gameId equals timestamp, using the shared statement in deleteByGameIdStatement
 * (the gameId delete in the Room layout).
 */
public final class DeleteBeforeCoroutine extends SuspendTask implements Function2 {
  public final GameProgressRepository session;

  public final long timestamp;

  public DeleteBeforeCoroutine(final GameProgressRepository session, final long timestamp, final Continuation continuation) {
    super(2, continuation);
    this.session = session;
    this.timestamp = timestamp;
  }

  @Override
  public final Continuation create(final Object value, final Continuation continuation) {
    return new DeleteBeforeCoroutine(session, timestamp, continuation);
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    ResultChecks.throwOnFailure(result);
    final GameDatabase dao = (GameDatabase) session.dao;
    ((Database) dao.database).assertNotSuspendingTransaction();
    // The statement is shared, so the finally releases it after the transaction ends, also when
    // the delete throws.
    final BoundStatement statement = ((SharedStatement) dao.deleteByGameIdStatement).acquire();
    statement.bindLong(timestamp, 1);
    ((Database) dao.database).beginTransaction();
    try {
      // The transaction is marked successful only if executeUpdateDelete returns without throwing.
      statement.executeUpdateDelete();
      ((Database) dao.database).setTransactionSuccessful();
    } finally {
      ((Database) dao.database).endTransaction();
      ((SharedStatement) dao.deleteByGameIdStatement).release(statement);
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(final Object receiver, final Object completion) {
    final DeleteBeforeCoroutine coroutine = (DeleteBeforeCoroutine) this.create((LaunchScope) receiver, (Continuation) completion);
    final Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }
}
