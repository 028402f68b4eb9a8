package app.savegame;

import be.v_2;

import d4.x_2;

/**
 * Same steps as ClearSavesTransaction, but the statement comes from the delivery field instead of
 * cacheDispatcher.
 */
public final class ClearAdventuresTransaction extends nd.h_2 implements rd.e_2 {

    public final GameProgressRepository repository;

    public ClearAdventuresTransaction(GameProgressRepository gameProgressRepository, ld.d_2 cont) {
        super(2, cont);
        this.repository = gameProgressRepository;
    }

    @Override
    public final ld.d_2 b(Object obj, ld.d_2 cont) {
        return new ClearAdventuresTransaction(this.repository, cont);
    }

    @Override
    public final Object q(Object obj, Object obj2) {
        ld.d_2 cont = (ld.d_2) obj2;
        return ((ClearAdventuresTransaction) b((v_2) obj, cont)).l(hd.j_2.a);
    }

    @Override
    public final Object l(Object obj) {
        la.c_2.v(obj);
        GameDatabase gameDatabase = (GameDatabase) this.repository.dao;
        x_2 roomDatabase = (x_2) gameDatabase.database;
        roomDatabase.b();
        k.d_2 sharedSQLiteStatement = (k.d_2) gameDatabase.delivery;
        h4.i_2 acquire = sharedSQLiteStatement.c();
        roomDatabase.c();
        try {
            acquire.m();
            roomDatabase.m();
            roomDatabase.j();
            sharedSQLiteStatement.s(acquire);
            return hd.j_2.a;
        } catch (Throwable th) {
            roomDatabase.j();
            sharedSQLiteStatement.s(acquire);
            throw th;
        }
    }
}
