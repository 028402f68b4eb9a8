package app.savegame;

import android.content.Context;
import android.content.SharedPreferences;

import adventures.FragmentAdventuresBinding;
import app.prefs.GameSettings;

import be.p0_2;
import be.v_2;

import com.miratix.stud.sudoku10.repository.db.AppDb;

import d4.f0_2;

/**
 * Holds the save and statistic daos, the preference-backed settings and the name used for the
 * auto-save row.
 */
public final class GameProgressRepository implements v_2 {

    public final AppDatabase dao;
    public final hd.g_2 dataLazy;
    public final hd.g_2 preferencesLazy;
    public final hd.g_2 settingsLazy;
    public final v_2 scope;
    public final hd.g_2 cacheLazy;
    public final hd.g_2 gameStateLazy;
    public final String autoSaveName;
    public final hd.g_2 fallbackCacheLazy;
    public final FragmentAdventuresBinding secondaryDao;

    public GameProgressRepository(Context context, AppDb appDb) {
        // Coroutines launched on this repository use the scope's context through f().
        p0_2 globalScope = p0_2.B;
        this.scope = globalScope;
        ResourceFactory valueProvider = new ResourceFactory(context, 0);
        this.preferencesLazy = new hd.g_2(valueProvider);
        f0_2 valueProvider1 = new f0_2(9, this);
        this.settingsLazy = new hd.g_2(valueProvider1);
        CacheFactory valueProvider2 = new CacheFactory(this, context, 0);
        this.cacheLazy = new hd.g_2(valueProvider2);
        CacheFactory valueProvider3 = new CacheFactory(this, context, 1);
        this.fallbackCacheLazy = new hd.g_2(valueProvider3);
        LazyServiceInitializer valueProvider4 = new LazyServiceInitializer(this, 1);
        this.gameStateLazy = new hd.g_2(valueProvider4);
        this.dao = appDb.saveGameDao();
        this.secondaryDao = appDb.statisticDao();
        LazyServiceInitializer valueProvider5 = new LazyServiceInitializer(this, 0);
        this.dataLazy = new hd.g_2(valueProvider5);
        // This is the row name that AutoSaveDeleter deletes and LoadSaveGame looks up with LIKE.
        this.autoSaveName = "AUTO_SAVE";
    }

    /**
     * cacheLazy comes from CacheFactory index 0, which builds GameSettings. fallbackCacheLazy
     * builds ThemeSettings and must not be cast here.
     */
    public final GameSettings getCache() {
        return (GameSettings) this.cacheLazy.getValue();
    }

    public final SharedPreferences getPreferences() {
        return (SharedPreferences) this.preferencesLazy.getValue();
    }

    public final void saveCheckProgress(int i) {
        // apply() updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure.
        getPreferences().edit().putInt("check_progress", i).apply();
    }

    @Override
    public final ld.h_2 f() {
        return this.scope.f();
    }
}
