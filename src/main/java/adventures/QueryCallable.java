/*
 * Runs a Room query on the dao's database and turns result rows into GameBuilderDb objects, either
 * every row as a list or the first row alone. The kind given at construction decides which one
 * call uses: 0 gives the list, and any other value gives a single game or null. Both readers look
 * up the same ten column indexes by name and decode board size, level and the values string
 * through Converters. Each reader closes its cursor in a finally block, and finalize hands the
 * query back for every kind.
 */
package adventures;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.miratix.stud.sudoku10.model.adventure_game.GameBuilderDb;
import com.miratix.stud.sudoku10.repository.db.Converters;

import app.game.BoardSize;
import app.game.Difficulty;


import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final int kind;

    public final RoomSQLiteQuery sqlQuery;
    public final GameBuilderDao database;

    public QueryCallable(GameBuilderDao dao, RoomSQLiteQuery sqlQuery, int i) {
        this.kind = i;
        this.database = dao;
        this.sqlQuery = sqlQuery;
    }

    /**
     * Returns every row in cursor order; an empty result gives an empty list, not null.
     */
    private final ArrayList queryList() {
        ArrayList arrayList;
        GameBuilderDao databaseGames = this.database;
        // The false flag asks Room not to copy the cursor into memory, and null means no
        // cancellation signal, so the cursor must be closed in the finally block below.
        Cursor query = DBUtil.query(databaseGames.database, this.sqlQuery, false, null);
        try {
            // Indexes are resolved once by name so the loop can read by position; a missing column
            // throws IllegalArgumentException before any row is read.
            int colBoardIndex = CursorUtil.getColumnIndexOrThrow(query, "sizeGame");
            int colDifficultyIndex = CursorUtil.getColumnIndexOrThrow(query, "level");
            int colOrderIndex = CursorUtil.getColumnIndexOrThrow(query, "order");
            int colValuesBaseIndex = CursorUtil.getColumnIndexOrThrow(query, "values");
            int colHintsIndex = CursorUtil.getColumnIndexOrThrow(query, "all");
            int colValuesSumIndex = CursorUtil.getColumnIndexOrThrow(query, "countVal");
            int colIdGameIndex = CursorUtil.getColumnIndexOrThrow(query, "idGame");
            int colFinishedIndex = CursorUtil.getColumnIndexOrThrow(query, "finished");
            int colOpenedIndex = CursorUtil.getColumnIndexOrThrow(query, "opened");
            int colBestTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "bestTimeSec");
            // Sized to the row count so the list does not need to grow while it is filled.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int i1 = query.getInt(colBoardIndex);
                BoardSize sizeGame = Converters.toBoardSize(i1);

                i1 = query.getInt(colDifficultyIndex);
                Difficulty level = Converters.toDifficulty(i1);

                int position = query.getInt(colOrderIndex);

                // A NULL values column is checked first, so Converters.toIntArray receives null
                // rather than a string.
                String valuesBaseCsv = query.isNull(colValuesBaseIndex) ? null : query.getString(colValuesBaseIndex);

                int[] intArray = Converters.toIntArray(valuesBaseCsv);

                int hintsValue = query.getInt(colHintsIndex);
                int valuesSum = query.getInt(colValuesSumIndex);
                int gameId = query.getInt(colIdGameIndex);
                // Booleans are stored as integers, and any nonzero value reads as true, so 1 and 2
                // both give true.
                boolean isFinished = query.getInt(colFinishedIndex) != 0;
                boolean isOpened = query.getInt(colOpenedIndex) != 0;

                // bestTimeSec can be NULL and is kept as a null Integer; getInt alone would report
                // such a column as 0.
                Integer bestTimeSeconds = query.isNull(colBestTimeIndex) ? null : Integer.valueOf(query.getInt(colBestTimeIndex));

                arrayList.add(new GameBuilderDb(sizeGame, level, position, intArray, hintsValue, valuesSum, gameId, isFinished, isOpened, bestTimeSeconds));
            }
            return arrayList;
        } finally {
            // Closing here frees the cursor even when a column lookup or a converter throws.
            query.close();
        }
    }

    /**
     * Reads only the first row and ignores any others; an empty result makes moveToFirst fail, and
     * the method returns null.
     */
    public final GameBuilderDb queryOne() {
        GameBuilderDb game;
        GameBuilderDao databaseGames = this.database;
        Cursor query = DBUtil.query(databaseGames.database, this.sqlQuery, false, null);
        try {
            int colBoardIndex = CursorUtil.getColumnIndexOrThrow(query, "sizeGame");
            int colDifficultyIndex = CursorUtil.getColumnIndexOrThrow(query, "level");
            int colOrderIndex = CursorUtil.getColumnIndexOrThrow(query, "order");
            int colValuesBaseIndex = CursorUtil.getColumnIndexOrThrow(query, "values");
            int colHintsIndex = CursorUtil.getColumnIndexOrThrow(query, "all");
            int colValuesSumIndex = CursorUtil.getColumnIndexOrThrow(query, "countVal");
            int colIdGameIndex = CursorUtil.getColumnIndexOrThrow(query, "idGame");
            int colFinishedIndex = CursorUtil.getColumnIndexOrThrow(query, "finished");
            int colOpenedIndex = CursorUtil.getColumnIndexOrThrow(query, "opened");
            int colBestTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "bestTimeSec");
            if (!query.moveToFirst()) {
                game = null;
            } else {
                int i1 = query.getInt(colBoardIndex);
                BoardSize sizeGame = Converters.toBoardSize(i1);

                i1 = query.getInt(colDifficultyIndex);
                Difficulty level = Converters.toDifficulty(i1);

                int position = query.getInt(colOrderIndex);

                String valuesBaseCsv = query.isNull(colValuesBaseIndex) ? null : query.getString(colValuesBaseIndex);

                int[] intArray = Converters.toIntArray(valuesBaseCsv);
                int hintsValue = query.getInt(colHintsIndex);
                int valuesSum = query.getInt(colValuesSumIndex);
                int gameId = query.getInt(colIdGameIndex);
                boolean isFinished = query.getInt(colFinishedIndex) != 0;
                boolean isOpened = query.getInt(colOpenedIndex) != 0;
                Integer bestTimeSeconds = query.isNull(colBestTimeIndex) ? null : Integer.valueOf(query.getInt(colBestTimeIndex));
                game = new GameBuilderDb(sizeGame, level, position, intArray, hintsValue, valuesSum, gameId, isFinished, isOpened, bestTimeSeconds);
            }
            return game;
        } finally {
            query.close();
        }
    }

    /**
     * Returns an ArrayList of games for kind 0, and a GameBuilderDb or null for any other kind.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return queryList();
            case 1:
                return queryOne();
            default:
                return queryOne();
        }
    }

    /**
     * Returns the acquired query to Room's shared pool when this callable is garbage collected;
     * every kind does the same thing.
     */
    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.sqlQuery.release();
                return;
            case 1:
                this.sqlQuery.release();
                return;
            default:
                this.sqlQuery.release();
                return;
        }
    }
}
