package app.savegame;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import ads.client.ClientConfig;

import app.game.BoardSize;
import app.game.Difficulty;

import com.google.android.gms.internal.ads.ac_2;
import com.google.android.gms.internal.ads.as0;
import com.google.android.gms.internal.ads.bk1;
import com.google.android.gms.internal.ads.fu;
import com.google.android.gms.internal.ads.j9_2;
import com.google.android.gms.internal.ads.kb0;
import com.google.android.gms.internal.ads.q60;
import com.google.android.gms.internal.ads.q8_2;
import com.google.android.gms.internal.ads.qz;
import com.google.android.gms.internal.ads.u8_2;
import com.google.android.gms.internal.ads.v8_2;
import com.google.android.gms.internal.ads.wj1;
import com.google.android.gms.internal.ads.yj1;
import com.google.android.gms.internal.ads.z8_2;

import core.Checks;
import core.Session;
import core.SessionApp;
import core.SessionBase;
import core.SessionDevice;
import core.SessionEvents;
import core.SessionOs;
import core.SessionUser;

import fn.SharedInstances;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import room.Database;
import room.EntityAdapter;
import room.Query;

import sql.SharedStatement;

import sqlite.BoundStatement;

import util.CursorUtil;

/**
 * Shared holder for several roles; the constructor used decides what each field holds.
 */
public final class GameDatabase implements AppDatabase {

  public Object database;

  public Object activeRequests;

  public Object cacheQueue;

  public Object networkQueue;

  public Object finishedListeners;

  public Object waitingListeners;

  public Object cache;

  public Object network;

  public Object dispatchers;

  public Object delivery;

  public Object cacheDispatcher;

  public GameDatabase() {}

  /**
   * Runs inside a transaction. If the adapter throws, endTransaction runs without the success mark
   * and nothing is committed.
   */
  public final void insert(final SaveGameEntity saveGameEntity) {
    ((Database) database).assertNotSuspendingTransaction();
    ((Database) database).beginTransaction();
    try {
      ((EntityAdapter) activeRequests).insert(saveGameEntity);
      ((Database) database).setTransactionSuccessful();
    } finally {
      ((Database) database).endTransaction();
    }
  }

  public final Session build() {
    // Collects the name of each required property that is null. For example, with database and
    // activeRequests null the message reads "Missing required properties: generator identifier".
    // networkQueue, dispatchers, cacheDispatcher, finishedListeners and waitingListeners may be
    // null.
    String missing = "";
    if (database == null) {
      missing = " generator";
    }
    if (activeRequests == null) {
      missing = missing.concat(" identifier");
    }
    if (cacheQueue == null) {
      missing = androidx.activity.f_2.x(missing, " startedAt");
    }
    if (cache == null) {
      missing = androidx.activity.f_2.x(missing, " crashed");
    }
    if (network == null) {
      missing = androidx.activity.f_2.x(missing, " app");
    }
    if (delivery == null) {
      missing = androidx.activity.f_2.x(missing, " generatorType");
    }
    if (missing.isEmpty()) {
      return new Session(
          (String) database,
          (String) activeRequests,
          (Long) cacheQueue,
          (Long) networkQueue,
          (Boolean) cache,
          (SessionApp) network,
          (SessionUser) dispatchers,
          (SessionOs) cacheDispatcher,
          (SessionDevice) finishedListeners,
          (SessionEvents) waitingListeners,
          (Integer) delivery);
    }
    throw new IllegalStateException("Missing required properties:".concat(missing));
  }

