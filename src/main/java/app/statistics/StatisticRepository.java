package app.statistics;

import android.database.Cursor;
import android.os.Bundle;

import app.game.BoardSize;
import app.game.Difficulty;
import app.savegame.AppDatabase;
import app.savegame.GameDatabase;
import app.savegame.StatisticEntity;

import builders.Coroutines;

import com.miratix.stud.sudoku10.share.App;
import com.google.android.gms.internal.ads.fu;
import com.google.firebase.analytics.FirebaseAnalytics;

import coroutine.context.CoroutineContext;

import scope.LaunchScope;

import sql.EntityInserter;
import sql.SqlDatabase;
import sql.SqlQuery;

/**
 * Holds the statistic rows keyed by level and size. It serves as its own coroutine scope by
 * delegating to the injected scope.
 */
public final class StatisticRepository implements LaunchScope {
   public final AppDatabase database;
   public final LaunchScope scope;

   public StatisticRepository(AppDatabase appDbService, LaunchScope coroutineScope) {
      this.database = appDbService;
      this.scope = coroutineScope;
   }

   // Inserts an empty statistic row for the level and size unless one already exists.
   public static final void insertIfAbsent(StatisticRepository repository, Difficulty level, BoardSize size) {
      GameDatabase gameDatabase = (GameDatabase) repository.database;
      SqlQuery query = SqlQuery.acquire(2, "SELECT COUNT(*) FROM StatisticAll  WHERE level=? and sizeGame=? ");
      query.bind(level.ordinal(), 1);
      query.bind(size.ordinal(), 2);
      ((SqlDatabase) gameDatabase.db).assertNotMainThread();
      Cursor cursor = com.bumptech.glide.c_2.y((SqlDatabase) gameDatabase.db, query);
      int count;
      try {
         // An empty cursor counts as zero rows, which leads to an insert.
         count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
      } finally {
         // The cursor and the query are released even if reading the count throws.
         cursor.close();
         query.release();
      }

      if (count == 0) {
         StatisticEntity statistic = new StatisticEntity(level, size);
         ((SqlDatabase) gameDatabase.db).assertNotMainThread();
         ((SqlDatabase) gameDatabase.db).beginTransaction();
         // If insert throws, setTransactionSuccessful is skipped and endTransaction still runs.
         try {
            ((EntityInserter) gameDatabase.statisticInserter).insert(statistic);
            ((SqlDatabase) gameDatabase.db).setTransactionSuccessful();
         } finally {
            ((SqlDatabase) gameDatabase.db).endTransaction();
         }
      }
   }

   /**
    * Logs a start_new_game event, then launches the count increment in this scope without waiting
    * for it. order is sent only when non-null, as a decimal string.
    */
   public final void startNewGame(Difficulty levelGame, BoardSize sizeGame, Integer order) {
      fu companion = App.Companion;
      FirebaseAnalytics analytics = fu.B().getAnalytics();
      Bundle bundle = new Bundle();
      bundle.putString("size", sizeGame.analyticsName());
      bundle.putString("level", levelGame.analyticsName());
      if (order != null) {
         bundle.putString("order", String.valueOf(order.intValue()));
      }

      analytics.a(bundle, "start_new_game");
      Coroutines.launch(this, null, 0, new IncrementStatisticCoroutine(this, levelGame, sizeGame, null), 3);
   }

   @Override
   public final CoroutineContext getCoroutineContext() {
      return this.scope.getCoroutineContext();
   }
}
