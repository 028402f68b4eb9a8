/*
 * Wraps a SudokuGame as a ViewModel that also implements Player, passing most Player calls
 * straight to the wrapped game and adding settings, analytics, saving and statistics around some
 * of them. A game arrives through loadLevel (a stored or a bundled puzzle), loadSave,
 * loadAdventure or loadAutoSave, and each of these ends in applySavedGame, which copies name,
 * level and time and hands the GameSave to the game. A screen registers through attach: it is
 * wrapped in a GameLoadCallback, that callback is registered with the game, and prepare replays
 * the current state to it. The repository, the settings cache and the statistics all come from the
 * lazily fetched app service that getModel returns.
 */
package game2;

import cell.Cell;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import app.common.Counter;
import kotlin.Lazy;
import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.game.BoardSize;
import app.game.Difficulty;
import app.game.GameSave;
import app.game.GridTransforms;
import app.game.RandomGameSaver;
import app.game.SettingsStore;
import app.game.StartupStep;
import kotlinx.coroutines.Job;
import kotlin.random.Random;
import history.MoveHistory;
import app.player.Player;
import app.player.SudokuGame;
import app.prefs.GameSettings;
import app.savegame.GameProgressRepository;
import app.savegame.SaveGameEntity;
import app.savegame.SaveItemCoroutine;
import app.state.ViewModelHolder;
import app.statistics.StatisticRepository;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import android.content.SharedPreferences;
import android.os.Bundle;

