/*
 * Records a win in one background coroutine started on the IO dispatcher, so recordWin returns
 * before anything is written. recordWin reads the won level through GameBuilderDao.findById and
 * writes a copy with finished set and the best time updated. It then runs
 * NextLevelLoader.NEXT_LEVEL_SQL directly to find the successor and writes a copy of it with
 * opened set. Both writes go through save, which hands the row to GameBuilderSaver.
 */
package adventures;

import androidx.room.RoomSQLiteQuery;

import app.dialogs.NextLevelLoader;
import app.savegame.GameProgressRepository;

import com.miratix.stud.sudoku10.model.adventure_game.GameBuilderDb;
import com.miratix.stud.sudoku10.share.App;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Records a won adventure level through GameBuilderSaver: the level becomes finished with its best
 * time, and the level after it (same size and level, order + 1) is opened.
 */
public final class AdventureProgress {
    private AdventureProgress() {
    }

    public static void recordWin(int idGame, int seconds) {
        GameProgressRepository repository = App.Companion.getAppService();
        GameBuilderDao dao = repository.secondaryDao;
        BuildersKt.launch(repository, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            GameBuilderDb won = dao.findById(idGame);
            // An id that matches no row ends the coroutine without writing anything.
            if (won == null) {
                return Unit.INSTANCE;
            }
            // A first win stores seconds as it is. Otherwise the faster time is kept, so a stored
            // 95 and a new 120 keep 95, while a new 80 replaces it.
            Integer best = won.bestTimeSec == null ? seconds : Math.min(won.bestTimeSec, seconds);
            save(dao, new GameBuilderDb(won.size, won.level, won.order, won.values, won.all, won.countVal,
                    won.idGame, true, won.opened, best));
            // The placeholders take the won id, then the size ordinal, then the level ordinal, in
            // the order they appear in the SQL.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(NextLevelLoader.NEXT_LEVEL_SQL, 3);
            query.bindLong(1, won.idGame);
            query.bindLong(2, won.size.ordinal());
            query.bindLong(3, won.level.ordinal());
            GameBuilderDb next = (GameBuilderDb) new QueryCallable(dao, query, 1).call();
            // A successor that is already opened is not rewritten, and the last level of a size
            // and level has no successor, so nothing more happens.
            if (next != null && !next.opened) {
                save(dao, new GameBuilderDb(next.size, next.level, next.order, next.values, next.all, next.countVal,
                        next.idGame, next.finished, true, next.bestTimeSec));
            }
            return Unit.INSTANCE;
        });
    }

    private static void save(GameBuilderDao dao, GameBuilderDb game) {
        new GameBuilderSaver(dao, game, null).invokeSuspend(Unit.INSTANCE);
    }
}
