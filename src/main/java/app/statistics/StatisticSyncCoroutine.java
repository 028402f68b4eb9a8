/*
 * Coroutine body launched by saveFinishedGame that folds one finished game's GameParams into two
 * statistic rows. The first is the row keyed by the game's difficulty and board size, and the
 * second is the EASY / SIZE_EMPTY totals row. For each row it calls insertIfAbsent, loads the row,
 * lets StatisticEntity.applyParams update it from the request and writes it back. A row that still
 * loads as null is skipped.
 */
package app.statistics;

import app.game.BoardSize;
import app.game.Difficulty;
import app.savegame.GameDatabase;
import app.savegame.StatisticEntity;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import params.GameParams;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StatisticSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final StatisticRepository repository;

   public final GameParams request;

   public StatisticSyncCoroutine(StatisticRepository repository, GameParams request, Continuation completion) {
      super(2, completion);
      this.repository = repository;
      this.request = request;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new StatisticSyncCoroutine(this.repository, this.request, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      GameDatabase database = this.repository.database;
      GameParams request = this.request;
      // Both key values come from the request, so the result lands on the row that matches how the
      // game was played.
      StatisticRepository.insertIfAbsent(this.repository, request.difficulty, request.boardSize);
      StatisticEntity statistic = ((GameDatabase) database).loadStatistic(request.difficulty, request.boardSize);
      if (statistic != null) {
         statistic.applyParams(request);
         ((GameDatabase) database).update(statistic);
      }

      // The EASY / SIZE_EMPTY row holds the totals over all games.
      Difficulty difficultyAll = Difficulty.EASY;
      BoardSize sizeAll = BoardSize.SIZE_EMPTY;
      StatisticRepository.insertIfAbsent(this.repository, difficultyAll, sizeAll);
      StatisticEntity statisticAll = ((GameDatabase) database).loadStatistic(difficultyAll, sizeAll);
      if (statisticAll != null) {
         // The same request is applied a second time here, so the totals row takes in each
         // finished game whatever its level and size.
         statisticAll.applyParams(request);
         ((GameDatabase) database).update(statisticAll);
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      StatisticSyncCoroutine coroutine = (StatisticSyncCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }
}
