/*
 * Wraps one dao.saveGame call in a Kotlin suspend lambda so that a coroutine scope can run it.
 * create copies the captured dao and game into a fresh instance tied to the given continuation,
 * and invoke builds that instance and runs its body at once.
 */
package adventures;

import com.miratix.stud.sudoku10.model.adventure_game.GameBuilderDb;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class GameBuilderSaver extends SuspendLambda implements Function2<Object, Object, Object> {

    public final GameBuilderDb game;
    public final GameBuilderDao dao;

    public GameBuilderSaver(GameBuilderDao dao, GameBuilderDb game, Continuation continuation) {
        super(2, continuation);
        this.dao = dao;
        this.game = game;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GameBuilderSaver(this.dao, this.game, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows any failure carried by the resume value before the save runs.
        ResultKt.throwOnFailure(obj);
        this.dao.saveGame(this.game);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GameBuilderSaver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
