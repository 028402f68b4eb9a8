/*
 * Coroutine body that stores a saved game under the repository's auto-save name: invokeSuspend
 * rethrows any failure passed in, overwrites item.name with autoSaveName, then inserts through the
 * DAO's blocking insert. invoke builds a fresh copy with create and runs its body at once on the
 * calling thread, returning Unit.
 */
package app.savegame;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SaveItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final GameProgressRepository session;

  public final SaveGameEntity item;

  public SaveItemCoroutine(final GameProgressRepository session, final SaveGameEntity item, final Continuation continuation) {
    super(2, continuation);
    this.session = session;
    this.item = item;
  }

  @Override
  public final Continuation create(final Object value, final Continuation continuation) {
    return new SaveItemCoroutine(session, item, continuation);
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    ResultKt.throwOnFailure(result);
    final GameProgressRepository repository = session;
    final GameDatabase dao = repository.dao;
    final String name = repository.autoSaveName;
    final SaveGameEntity entity = item;
    // Fails before the item is changed if autoSaveName is null.
    Intrinsics.checkNotNullParameter(name, "<set-?>");
    // Mutates the caller's item, so the caller sees the new name afterwards.
    entity.name = name;
    ((GameDatabase) dao).insert(entity);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(final Object receiver, final Object completion) {
    final SaveItemCoroutine coroutine = (SaveItemCoroutine) this.create((CoroutineScope) receiver, (Continuation) completion);
    final Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }
}
