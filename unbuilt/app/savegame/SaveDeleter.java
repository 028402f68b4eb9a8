/*
 * Coroutine body that removes saves with a caller-given name through the repository's dao; q
 * builds a copy via b and runs l.
 */
package app.savegame;

import be.v_2;

public final class SaveDeleter extends nd.h_2 implements rd.e_2 {

    public final String name;
    public final GameProgressRepository repository;

    public SaveDeleter(String str, GameProgressRepository gameProgressRepository, ld.d_2 cont) {
        super(2, cont);
        this.name = str;
        this.repository = gameProgressRepository;
    }

    @Override
    public final ld.d_2 b(Object obj, ld.d_2 cont) {
        return new SaveDeleter(this.name, this.repository, cont);
    }

    @Override
    public final Object q(Object obj, Object obj2) {
        ld.d_2 cont = (ld.d_2) obj2;
        return ((SaveDeleter) b((v_2) obj, cont)).l(hd.j_2.a);
    }

    @Override
    public final Object l(Object obj) {
        la.c_2.v(obj);
        // With a null name no delete runs, and l still returns normally.
        if (this.name != null) {
            ((GameDatabase) this.repository.dao).deleteByName(this.name);
        }
        return hd.j_2.a;
    }
}
