package app.savegame;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.GameSettings;
import app.prefs.ObservablePreferences;
import app.prefs.ThemeSettings;

import kb.r0_2;

/**
 * Builds a settings object for the repository. Index 0 feeds cacheLazy, and index 1 feeds
 * fallbackCacheLazy.
 */
public final class CacheFactory extends sd.i_2 implements rd.a_2 {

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
    public final Object f() {
        int i = this.index;
        Context context = this.context;
        GameProgressRepository gameProgressRepository = this.repository;
        switch (i) {
            case 0:
                // Both branches read the same repository preferences and settingsLazy value.
                // Building either object therefore resolves both.
                SharedPreferences sp = gameProgressRepository.getPreferences();
                r0_2.t(sp, "sp");
                return new GameSettings(sp, context, (ObservablePreferences) gameProgressRepository.settingsLazy.getValue());

            default:
                SharedPreferences sp1 = gameProgressRepository.getPreferences();
                r0_2.t(sp1, "sp");
                return new ThemeSettings(sp1, context, (ObservablePreferences) gameProgressRepository.settingsLazy.getValue());
        }
    }
}
