/*
 * Central access point for saved-game data and preferences. It holds the save dao and the
 * adventure dao obtained from AppDb, builds preferences and settings objects lazily, and launches
 * database work as coroutines in GlobalScope. Settings objects chain on first use: getCache forces
 * cacheLazy, and its CacheFactory in turn forces preferencesLazy and settingsLazy. loadGame reads
 * the row named by autoSaveName on the IO dispatcher, then switches to Main for the callback.
 */
package app.savegame;

import android.content.Context;
import android.content.SharedPreferences;

import adventures.GameBuilderDao;
import app.prefs.GameSettings;
import app.prefs.ObservablePreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import com.miratix.stud.sudoku10.repository.db.AppDb;


public final class GameProgressRepository implements CoroutineScope {

    public final GameDatabase dao;
    public final Lazy dataLazy;
    public final Lazy preferencesLazy;
    public final Lazy settingsLazy;
    /**
     * Because this is GlobalScope, coroutines launched through the repository have no parent job
     * and are not cancelled along with any screen or component.
     */
    public final CoroutineScope scope;
    public final Lazy cacheLazy;
    public final Lazy gameStateLazy;
    public final String autoSaveName;
    public final Lazy fallbackCacheLazy;
    public final GameBuilderDao secondaryDao;

    /**
     * The constructor only wires up Lazy holders, and LazyKt.lazy does not run an initializer
     * until getValue. The holders can therefore capture this before dao and secondaryDao are
     * assigned.
     */
    public GameProgressRepository(Context context, AppDb appDb) {
        GlobalScope globalScope = GlobalScope.INSTANCE;
        this.scope = globalScope;
        ResourceFactory valueProvider = new ResourceFactory(context, 0);
        this.preferencesLazy = LazyKt.lazy(valueProvider);
        // Wraps whatever getPreferences returns, so the first settings access also forces
        // preferencesLazy.
        Function0<ObservablePreferences> valueProvider1 = () -> new ObservablePreferences(getPreferences());
        this.settingsLazy = LazyKt.lazy(valueProvider1);
        CacheFactory valueProvider2 = new CacheFactory(this, context, 0);
        this.cacheLazy = LazyKt.lazy(valueProvider2);
        CacheFactory valueProvider3 = new CacheFactory(this, context, 1);
        this.fallbackCacheLazy = LazyKt.lazy(valueProvider3);
        LazyServiceInitializer valueProvider4 = new LazyServiceInitializer(this, 1);
        this.gameStateLazy = LazyKt.lazy(valueProvider4);
        this.dao = appDb.saveGameDao();
        this.secondaryDao = appDb.adventureDao();
        LazyServiceInitializer valueProvider5 = new LazyServiceInitializer(this, 0);
        this.dataLazy = LazyKt.lazy(valueProvider5);
        // Row name that loadGame and the delete and load coroutines use to find the auto-save.
        this.autoSaveName = "AUTO_SAVE";
    }

    public final GameSettings getCache() {
        // LazyKt.lazy defaults to synchronized initialization, so concurrent first calls still
        // build a single GameSettings.
        return (GameSettings) this.cacheLazy.getValue();
    }

    public final SharedPreferences getPreferences() {
        return (SharedPreferences) this.preferencesLazy.getValue();
    }

    public final void saveCheckProgress(int i) {
        // apply updates the in-memory value at once and writes to disk asynchronously, without
        // reporting write failures.
        getPreferences().edit().putInt("check_progress", i).apply();
    }

    /**
     * Reads the auto-save off the main thread and hands it (or null when there is none) to the
     * callback on the main thread.
     */
    public final void loadGame(Function1<SaveGameEntity, Unit> callback) {
        // The outer launch on IO does the blocking read. The inner launch starts from the outer
        // coroutine's scope, so it is a child of that job and runs the callback on Main.
        BuildersKt.launch(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            SaveGameEntity save = dao.loadByName(autoSaveName);
            return BuildersKt.launch((CoroutineScope) scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (mainScope, mainContinuation) -> callback.invoke(save));
        });
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // GlobalScope's context carries no dispatcher, so any launch on this repository without an
        // explicit one runs on Dispatchers.Default.
        return this.scope.getCoroutineContext();
    }
}
