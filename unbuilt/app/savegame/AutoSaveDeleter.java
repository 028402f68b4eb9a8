package app.savegame;

import be.v_2;

/**
 * Coroutine body that deletes the rows named by the repository's autoSaveName, "AUTO_SAVE". Each
 * run works on a fresh copy made by b.
 */
public final class AutoSaveDeleter extends nd.h_2 implements rd.e_2 {

    public final GameProgressRepository repository;

    public AutoSaveDeleter(GameProgressRepository repo, ld.d_2 cont) {
        super(2, cont);
        this.repository = repo;
    }

    @Override
    public final ld.d_2 b(Object obj, ld.d_2 cont) {
        return new AutoSaveDeleter(this.repository, cont);
    }

    @Override
    public final Object q(Object obj, Object obj2) {
        ld.d_2 cont = (ld.d_2) obj2;
        // The first argument is only cast. It is not kept, because the body never needs a scope.
        return ((AutoSaveDeleter) b((v_2) obj, cont)).l(hd.j_2.a);
    }

    @Override
    public final Object l(Object obj) {
        la.c_2.v(obj);
        GameProgressRepository repo = this.repository;
        ((GameDatabase) repo.dao).deleteByName(repo.autoSaveName);
        return hd.j_2.a;
    }
}
