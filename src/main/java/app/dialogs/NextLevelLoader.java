/*
 * Turns a level into LiveData of its successor. A null level gets an already-set null result, and
 * any other level gets a query built from NEXT_LEVEL_SQL and tracked on the GameBuilderDb table.
 * AdventureProgress reuses the same SQL text to open the next level after a win, so changing its
 * placeholders affects both callers. One shared instance, NEXT_GAME_LOADER, serves every call.
 */
package app.dialogs;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import com.miratix.stud.sudoku10.model.adventure_game.GameBuilderDb;
import com.miratix.stud.sudoku10.share.App;

import adventures.QueryCallable;

/**
 * The next-game loader: for an adventure level, the live level that follows it (same size and
 * level, order + 1), or null when there is none.
 */
public final class NextLevelLoader implements Function<Object, LiveData<Object>> {
    public static final NextLevelLoader NEXT_GAME_LOADER = new NextLevelLoader();
    /** The level after the one with idGame ?1 (same size ?2 and level ?3, order + 1). */
    public static final String NEXT_LEVEL_SQL = "Select * from GameBuilderDb  WHERE `order` = (Select `order` from GameBuilderDb  WHERE  idGame = ?  LIMIT 1)+1 AND sizeGame = ? and level = ?  LIMIT 1";

    @Override
    public LiveData<Object> apply(Object object) {
        // The cast fails for anything that is neither a GameBuilderDb nor null.
        GameBuilderDb game = (GameBuilderDb) object;
        // A null level skips the database query entirely.
        if (game == null) {
            return new MutableLiveData<>(null);
        }
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(NEXT_LEVEL_SQL, 3);
        // Bind positions are 1-based: game id is 1, size is 2, level is 3; size and level are
        // matched by enum ordinal.
        query.bindLong(1, game.idGame);
        query.bindLong(2, game.size.ordinal());
        query.bindLong(3, game.level.ordinal());
        // Emits again whenever the GameBuilderDb table changes.
        return App.db.getInvalidationTracker().createLiveData(new String[]{"GameBuilderDb"}, false,
                new QueryCallable(App.Companion.getAppService().secondaryDao, query, 2));
    }
}
