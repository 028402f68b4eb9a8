package app.savegame;

import android.content.SharedPreferences;

import app.game.SettingsStore;
import app.statistics.StatisticRepository;

import core.Checks;

import fn.ArityLambda;

import function.Function0;

import scope.GlobalLaunchScope;
import scope.LaunchScope;

/**
 * Builds a new service on each call: kind 0 gives a SettingsStore over the owner's preferences,
 * and any other kind gives a StatisticRepository over the owner's dao. Both receive the same
 * global scope.
 */
public final class LazyServiceInitializer extends ArityLambda implements Function0 {
  public final int kind;

  public final GameProgressRepository owner;

  public final LaunchScope launchScope;

  public LazyServiceInitializer(final GameProgressRepository owner, final int kind) {
    super(0);
    final GlobalLaunchScope globalScope = GlobalLaunchScope.INSTANCE;
    this.kind = kind;
    this.owner = owner;
    this.launchScope = globalScope;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: {
        final SharedPreferences sharedPreferences = owner.getPreferences();
        Checks.checkNotNullExpressionValue(sharedPreferences, "sp");
        return new SettingsStore(sharedPreferences, launchScope, owner.secondaryDao);
      }
      default: {
        return new StatisticRepository(owner.dao, launchScope);
      }
    }
  }
}
