/*
 * Coroutine body launched by StatisticRepository.startNewGame that raises the started-game counter
 * on two rows. The first row belongs to the chosen difficulty and board size, and the second is
 * the EASY / SIZE_EMPTY totals row. For each row it calls insertIfAbsent, loads the row,
 * increments countStarted and writes it back through GameDatabase.update. A row that loads as null
 * is skipped. The repository and key values are final fields, so create can build the same work
 * again for a new continuation.
 */
package app.statistics;

import app.game.BoardSize;
import app.game.Difficulty;
import app.savegame.GameDatabase;
import app.savegame.StatisticEntity;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class IncrementStatisticCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Difficulty level;

   public final StatisticRepository repository;

   public final BoardSize size;

   public IncrementStatisticCoroutine(StatisticRepository repository, Difficulty level, BoardSize size, Continuation completion) {
      // Arity 2 matches the Function2 (scope, continuation) shape that launch invokes.
      super(2, completion);
      this.repository = repository;
      this.level = level;
      this.size = size;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new IncrementStatisticCoroutine(this.repository, this.level, this.size, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      StatisticRepository repository = this.repository;
      Difficulty difficulty = this.level;
      BoardSize size = this.size;
      // Inserting the row first means loadStatistic normally finds it, so the first game of a new
      // level and size counts as 1 instead of being dropped.
      StatisticRepository.insertIfAbsent(repository, difficulty, size);
      GameDatabase database = repository.database;
      StatisticEntity statistic = ((GameDatabase) database).loadStatistic(difficulty, size);
      if (statistic != null) {
         ++statistic.countStarted;
         ((GameDatabase) database).update(statistic);
      }

      // The EASY / SIZE_EMPTY row holds the totals over all games.
      Difficulty difficultyAll = Difficulty.EASY;
      BoardSize sizeAll = BoardSize.SIZE_EMPTY;
      StatisticRepository.insertIfAbsent(repository, difficultyAll, sizeAll);
      StatisticEntity statisticAll = ((GameDatabase) database).loadStatistic(difficultyAll, sizeAll);
      if (statisticAll != null) {
         ++statisticAll.countStarted;
         ((GameDatabase) database).update(statisticAll);
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      IncrementStatisticCoroutine coroutine = (IncrementStatisticCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }
}
