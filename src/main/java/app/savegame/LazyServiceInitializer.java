/*
 * Builds a service for a GameProgressRepository each time invoke runs, chosen by kind: 0 makes a
 * SettingsStore from the owner's preferences and secondaryDao, and any other kind makes a
 * StatisticRepository over the owner's dao. Both get GlobalScope as their coroutine scope, and
 * every call returns a new instance.
 */
package app.savegame;

import android.content.SharedPreferences;

import app.game.SettingsStore;
import app.statistics.StatisticRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

public final class LazyServiceInitializer extends Lambda implements Function0 {
  public final int kind;

  public final GameProgressRepository owner;

  public final CoroutineScope launchScope;

  public LazyServiceInitializer(final GameProgressRepository owner, final int kind) {
    super(0);
    final GlobalScope globalScope = GlobalScope.INSTANCE;
    this.kind = kind;
    this.owner = owner;
    this.launchScope = globalScope;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: {
        final SharedPreferences sharedPreferences = owner.getPreferences();
        // Fails if getPreferences returned null.
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "sp");
        return new SettingsStore(sharedPreferences, launchScope, owner.secondaryDao);
      }
      default: {
        return new StatisticRepository(owner.dao, launchScope);
      }
    }
  }
}
