/*
 * Seeds the adventure grids only once. The lambda checks whether any VersionAdventures row exists;
 * if none does, it reads the bundled grids.json asset, turns it into GameBuilderDb rows, saves
 * them and then stores version 1. If a RuntimeException occurs during that work, both tables are
 * cleared, so the next run finds no version row and seeds again.
 */
package adventures;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import kotlinx.coroutines.CoroutineScope;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.miratix.stud.sudoku10.model.adventure_game.GameBuilderDb;

import kotlin.Unit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;

import kotlin.io.CloseableKt;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.text.Charsets;


public final class VersionSeeder extends SuspendLambda implements Function2<Object, Object, Object> {

    public final GameBuilderDao dao;
    public final Context context;

    public VersionSeeder(GameBuilderDao dao, Context context, Continuation continuation) {
        super(2, continuation);
        this.dao = dao;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VersionSeeder(this.dao, this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            GameBuilderDao databaseBuilderAdventure;
            // Rethrows any failure carried by the resume value before database work starts.
            ResultKt.throwOnFailure(obj);

            databaseBuilderAdventure = this.dao;
            RoomSQLiteQuery versionQuery = RoomSQLiteQuery.acquire("Select * from VersionAdventures LIMIT 1", 0);
            // Throws if this runs inside a Room suspending transaction, where a direct query like
            // this one is not allowed.
            databaseBuilderAdventure.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(databaseBuilderAdventure.database, versionQuery, false, null);
            VersionAdventure builderTable;
            try {
                int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                // Only the presence of a first row matters: a row means seeding already happened.
                if (cursor.moveToFirst()) {
                    builderTable = new VersionAdventure(cursor.getInt(versionIndex));
                    builderTable.id = cursor.getInt(idIndex);
                } else {
                    builderTable = null;
                }
            } finally {
                cursor.close();
                // The acquired query returns to Room's pool only after the cursor is closed.
                versionQuery.release();
            }
            // Seed the grids from the bundled asset when no version has been stored yet.
            if (builderTable == null) {
                try {
                    InputStream input = this.context.getAssets().open("grids.json");
                    Charset charset = Charsets.UTF_8;
                    InputStreamReader streamReader = new InputStreamReader(input, charset);
                    BufferedReader reader = new BufferedReader(streamReader, 8192);

                    String json;
                    try {
                        StringWriter writer = new StringWriter();
                        char[] buffer = new char[8192];
                        while (true) {
                            // read returns -1 at end of stream; until then, each chunk of up to
                            // 8192 characters is appended to the writer.
                            int noOfChar = reader.read(buffer);
                            if (noOfChar < 0) break;
                            writer.write(buffer, 0, noOfChar);
                        }
                        json = writer.toString();
                    } catch (Throwable readError) {
                        // Closes the reader while keeping readError as the main exception, then
                        // rethrows it.
                        CloseableKt.closeFinally(reader, readError);
                        throw readError;
                    }
                    CloseableKt.closeFinally(reader, null);

                    databaseBuilderAdventure.saveGrids(GameBuilderDb.jsonToGameBuilderDb(json));

                    // The version is saved only after the grids, so no version row exists unless
                    // the grid save returned normally.
                    databaseBuilderAdventure.saveVersion(new VersionAdventure(1));
                } catch (RuntimeException e) {
                    Log.d("test_adv", "error write builder " + e);
                    databaseBuilderAdventure.clearVersions();
                    databaseBuilderAdventure.clearGames();
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // Passes the original Throwable on unchanged, including checked exceptions, without
            // wrapping it.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VersionSeeder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