import kotlin.NoWhenBranchMatchedException;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.miratix.stud.sudoku10.model.generator.SaveGame;
import com.miratix.stud.sudoku10.share.App;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public final class GameViewModel extends ViewModel implements Player {

    /**
     * Callback built with this view model and argument 3; the constructor builds two more, with
     * arguments 0 and 1, for the move history and the game's value log.
     */
    public final ViewModelCallback ticker;

    /**
     * Receives every screen update; it starts as a Counter placeholder and is replaced by a
     * GameLoadCallback in attach or startNewGame, so calls made before attach go to the
     * placeholder.
     */
    public GameListener listener;
    /**
     * The save most recently applied; getSavedGame refills its userValues, and saveGame, prepare
     * and startOver read its idGame, name and size.
     */
    public GameSave savedGame;
    /** An adventure level's number in its grid (set when it is played); the level text shows it. */
    public Integer levelNumber;
    /**
     * Level of the current game; applySavedGame overwrites it, and saves, analytics and statistics
     * read it.
     */
    public Difficulty level;
    /**
     * Fetches the app service on first use; getModel casts it to GameProgressRepository on every
     * call.
     */
    public final Lazy modelLazy;
    public String gameName;
    /**
     * Taken from the holder, so this and stateLive are the holder's own LiveData objects and not
     * copies.
     */
    public final MutableLiveData timerLive;
    public final MutableLiveData stateLive;
    /**
     * The SudokuGame that receives almost every Player call; clearValues, secondAttempt and the
     * constructor also cast it back to SudokuGame.
     */
    public final Player game;
    /**
     * Mirrors the game's running flag; the constructor seeds it and setRunning updates it with
     * postValue, which may be called from any thread.
     */
    public final MutableLiveData runningLive;
    /**
     * Time copied from timeSave of the last applied save; saveGame stores this value in the entity
     * next to the SaveGame, which carries the game's own getElapsedTime.
     */
    public long elapsedTime;
    public final ViewModelHolder holder;

    /**
     * Connects the game's move history and value log to callbacks bound to this view model before
     * anything is loaded, so later moves reach it. runningLive is created last because it reads
     * isRunning from the game, which is already built by then.
     */
    public GameViewModel() {
        game = new SudokuGame();
        gameName = "";
        ticker = new ViewModelCallback(this, 3);
        listener = new Counter(0);
        level = Difficulty.EASY;
        modelLazy = LazyKt.lazy(() -> App.Companion.getAppService());
        holder = new ViewModelHolder(2);
        timerLive = (MutableLiveData) holder.timerData;
        stateLive = (MutableLiveData) holder.stateData;
        MoveHistory queue = getQueue();
        ViewModelCallback callback = new ViewModelCallback(this, 0);
        queue.listener = callback;
        ((SudokuGame) game).valueLog = new ViewModelCallback(this, 1);
        runningLive = new MutableLiveData(isRunning());
    }

    @Override
    public int getElapsedTime() {
        return game.getElapsedTime();
    }

    // Reports the "insert all notes" action to analytics before delegating to the game.
    @Override
    public boolean isPlaying() {
        // Sends board size, level and whole minutes played under use_insert_all_notes, then
        // returns the game's answer, so the event is logged even when the game declines the
        // action.
        BoardSize size = getSession();
        Difficulty lvl = level;
        // Integer division truncates: 125 seconds gives durationMinutes 2, and 59 seconds gives 0.
        long durationMinutes = getElapsedTime() / 60L;

        FirebaseAnalytics analytics = App.Companion.getAnalytics().getAnalytics();
        Bundle bundle = new Bundle();
        bundle.putString("a_size", size.getKey());
        bundle.putString("a_level", lvl.getKey());
        bundle.putLong("durationMinutes", durationMinutes);
        String eventName = "use_insert_all_notes";
        analytics.logEvent(eventName, bundle);

        return game.isPlaying();
    }

    @Override
    public void seekTo(int trackIndex, int positionMs) {
        game.seekTo(trackIndex, positionMs);
    }

    @Override
    public Integer getVolume() {
        return game.getVolume();
    }

    @Override
    public int getPosition() {
        return game.getPosition();
    }

    @Override
    public void stop() {
        game.stop();
    }

    @Override
    public void setListener(GameSave save) {
        game.setListener(save);
    }

    @Override
    public void pause() {
        game.pause();
    }

    /**
     * Spends one tip only when tips remain and the game's isMuted returns true. When tips remain
     * but the game refuses, GAME_OVER_YET is shown if the game isReady, and nothing is shown
     * otherwise. With no tips, NO_TIPS is shown. Every branch returns true.
     */
    @Override
    public boolean isMuted() {
        if (getModel().getCache().getTipsCount() > 0) {
            Player player = game;
            if (player.isMuted()) {
                GameSettings cache = getModel().getCache();
                cache.setTipsCount(cache.getTipsCount() - 1);
                cache.getTipsCount();
                return true;
            }
            if (player.isReady()) {
                listener.showTip(GameTip.GAME_OVER_YET);
            }
        } else {
            listener.showTip(GameTip.NO_TIPS);
        }
        return true;
    }

    @Override
    public boolean setTrackEnabled(int trackIndex, boolean enabled) {
        return game.setTrackEnabled(trackIndex, enabled);
    }

    @Override
    public void skipNext() {
        game.skipNext();
    }

    @Override
    public void setRepeatMode(int mode) {
        game.setRepeatMode(mode);
    }

    @Override
    public void setShuffle(boolean shuffle) {
        game.setShuffle(shuffle);
    }

    /**
     * Saves the current game first, then sends listener updates through a new GameLoadCallback
     * that wraps a Counter(1) placeholder and registers it with the game; this method loads no
     * puzzle.
     */
    public void startNewGame() {
        saveGame();
        Counter playback = new Counter(1);
        GameLoadCallback gameCallback = new GameLoadCallback(playback, this);
        listener = gameCallback;
        game.addCallback(gameCallback);
    }

    /**
     * Does nothing when there is no game or when the game isReady. Otherwise it builds the entity
     * on the calling thread and stores it in a coroutine launched on the repository's scope.
     */
    public void saveGame() {
        if (!isEmpty()) {
            if (!isReady()) {
                GameProgressRepository model = getModel();
                GameSave savedGame;
                // buildSaveGame also writes the holder's check progress to the repository, so a
                // save persists that progress too; idGame is the one from the last applied save,
                // or null when no save was applied.
                SaveGameEntity entity =  new SaveGameEntity(
                        level,
                        gameName,
                        buildSaveGame(),
                        getSession().size,
                        elapsedTime,
                        (savedGame = this.savedGame) != null ? savedGame.idGame : null);

                BuildersKt.launch(model, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new SaveItemCoroutine(model, entity, null));
            }
        }
    }

    // Picks a random bundled puzzle for the board size and level.
    private int[] decodePuzzleWorkerRandom(
            Difficulty levelGame,
            BoardSize size
    ) {
        // Picks the candidate list by size ordinal and then by level ordinal, and returns one
        // entry chosen uniformly with Random.Default. Size ordinal 0 returns the one-element array
        // {0} instead. Any other ordinal throws NoWhenBranchMatchedException. Each list is loaded
        // on first access through its Lazy, and an empty list makes ArraysKt.random throw
        // NoSuchElementException. For example, size ordinal 2 with level ordinal 1 draws from
        // puzzlesSize2Level1.
        int[][] gridCandidates;

        switch (size.ordinal()) {
            case 0:
                return new int[]{0};

            case 1: {
                switch (levelGame.ordinal()) {
                    case 0: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize1Level0;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 1: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize1Level1;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 2: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize1Level2;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 3: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize1Level3;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }

            case 2: {
                switch (levelGame.ordinal()) {
                    case 0: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize2Level0;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 1: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize2Level1;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 2: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize2Level2;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 3: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize2Level3;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }

            case 3:
                switch (levelGame.ordinal()) {
                    case 0: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize3Level0;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 1: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize3Level1;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 2: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize3Level2;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 3: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize3Level3;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 4:
                switch (levelGame.ordinal()) {
                    case 0: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize4Level0;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 1: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize4Level1;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 2: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize4Level2;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 3: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize4Level3;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }

            case 5:
                switch (levelGame.ordinal()) {
                    case 0: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize5Level0;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 1: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize5Level1;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 2: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize5Level2;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 3: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize5Level3;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 6:
                switch (levelGame.ordinal()) {
                    case 0: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize6Level0;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 1: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize6Level1;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 2: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize6Level2;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    case 3: {
                        Lazy lazyTransform = GridTransforms.puzzlesSize6Level3;
                        gridCandidates = (int[][]) lazyTransform.getValue();
                        return (int[]) ArraysKt.random(gridCandidates, Random.Default);
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Takes any grid stored for this level and size, restarts the RandomGameSaver job on the data
     * store's scope, decodes the grid into values and given flags, applies it as a new save, and
     * records a started game in statistics with no idGame.
     */
    public void loadLevel(Difficulty levelGame, BoardSize sizeGame) {
        GameProgressRepository model = getModel();
        SettingsStore dataStore = ((SettingsStore) model.dataLazy.getValue());

        // The key is the enum name followed by the size's string form, so every level and size
        // pair has its own entry.
        String key = levelGame.name() + sizeGame;
        SharedPreferences prefs = dataStore.prefs;
        String loadedGrid = prefs.getString(key, "");
        Job currentSession = dataStore.session;
        // Only one RandomGameSaver job is kept in dataStore.session: the previous one is cancelled
        // before the new one is launched.
        if (currentSession != null) {
            currentSession.cancel(null);
        }
        dataStore.session = BuildersKt.launch(dataStore, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new RandomGameSaver(dataStore, levelGame, sizeGame, null));

        // A puzzle stored for this level and size is used once; otherwise a bundled one is picked.
        Pair pair;
        if (loadedGrid != null && loadedGrid.length() > 0) {
            // Removing the key makes a stored puzzle usable only once.
            prefs.edit().remove(key).apply();
            // The stored form is comma-separated integers: "1,0,3" becomes [1, 0, 3], and a part
            // that is not a number makes parseInt throw NumberFormatException.
            Iterable<String> parts = (Iterable<String>) StringsKt.split(loadedGrid, new String[]{","}, false, 0);
            // collectionSizeOrDefault gives the list's size when parts is a collection and 10
            // otherwise; it only presizes the list.
            ArrayList<Integer> cells = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String part : parts) {
                cells.add(Integer.valueOf(Integer.parseInt(part)));
            }
            pair = GridTransforms.decodePuzzle(CollectionsKt.toIntArray(cells), sizeGame);
        } else {
            pair = GridTransforms.decodePuzzle(decodePuzzleWorkerRandom(levelGame, sizeGame), sizeGame);
        }

        // The save is handed to the game before statistics, so startNewGame reads getSession after
        // the game has received the new puzzle.
        applySavedGame(new GameSave((int[]) pair.getFirst(), (boolean[]) pair.getSecond(), levelGame));

        StatisticRepository statistic = (StatisticRepository) model.gameStateLazy.getValue();
        statistic.startNewGame(levelGame, getSession(), null);
    }

    public final GameProgressRepository getModel() {
        return (GameProgressRepository) modelLazy.getValue();
    }

    /**
     * Writes the holder's check progress through the repository, then captures cells, move
     * history, position and time from the game into a SaveGame.
     */
    public SaveGame buildSaveGame() {
        getModel().saveCheckProgress(holder.checkProgress);
        return new SaveGame(getTracks(), getQueue(), getPosition(), getElapsedTime());
    }

    /**
     * On each call, boxes the save's values into a new userValues array of cellCount entries,
     * restoring what applySavedGame cleared; returns null when no save is applied. The size is
     * taken from the save, so values must hold at least cellCount entries.
     */
    public GameSave getSavedGame() {
        GameSave currentSave = savedGame;
        if (currentSave != null) {
            BoardSize size = currentSave.sizeGame;
            Integer[] arr = new Integer[size.cellCount];

            for (int i = 0; i < size.cellCount; ++i) {
                arr[i] = currentSave.values[i];
            }

            currentSave.userValues = arr;

            return currentSave;
        } else {
            return null;
        }
    }

    @Override
    public void setRunning(boolean running) {
        game.setRunning(running);

        // postValue delivers on the main thread later, so observers see the change after this
        // method returns.
        runningLive.postValue(running);

    }

    /**
     * Copies name, level and time into this view model, then clears list, integers, markers, errors
     * and time on the save it keeps. getSavedGame refills integers on demand.
     */
    public void applySavedGame(GameSave loadedGame) {
        gameName = loadedGame.nameSave;
        level = loadedGame.levelGame;
        elapsedTime = loadedGame.timeSave;

        // The fields below are cleared after game.setListener, so the game is handed the save with
        // its list, markers and errors still set.
        game.setListener(loadedGame);
        loadedGame.backSteps = null;
        loadedGame.userValues = null;
        loadedGame.userPossibles = null;
        loadedGame.errors = 0;
        loadedGame.time = 0;
        savedGame = loadedGame;

        GameListener listener = this.listener;
        int levelRes = level.label;
        Integer gameId = loadedGame.idGame;
        // Reset so that prepare falls back to idGame until an adventure sets levelNumber again.
        levelNumber = null;
        listener.setLevel(levelRes, gameId);
        SharedPreferences preferences = getModel().getPreferences();
        // Check progress is read from the check_progress preference, with 0 when it is missing.
        int checkProgress = preferences.getInt("check_progress", 0);
        holder.setCheckProgress(checkProgress);
    }

    /**
     * Replays the state to the current listener: the level label, then tips from settings, the
     * number of history entries as the filled count, and the game's position. It must run after
     * the listener is set, as attach does. levelNumber takes precedence over the save's idGame:
     * levelNumber 3 with idGame 7 shows 3, and a null levelNumber shows 7.
     */
    @Override
    public void prepare() {
        Player game2 = game;
        game2.prepare();

        GameListener gl = listener;
        int level = this.level.label;
        GameSave saved = savedGame;
        Integer gameId = saved != null ? saved.idGame : null;
        gl.setLevel(level, levelNumber != null ? levelNumber : gameId);

        listener.setHints(getModel().getCache().getTipsCount());
        listener.setFilled(getQueue().size());

        GameListener gl2 = listener;
        int position = game2.getPosition();
        gl2.onPositionChanged(position);
    }

    @Override
    public void release() {
        game.release();
    }

    @Override
    public boolean hasNext() {
        return game.hasNext();
    }

    @Override
    public MoveHistory getQueue() {
        return game.getQueue();
    }

    @Override
    public Cell[] getTracks() {
        return game.getTracks();
    }

    @Override
    public void setMuted(boolean muted) {
        game.setMuted(muted);
    }

    @Override
    public void reset() {
        game.reset();
    }

    @Override
    public boolean isEmpty() {
        return game.isEmpty();
    }

    @Override
    public boolean isRunning() {
        return game.isRunning();
    }

    @Override
    public boolean isReady() {
        return game.isReady();
    }

    @Override
    public void setVolume(int volume) {
        game.setVolume(volume);
    }

    @Override
    public BoardSize getSession() {
        return game.getSession();
    }

    @Override
    public void skipPrevious() {
        game.skipPrevious();
    }

    @Override
    public void addCallback(GameLoadCallback callbacks) {
        game.addCallback(callbacks);
    }

    @Override
    public void start() {
        game.start();
    }

    @Override
    public void resume() {
        game.resume();
    }

    @Override
    public Cell getTrack(int trackIndex) {
        return game.getTrack(trackIndex);
    }

    // ---- Entry points for the screen, the menu and the dialogs (thin calls onto the model) ----

    /** A new game at the level, on the board size held in settings. */
    public void loadLevel(Difficulty levelGame) {
        // The board size comes from settings, not from the current game.
        loadLevel(levelGame, getModel().getCache().getBoardSize());
    }

    /** A new game at this size and level (menu "new game"). */
    public void newGame(BoardSize size, Difficulty levelGame) {
        loadLevel(levelGame, size);
    }

    /** Loads a saved game (save list) or an adventure level (its GameSave carries idGame). */
    public void loadSave(GameSave save) {
        // Unlike loadAdventure, no started game is recorded in statistics.
        applySavedGame(save);
    }

    /** Loads an adventure level and counts it as a started game. */
    public void loadAdventure(GameSave save) {
        // Statistics record the start with the save's idGame, while loadLevel passes null.
        applySavedGame(save);
        ((StatisticRepository) getModel().gameStateLazy.getValue()).startNewGame(save.levelGame, getSession(), save.idGame);
    }

    /** The screen starts listening: the game reports to it, and its whole state is replayed. */
    public void attach(GameListener screen) {
        // Each call registers a further callback with the game; prepare then brings the new screen
        // up to date at once.
        GameLoadCallback callback = new GameLoadCallback(screen, this);
        listener = callback;
        game.addCallback(callback);
        prepare();
    }

    /**
     * Restores the auto-save; without one, starts a new game at the level in settings. The
     * repository reads it off the main thread and answers on the main thread.
     */
    public void loadAutoSave() {
        // The answer is ignored when a game was loaded in the meantime (isEmpty false), so a late
        // auto-save does not replace it. Without an entity, a new game starts at the boardLevel
        // from settings.
        getModel().loadGame(entity -> {
            if (isEmpty()) {
                if (entity != null) {
                    applySavedGame(entity.toGameState());
                } else {
                    loadLevel((Difficulty) getModel().getCache().boardLevel.getValue());
                }
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The value chosen in the cell popup goes into that cell. */
    public void applyValue(int index, int value) {
        // Goes through seekTo, which the game receives as the cell index and the chosen value.
        seekTo(index, value);
    }

    /** Check button: marks the cells whose value is not the solution and reports the count. */
    public int check() {
        // Cells never lose markedWrong here, so the count includes cells marked by earlier checks
        // even if they are now corrected or empty. For example, one newly wrong cell plus one cell
        // marked before and since cleared gives 2. selectAction(false) fires only when a cell is
        // first marked, and refresh runs on every check while the cell stays wrong.
        holder.update(0);
        int wrong = 0;
        for (Cell c : getTracks()) {
            Integer value = c.getValue();
            if (value != null && value != c.solution) {
                if (!c.markedWrong) {
                    c.markedWrong = true;
                    c.selectAction.invoke(Boolean.FALSE);
                }
                c.refresh();
            }
            if (c.markedWrong) {
                wrong++;
            }
        }
        if (wrong > 0) {
            listener.onErrorsFound(wrong);
        } else {
            listener.onNoErrors();
        }
        return wrong;
    }

    /** Clears the cells the check marked wrong (recorded moves). */
    public void clearWrongCells() {
        game.stop();
    }

    /** Clears all pencil marks. */
    public void clearNotes() {
        game.skipNext();
    }

    /** Clears all entered values (recorded moves), keeping the notes. */
    public void clearValues() {
        // Runs only while the game is active; givens and empty cells are skipped, and each other
        // cell goes through SudokuGame.clearCell with true.
        if (isGameActive()) {
            for (Cell c : getTracks()) {
                if (!c.fixed && c.getValue() != null) {
                    ((SudokuGame) game).clearCell(c.index, true);
                }
            }
        }
    }

    /** Clears values and notes (recorded moves). */
    public void clearAll() {
        game.start();
    }

    /** Starts the same puzzle again from its givens: no entries, errors, time or history. */
    public void startOver() {
        // Does nothing when no save is applied. values holds each cell's solution and given marks
        // which cells start filled. The name, timeSave, size and idGame of the current save are
        // passed on with them.
        GameSave current = savedGame;
        if (current == null) {
            return;
        }
        Cell[] cells = getTracks();
        int[] values = new int[cells.length];
        boolean[] given = new boolean[cells.length];
        for (int i = 0; i < cells.length; i++) {
            values[i] = cells[i].solution;
            given[i] = cells[i].fixed;
        }
        applySavedGame(new GameSave(values, given, current.levelGame, null, null, null, 0, 0,
                current.nameSave, current.timeSave, current.sizeGame, current.idGame));
    }

    /** After the error limit: one error is taken back and the game goes on. */
    public void secondAttempt() {
        if (isEmpty()) {
            return;
        }
        // Takes the position down by one but not below 0: position 3 becomes 2, and position 0
        // stays 0. Then the game is unpaused.
        game.setVolume(Math.max(0, getPosition() - 1));
        ((SudokuGame) game).setPaused(false);
    }

    /** Adds tips (reward) and shows the new count. */
    public void addTips(int count) {
        GameSettings cache = getModel().getCache();
        // The count is added without a check, so a negative count lowers the total.
        cache.setTipsCount(cache.getTipsCount() + count);
        listener.setHints(cache.getTipsCount());
    }

    /** Puts every candidate as a note in each empty cell (menu "all notes"). */
    public boolean fillAllNotes() {
        // Goes through isPlaying, so the analytics event is logged before the game fills the
        // notes.
        return isPlaying();
    }

    /** A game is loaded and neither won nor lost. */
    public boolean isGameActive() {
        // The exact negation of isGameOver.
        return !isEmpty() && !isReady();
    }

    /** No game, or it is won or lost. */
    public boolean isGameOver() {
        return isReady() || isEmpty();
    }

    public int getErrorCount() {
        // The game's position serves as the error count, the same value that secondAttempt lowers.
        return getPosition();
    }

    /** The tips count changed in settings. */
    public void onValueChanged(int tips) {
        // Only forwards the count; the settings already hold it.
        listener.setHints(tips);
    }

    /** The game ended: true = solved, false = error limit. */
    public void onGameEnd(boolean win) {
        // A finished game is not restored at the next start.
        BuildersKt.launch(getModel(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new app.savegame.AutoSaveDeleter(getModel(), null));
        // Deleting the auto-save is launched for both outcomes; only a win records a finished
        // game, with the level, the board size and the game's elapsed time.
        if (win) {
            ((StatisticRepository) getModel().gameStateLazy.getValue()).saveFinishedGame(
                    new params.GameParams(level, getSession(), getElapsedTime()));
        }
    }
}
