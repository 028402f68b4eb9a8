/*
 * Builds the repository's settings objects on first access as a Lazy initializer, with the index
 * choosing which kind. Both kinds are built from the same preferences and the same shared
 * ObservablePreferences.
 */
package app.savegame;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.GameSettings;
import app.prefs.ObservablePreferences;
import app.prefs.ThemeSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CacheFactory extends Lambda implements Function0 {

    /**
     * Fixed at construction; the repository passes 0 for its cacheLazy and 1 for its
     * fallbackCacheLazy.
     */
    public final int index;
    public final GameProgressRepository repository;
    public final Context context;

    public CacheFactory(GameProgressRepository gameProgressRepository, Context context, int i) {
        super(0);
        this.index = i;
        this.repository = gameProgressRepository;
        this.context = context;
    }

    // Index 0 builds the game settings, any other index the theme settings.
    @Override
    public final Object invoke() {
        int i = this.index;
        Context context = this.context;
        GameProgressRepository gameProgressRepository = this.repository;
        switch (i) {
            case 0:
                // This forces the repository's preferencesLazy if it has not run yet, and
                // checkNotNullExpressionValue throws if it yields null.
                SharedPreferences sp = gameProgressRepository.getPreferences();
                Intrinsics.checkNotNullExpressionValue(sp, "sp");
                // settingsLazy is a single Lazy, so GameSettings and ThemeSettings end up sharing
                // one ObservablePreferences instance over the same SharedPreferences.
                return new GameSettings(sp, context, (ObservablePreferences) gameProgressRepository.settingsLazy.getValue());

            default:
                SharedPreferences sp1 = gameProgressRepository.getPreferences();
                Intrinsics.checkNotNullExpressionValue(sp1, "sp");
                return new ThemeSettings(sp1, context, (ObservablePreferences) gameProgressRepository.settingsLazy.getValue());
        }
    }
}
