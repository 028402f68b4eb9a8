/*
 * Deletes the auto-save through the repository's dao from inside a coroutine. The body has no
 * suspension point, so the whole delete happens in one invokeSuspend call on whichever dispatcher
 * launched it. invoke builds a copy via create and runs that copy at once.
 */
package app.savegame;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that deletes the rows named by the repository's autoSaveName, "AUTO_SAVE". Each
 * run works on a fresh copy made by create.
 */
public final class AutoSaveDeleter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * The dao and autoSaveName are read from this repository only when the body runs, not when the
     * coroutine is built.
     */
    public final GameProgressRepository repository;

    public AutoSaveDeleter(GameProgressRepository repo, kotlin.coroutines.Continuation cont) {
        super(2, cont);
        this.repository = repo;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation cont) {
        return new AutoSaveDeleter(this.repository, cont);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) completion;
        return ((AutoSaveDeleter) create((CoroutineScope) scope, cont)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failed result, so the delete runs only
        // after a normal start.
        kotlin.ResultKt.throwOnFailure(result);
        GameProgressRepository repo = this.repository;
        ((GameDatabase) repo.dao).deleteByName(repo.autoSaveName);
        return kotlin.Unit.INSTANCE;
    }
}
