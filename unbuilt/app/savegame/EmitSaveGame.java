/*
 * Coroutine body that passes one fixed SaveGameEntity to the channel given at construction;
 * LoadSaveGame gives it null when no save was found.
 */
package app.savegame;

import be.v_2;

public final class EmitSaveGame extends nd.h_2 implements rd.e_2 {

    public final rd.c_2 channel;
    public final SaveGameEntity game;

    public EmitSaveGame(rd.c_2 callback, SaveGameEntity saveGameEntity, ld.d_2 cont) {
        super(2, cont);
        this.channel = callback;
        this.game = saveGameEntity;
    }

    @Override
    public final ld.d_2 b(Object obj, ld.d_2 cont) {
        return new EmitSaveGame(this.channel, this.game, cont);
    }

    @Override
    public final Object q(Object obj, Object obj2) {
        ld.d_2 cont = (ld.d_2) obj2;
        // Builds a copy through b with the given continuation and runs l on that copy, so each
        // call starts from unchanged fields.
        return ((EmitSaveGame) b((v_2) obj, cont)).l(hd.j_2.a);
    }

    @Override
    public final Object l(Object obj) {
        la.c_2.v(obj);
        this.channel.t(this.game);
        return hd.j_2.a;
    }
}
