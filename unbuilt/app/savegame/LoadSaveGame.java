/*
 * Reads the row whose name matches the repository's autoSaveName from the SaveGameDb table, maps
 * it to a SaveGameEntity and forwards the result through an EmitSaveGame coroutine. b stores the
 * scope it receives in the scope field. q casts its arguments, calls b and runs l on that copy. l
 * needs the stored scope to start the follow-up coroutine.
 */
package app.savegame;

import android.database.Cursor;

import app.game.Difficulty;

import be.e0_2;
import be.v_2;

import com.miratix.stud.sudoku10.model.generator.SaveGame;
import com.google.android.gms.internal.ads.fu;

import d4.b0_2;
import d4.x_2;

import kb.r0_2;

public final class LoadSaveGame extends nd.h_2 implements rd.e_2 {

    public final rd.c_2 channel;
    /**
     * Set only by b, which q always calls before l; l reads it as the v_2 scope for EmitSaveGame.
     */
    public Object scope;
    public final GameProgressRepository repository;

    public LoadSaveGame(GameProgressRepository gameProgressRepository, rd.c_2 callback, ld.d_2 cont) {
        super(2, cont);
        this.repository = gameProgressRepository;
        this.channel = callback;
    }

    @Override
    public final ld.d_2 b(Object obj, ld.d_2 cont) {
        LoadSaveGame loadSaveGame = new LoadSaveGame(this.repository, this.channel, cont);
        loadSaveGame.scope = obj;
        return loadSaveGame;
    }

    @Override
    public final Object q(Object obj, Object obj2) {
        ld.d_2 cont = (ld.d_2) obj2;
        return ((LoadSaveGame) b((v_2) obj, cont)).l(hd.j_2.a);
    }

    // Reads the auto-save row (if any) and hands it, or null, to the callback in a new coroutine.
    @Override
    public final Object l(Object obj) {
        SaveGameEntity saveGameEntity;
        String str;
        la.c_2.v(obj);
        v_2 coroutineScope = (v_2) this.scope;
        GameDatabase gameDatabase = (GameDatabase) this.repository.dao;
        gameDatabase.getClass();
        // LIKE treats % and _ in the bound name as pattern characters, and SQLite's LIKE ignores
        // ASCII case, so the match is not a plain string equality.
        b0_2 acquire = b0_2.f(1, "SELECT * FROM SaveGameDb WHERE name LIKE ?");
        String str2 = this.repository.autoSaveName;
        // autoSaveName is set to a non-null literal in the repository constructor, so the else
        // branch is the one taken.
        if (str2 == null) {
            acquire.o(1);
        } else {
            acquire.l(1, str2);
        }
        ((x_2) gameDatabase.database).b();
        Cursor query = com.bumptech.glide.c_2.y((x_2) gameDatabase.database, acquire);
        try {
            // Each column's position is resolved by name through ib.f_2.p before any row is read,
            // so the table's column order does not matter.
            int columnIndexOrThrow = ib.f_2.p(query, "level");
            int columnIndexOrThrow2 = ib.f_2.p(query, "name");
            int columnIndexOrThrow3 = ib.f_2.p(query, "saveGame");
            int columnIndexOrThrow4 = ib.f_2.p(query, "sizes");
            int columnIndexOrThrow5 = ib.f_2.p(query, "gameId");
            int columnIndexOrThrow6 = ib.f_2.p(query, "time");
            int columnIndexOrThrow7 = ib.f_2.p(query, "nameTitle");
            int columnIndexOrThrow8 = ib.f_2.p(query, "orderAdventures");
            // Only the first row is read: any further matches are ignored, and with no match the
            // result is null.
            if (query.moveToFirst()) {
                int levelValue = query.getInt(columnIndexOrThrow);
                ((fu) gameDatabase.cache).getClass();
                Difficulty level = fu.H(levelValue);
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                if (query.isNull(columnIndexOrThrow3)) {
                    str = null;
                } else {
                    str = query.getString(columnIndexOrThrow3);
                }
                ((fu) gameDatabase.cache).getClass();
                r0_2.u(str, "str");
                Object fromJson = new gc.n_2().b(SaveGame.class, str);
                r0_2.t(fromJson, "Gson()\n      .fromJson(str, SaveGame::class.java)");
                SaveGame saveGame = (SaveGame) fromJson;
                // orderAdventures becomes an Integer only when the column is not NULL, so a
                // missing order stays distinct from zero.
                saveGameEntity = new SaveGameEntity(level, string, saveGame, query.getInt(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow8)));
            } else {
                saveGameEntity = null;
            }
        } finally {
            // Runs even if mapping throws, so the cursor is closed and acquire.g() is called on
            // every path.
            query.close();
            acquire.g();
        }
        he.d_2 coroutineDispatcher = e0_2.a;
        // EmitSaveGame gets the channel and the entity (null when nothing matched) and is passed
        // to r0_2.G along with the scope that b stored.
        r0_2.G(coroutineScope, ge.n_2.a, 0, new EmitSaveGame(this.channel, saveGameEntity, null), 2);
        return hd.j_2.a;
    }
}
