/*
 * Keeps game statistics in the Room database, one row per difficulty and board size, and reports
 * game starts to Firebase Analytics. startNewGame and saveFinishedGame return at once after
 * launching a coroutine in this repository's scope, whose context is borrowed from the injected
 * scope. Those coroutines then call insertIfAbsent and use the database field to load and update
 * rows, calling insertIfAbsent before each load.
 */
package app.statistics;

import android.database.Cursor;
import android.os.Bundle;

import app.game.BoardSize;
import app.game.Difficulty;
import app.savegame.GameDatabase;
import app.savegame.InsertAdapter;
import app.savegame.StatisticEntity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.miratix.stud.sudoku10.share.App;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import params.GameParams;


public final class StatisticRepository implements CoroutineScope {
   public final GameDatabase database;
   public final CoroutineScope scope;

   public StatisticRepository(GameDatabase appDbService, CoroutineScope coroutineScope) {
      this.database = appDbService;
      this.scope = coroutineScope;
   }

   // Inserts an empty statistic row for the level and size unless one already exists.
   public static final void insertIfAbsent(StatisticRepository repository, Difficulty level, BoardSize size) {
      GameDatabase gameDatabase = (GameDatabase) repository.database;
      // The query binds enum ordinals, so the level and sizeGame columns hold ordinal numbers, and
      // reordering either enum would point lookups at different rows.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM StatisticAll  WHERE level=? and sizeGame=? ", 2);
      query.bindLong(1, level.ordinal());
      query.bindLong(2, size.ordinal());
      ((RoomDatabase) gameDatabase.database).assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query((RoomDatabase) gameDatabase.database, query, false, null);
      int count;
      try {
         // An empty cursor is treated as a count of 0, which leads to an insert.
         count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
      } finally {
         // The cursor is closed and the pooled query released even when reading throws.
         cursor.close();
         query.release();
      }

      if (count == 0) {
         StatisticEntity statistic = new StatisticEntity(level, size);
         ((RoomDatabase) gameDatabase.database).assertNotSuspendingTransaction();
         ((RoomDatabase) gameDatabase.database).beginTransaction();
         // The insert runs in its own transaction and is committed only if
         // setTransactionSuccessful is reached; an exception ends the transaction without a
         // commit.
         try {
            ((InsertAdapter) gameDatabase.statisticInsertAdapter).insert(statistic);
            ((RoomDatabase) gameDatabase.database).setTransactionSuccessful();
         } finally {
            ((RoomDatabase) gameDatabase.database).endTransaction();
         }
      }
   }

   public final void startNewGame(Difficulty levelGame, BoardSize sizeGame, Integer order) {
      FirebaseAnalytics analytics = App.Companion.getAnalytics().getAnalytics();
      Bundle bundle = new Bundle();
      bundle.putString("size", sizeGame.getKey());
      bundle.putString("level", levelGame.getKey());
      // order is optional, and when it is null the event is logged without an order key.
      if (order != null) {
         bundle.putString("order", String.valueOf(order.intValue()));
      }

      analytics.logEvent("start_new_game", bundle);
      // The database work runs in the launched coroutine, so this method returns before the
      // counters change.
      BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IncrementStatisticCoroutine(this, levelGame, sizeGame, null));
   }

   /**
    * Records a finished game: its time, the best time, the finished count and the day's count, on
    * its level/size row and on the totals row.
    */
   public final void saveFinishedGame(GameParams params) {
      BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StatisticSyncCoroutine(this, params, null));
   }

   @Override
   public final CoroutineContext getCoroutineContext() {
      return this.scope.getCoroutineContext();
   }
}
