/*
 * Coroutine body that writes its SaveGameEntity through the repository's dao using
 * GameDatabase.insert. q makes a copy via b and runs l on it at once.
 */
package app.savegame;

import be.v_2;

public final class InsertSaveGame extends nd.h_2 implements rd.e_2 {

    public final GameProgressRepository repository;
    public final SaveGameEntity game;

    public InsertSaveGame(GameProgressRepository gameProgressRepository, SaveGameEntity saveGameEntity, ld.d_2 cont) {
        super(2, cont);
        this.repository = gameProgressRepository;
        this.game = saveGameEntity;
    }

    @Override
    public final ld.d_2 b(Object obj, ld.d_2 cont) {
        return new InsertSaveGame(this.repository, this.game, cont);
    }

    @Override
    public final Object q(Object obj, Object obj2) {
        ld.d_2 cont = (ld.d_2) obj2;
        return ((InsertSaveGame) b((v_2) obj, cont)).l(hd.j_2.a);
    }

    @Override
    public final Object l(Object obj) {
        la.c_2.v(obj);
        GameDatabase gameDatabase = (GameDatabase) this.repository.dao;
        GameDatabase gameDatabase2 = gameDatabase;
        // Nothing here suspends, so the insert blocks whichever thread runs l.
        gameDatabase2.insert(this.game);
        return hd.j_2.a;
    }
}
