package app.savegame;

import core.Checks;

import coroutines.Continuation;

import function.Function2;

import lang.Unit;

import results.ResultChecks;

import scope.LaunchScope;

import tasks.SuspendTask;

/**
 * Saves one entity under the repository's current name. The dao must be a GameDatabase built from
 * a Room Database.
 */
public final class SaveItemCoroutine extends SuspendTask implements Function2 {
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
    ResultChecks.throwOnFailure(result);
    final GameProgressRepository repository = session;
    final AppDatabase dao = repository.dao;
    final String name = repository.name;
    final SaveGameEntity entity = item;
    // The entity's own name is overwritten, so the repository name decides which row a later
    // delete by name hits. A null repository name throws here.
    Checks.checkNotNullParameter(name, "<set-?>");
    entity.name = name;
    ((GameDatabase) dao).insert(entity);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(final Object receiver, final Object completion) {
    final SaveItemCoroutine coroutine = (SaveItemCoroutine) this.create((LaunchScope) receiver, (Continuation) completion);
    final Unit unit = Unit.INSTANCE;
    // Runs the body at once on the calling thread and returns Unit without suspending.
    coroutine.invokeSuspend(unit);
    return unit;
  }
}
