/*
 * Coroutine body that only makes sure a statistic row exists for one difficulty and board size, by
 * calling StatisticRepository.insertIfAbsent, and it touches no counters. The fields hold the
 * repository and the row key so create can rebuild the same work for a fresh continuation. invoke
 * builds that copy, runs it straight through and returns Unit.
 */
package app.statistics;

import app.game.BoardSize;
import app.game.Difficulty;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class InsertStatisticCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BoardSize size;

   public final StatisticRepository repository;

   public final Difficulty level;

   public InsertStatisticCoroutine(StatisticRepository repository, Difficulty level, BoardSize size, Continuation completion) {
      super(2, completion);
      this.repository = repository;
      this.level = level;
      this.size = size;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new InsertStatisticCoroutine(this.repository, this.level, this.size, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // When the row already exists this call leaves the table unchanged.
      StatisticRepository.insertIfAbsent(this.repository, this.level, this.size);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      InsertStatisticCoroutine coroutine = (InsertStatisticCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }
}