  /**
   * Deletes saves whose name matches s with LIKE, so % and _ in s act as wildcards. A null s binds
   * NULL and matches nothing.
   */
  public final void deleteByName(final String s) {
    ((Database) database).assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, so it returns
    // to the pool even when the delete throws.
    final BoundStatement statement = ((SharedStatement) waitingListeners).acquire();
    if (s == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, s);
    }
    ((Database) database).beginTransaction();
    try {
      statement.executeUpdateDelete();
      ((Database) database).setTransactionSuccessful();
    } finally {
      ((Database) database).endTransaction();
      ((SharedStatement) waitingListeners).release(statement);
    }
  }

  public final StatisticEntity loadStatistic(final Difficulty difficulty, final BoardSize boardSize) {
    StatisticEntity result = null;
    // Level and size are stored as enum ordinals. At most one row is read, and the result is null
    // when none matches.
    final Query query = Query.acquire(2, "SELECT * FROM  StatisticAll WHERE level = ? AND sizeGame = ?");
    cache.getClass();
    Checks.checkNotNullParameter(difficulty, "level");
    query.bindLong(difficulty.ordinal(), 1);
    cache.getClass();
    Checks.checkNotNullParameter(boardSize, "size");
    query.bindLong(boardSize.ordinal(), 2);
    ((Database) database).assertNotSuspendingTransaction();
    final Cursor cursor = com.bumptech.glide.c_2.y((Database) database, query);
    try {
      final int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level");
      final int sizeGameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sizeGame");
      final int timeAllIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeAll");
      final int bestTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bestTime");
      final int countStartedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countStarted");
      final int countFinishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countFinished");
      final int daysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "days");
      if (cursor.moveToFirst()) {
        final int levelValue = cursor.getInt(levelIndex);
        cache.getClass();
        final Difficulty storedDifficulty = fu.H(levelValue);
        final int sizeValue = cursor.getInt(sizeGameIndex);
        cache.getClass();
        final StatisticEntity statistic = new StatisticEntity(storedDifficulty, fu.G(sizeValue));
        statistic.timeAll = cursor.getInt(timeAllIndex);
        statistic.bestTime = cursor.getInt(bestTimeIndex);
        statistic.countStarted = cursor.getInt(countStartedIndex);
        statistic.countFinished = cursor.getInt(countFinishedIndex);
        String days;
        if (cursor.isNull(daysIndex)) {
          days = null;
        } else {
          days = cursor.getString(daysIndex);
        }
        cache.getClass();
        statistic.days = fu.z(days);
        result = statistic;
      }
      return result;
    } finally {
      cursor.close();
      // Unlike QueryCallable, this query is released as soon as the read finishes.
      query.release();
    }
  }

  /**
   * Zero matched rows is not an error. OR ABORT rolls the statement back on a constraint conflict.
   * The statement is released before the transaction ends.
   */
  public final void update(final StatisticEntity statisticEntity) {
    ((Database) database).assertNotSuspendingTransaction();
    ((Database) database).beginTransaction();
    try {
      final EntityAdapter adapter = (EntityAdapter) dispatchers;
      final BoundStatement statement = adapter.acquire();
      try {
        adapter.bind(statement, statisticEntity);
        statement.executeUpdateDelete();
      } finally {
        adapter.release(statement);
      }
      ((Database) database).setTransactionSuccessful();
    } finally {
      ((Database) database).endTransaction();
    }
  }

  /**
   * Each request gets an increasing sequence number from the counter in database. It is tracked in
   * activeRequests, under that set's lock, before it enters the cache queue.
   */
  public final void addRequest(final z8_2 request) {
    request.I = this;
    synchronized ((Set) activeRequests) {
      ((Set) activeRequests).add(request);
    }
    request.H = ((AtomicInteger) database).incrementAndGet();
    request.d("add-to-queue");
    processWaitingQueue();
    ((PriorityBlockingQueue) cacheQueue).add(request);
  }

  public final void processWaitingQueue() {
    synchronized ((List) this.waitingListeners) {
      final Iterator iterator = ((List) this.waitingListeners).iterator();
      // Fails as soon as any listener is registered.
      if (iterator.hasNext()) {
        androidx.activity.f_2.u(iterator.next());
        throw null;
      }
    }
  }

  /**
   * Stops any running cache and network dispatchers (flag plus interrupt) before starting new
   * ones, so a second call leaves one set running. Needs dispatchers to be a v8_2 array of at
   * least 4, as the (j9_2, as0) constructor makes.
   */
  public final void startDispatchers() {
    final q8_2 cacheDispatcher = (q8_2) this.cacheDispatcher;
    if (cacheDispatcher != null) {
      cacheDispatcher.E = true;
      cacheDispatcher.interrupt();
    }
    final v8_2[] dispatchers = (v8_2[]) this.dispatchers;
    for (int i = 0; i < 4; ++i) {
      final v8_2 dispatcher = dispatchers[i];
      if (dispatcher != null) {
        dispatcher.E = true;
        dispatcher.interrupt();
      }
    }
    final q8_2 cacheDispatcher2 = new q8_2((PriorityBlockingQueue) cacheQueue, (PriorityBlockingQueue) networkQueue, (j9_2) cache, (ac_2) delivery);
    this.cacheDispatcher = cacheDispatcher2;
    cacheDispatcher2.start();
    for (int j = 0; j < 4; ++j) {
      final v8_2 networkDispatcher = new v8_2((PriorityBlockingQueue) networkQueue, (u8_2) network, (j9_2) cache, (ac_2) delivery);
      ((v8_2[]) this.dispatchers)[j] = networkDispatcher;
      networkDispatcher.start();
    }
  }

  /**
   * Reverse of build(): copies each Session property back into the field that build() reads it
   * from.
   */
  public GameDatabase(final SessionBase sessionBase) {
    final Session session = (Session) sessionBase;
    database = session.generator;
    activeRequests = session.identifier;
    cacheQueue = session.startedAt;
    networkQueue = session.endedAt;
    cache = session.crashed;
    network = session.app;
    dispatchers = session.user;
    cacheDispatcher = session.os;
    finishedListeners = session.device;
    waitingListeners = session.events;
    delivery = session.generatorType;
  }

  public GameDatabase(final j9_2 cache, final as0 network) {
    final ac_2 delivery = new ac_2(new Handler(Looper.getMainLooper()));
    this.database = new AtomicInteger();
    this.activeRequests = new HashSet();
    this.cacheQueue = new PriorityBlockingQueue();
    this.networkQueue = new PriorityBlockingQueue();
    this.finishedListeners = new ArrayList();
    this.waitingListeners = new ArrayList();
    this.cache = cache;
    this.network = network;
    this.dispatchers = new v8_2[4];
    this.delivery = delivery;
  }

  /**
   * cache points back at this object. networkQueue must be set before it is read as the parent
   * component below.
   */
  public GameDatabase(final qz networkQueue, final Context database, final String cacheQueue, final ClientConfig activeRequests) {
    this.cache = this;
    this.networkQueue = networkQueue;
    this.database = database;
    this.activeRequests = activeRequests;
    this.cacheQueue = cacheQueue;
    this.network = yj1.a(database);
    this.dispatchers = yj1.a(activeRequests);
    final qz parentComponent = (qz) this.networkQueue;
    final bk1 parentProvider = parentComponent.y;
    this.cacheDispatcher = wj1.b(new q60(parentProvider, 28));
    this.finishedListeners = wj1.b(CursorUtil.PROVIDER);
    final bk1 sharedProvider = wj1.b(com.bumptech.glide.f_2.b);
    this.waitingListeners = sharedProvider;
    this.delivery = wj1.b(new kb0((bk1) this.network, parentComponent.d, (bk1) this.dispatchers, parentComponent.A, (bk1) this.cacheDispatcher, (bk1) this.finishedListeners, SharedInstances.defaultFactory, sharedProvider, 6));
  }

  /**
   * Room layout: activeRequests inserts saves, cacheQueue inserts statistic items and networkQueue
   * inserts statistics. network deletes a save by name and dispatchers updates a statistic.
   * cacheDispatcher clears saves, finishedListeners deletes by gameId, waitingListeners deletes by
   * name pattern and delivery clears statistics.
   */
  public GameDatabase(final Database roomDatabase) {
    this.cache = new fu(2);
    this.database = roomDatabase;
    this.activeRequests = new InsertAdapter(this, roomDatabase, 0);
    this.cacheQueue = new InsertAdapter(this, roomDatabase, 1);
    this.networkQueue = new InsertAdapter(this, roomDatabase, 2);
    this.network = new UpdateDeleteAdapter(this, roomDatabase, 0);
    this.dispatchers = new UpdateDeleteAdapter(this, roomDatabase, 1);
    this.cacheDispatcher = new ClearStatement(roomDatabase, 0);
    this.finishedListeners = new ClearStatement(roomDatabase, 1);
    this.waitingListeners = new ClearStatement(roomDatabase, 2);
    this.delivery = new ClearStatement(roomDatabase, 3);
  }
}
