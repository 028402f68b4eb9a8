package adventures;

import android.database.Cursor;

import com.google.android.gms.internal.ads.fu;

import storage.SqlDatabase;
import storage.SqlQuery;

import app.game.BoardSize;
import app.game.Difficulty;

import cursors.CursorColumns;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs the given query. Kind 0 returns every row as a list, and any other kind returns the first
 * row or null.
 */
public final class QueryCallable implements Callable {
    public final int kind;

    public final SqlQuery $sql;
    public final FragmentAdventuresBinding database;

    public QueryCallable(FragmentAdventuresBinding adventuresBinding, SqlQuery sqlVar, int i) {
        this.kind = i;
        this.database = adventuresBinding;
        this.$sql = sqlVar;
    }

    /**
     * Column indexes are looked up by name once before the loop, so the column order in the query
     * does not matter.
     */
    private final ArrayList queryList() {
        ArrayList arrayList;
        FragmentAdventuresBinding databaseGames = this.database;
        Cursor query = com.bumptech.glide.c_2.y((SqlDatabase) databaseGames.roomDatabase, this.$sql);
        try {
            int colBoardIndex = CursorColumns.indexOf(query, "sizeGame");
            int colDifficultyIndex = CursorColumns.indexOf(query, "level");
            int colOrderIndex = CursorColumns.indexOf(query, "order");
            int colValuesBaseIndex = CursorColumns.indexOf(query, "values");
            int colHintsIndex = CursorColumns.indexOf(query, "all");
            int colValuesSumIndex = CursorColumns.indexOf(query, "countVal");
            int colIdGameIndex = CursorColumns.indexOf(query, "idGame");
            int colFinishedIndex = CursorColumns.indexOf(query, "finished");
            int colOpenedIndex = CursorColumns.indexOf(query, "opened");
            int colBestTimeIndex = CursorColumns.indexOf(query, "bestTimeSec");
            // Capacity comes from the row count. An empty result gives an empty list, never null.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int i1 = query.getInt(colBoardIndex);
                BoardSize sizeGame = fu.G(i1);

                i1 = query.getInt(colDifficultyIndex);
                Difficulty level = fu.H(i1);

                int position = query.getInt(colOrderIndex);

                // isNull is checked first so a NULL values column is passed on as null, not read
                // as a string.
                String valuesBaseCsv = query.isNull(colValuesBaseIndex) ? null : query.getString(colValuesBaseIndex);

                int[] intArray = fu.J(valuesBaseCsv);

                int hintsValue = query.getInt(colHintsIndex);
                int valuesSum = query.getInt(colValuesSumIndex);
                int gameId = query.getInt(colIdGameIndex);
                // Any nonzero value counts as true, matching the 1 or 0 that UpsertAdapter writes.
                boolean isFinished = query.getInt(colFinishedIndex) != 0;
                boolean isOpened = query.getInt(colOpenedIndex) != 0;

                // isNull is checked first so a missing best time stays null and does not become a
                // number.
                Integer bestTimeSeconds = query.isNull(colBestTimeIndex) ? null : Integer.valueOf(query.getInt(colBestTimeIndex));

                arrayList.add(new DialogAction(sizeGame, level, position, intArray, hintsValue, valuesSum, gameId, isFinished, isOpened, bestTimeSeconds));
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here. The query stays held so call can run again, and it
            // is released in finalize.
            query.close();
        }
    }

    /**
     * Reads only the first row and ignores any further rows. Returns null when the query yields no
     * row.
     */
    public final DialogAction queryOne() {
        DialogAction dialogAction;
        FragmentAdventuresBinding databaseGames = this.database;
        Cursor query = com.bumptech.glide.c_2.y((SqlDatabase) databaseGames.roomDatabase, this.$sql);
        try {
            int colBoardIndex = CursorColumns.indexOf(query, "sizeGame");
            int colDifficultyIndex = CursorColumns.indexOf(query, "level");
            int colOrderIndex = CursorColumns.indexOf(query, "order");
            int colValuesBaseIndex = CursorColumns.indexOf(query, "values");
            int colHintsIndex = CursorColumns.indexOf(query, "all");
            int colValuesSumIndex = CursorColumns.indexOf(query, "countVal");
            int colIdGameIndex = CursorColumns.indexOf(query, "idGame");
            int colFinishedIndex = CursorColumns.indexOf(query, "finished");
            int colOpenedIndex = CursorColumns.indexOf(query, "opened");
            int colBestTimeIndex = CursorColumns.indexOf(query, "bestTimeSec");
            // The column lookups above run even when there is no row, so a missing column fails
            // before the empty check.
            if (!query.moveToFirst()) {
                dialogAction = null;
            } else {
                int i1 = query.getInt(colBoardIndex);
                BoardSize sizeGame = fu.G(i1);

                i1 = query.getInt(colDifficultyIndex);
                Difficulty level = fu.H(i1);

                int position = query.getInt(colOrderIndex);

                String valuesBaseCsv = query.isNull(colValuesBaseIndex) ? null : query.getString(colValuesBaseIndex);

                int[] intArray = fu.J(valuesBaseCsv);
                int hintsValue = query.getInt(colHintsIndex);
                int valuesSum = query.getInt(colValuesSumIndex);
                int gameId = query.getInt(colIdGameIndex);
                boolean isFinished = query.getInt(colFinishedIndex) != 0;
                boolean isOpened = query.getInt(colOpenedIndex) != 0;
                Integer bestTimeSeconds = query.isNull(colBestTimeIndex) ? null : Integer.valueOf(query.getInt(colBestTimeIndex));
                dialogAction = new DialogAction(sizeGame, level, position, intArray, hintsValue, valuesSum, gameId, isFinished, isOpened, bestTimeSeconds);
            }
            return dialogAction;
        } finally {
            query.close();
        }
    }

    @Override
    public final Object call() {
        // Kind 1 and every other kind nonzero return a single row.
        switch (this.kind) {
            case 0:
                return queryList();
            case 1:
                return queryOne();
            default:
                return queryOne();
        }
    }

    @Override
    public final void finalize() {
        // The query is released at finalization for every kind, not after each call.
        switch (this.kind) {
            case 0:
                this.$sql.release();
                return;
            case 1:
                this.$sql.release();
                return;
            default:
                this.$sql.release();
                return;
        }
    }
}
