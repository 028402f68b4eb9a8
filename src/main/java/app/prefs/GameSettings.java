/*
 * Reads game preferences into LiveData holders and plain fields when constructed, then keeps them
 * current by registering with ObservablePreferences. The dispatcher behind it forwards each
 * changed key to onSharedPreferenceChanged. Board size and difficulty are also merged through a
 * MediatorLiveData, fed by two BoardSettingUpdater callbacks, into boardSettings. The setters only
 * write to preferences, so the matching LiveData changes only after the change callback delivers
 * that key. Several fallbacks and ad timing come from AppSettings.INSTANCE, and getFirstStartTime
 * and shouldShowAd store and compare a first-start timestamp.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;


import com.miratix.stud.sudoku10.R;

import kotlin.jvm.internal.Intrinsics;

import app.view.CellTextFormatter;
import app.view.InputMode;

import kotlin.text.StringsKt;


import app.game.BoardSize;
import app.game.Difficulty;

/**
 * Реализация настроек игры
 *
 * Функциональность:
 * - Управление настройками размера доски и уровня сложности
 * - Обработка подсказок и ошибок
 * - Настройки отображения элементов интерфейса
 * - Управление временем игры и рекламой
 * - Форматирование ввода чисел
 */
public final class GameSettings implements PreferenceObserver {
    /**
     * Every preference key except a few literal ones is resolved through this context's string
     * resources at each lookup.
     */
    public final Context context;
    public final SharedPreferences preferences;

    // Значения по умолчанию
    public final BoardSize defaultBoardSize;
    /**
     * Used as the fallback level when boardLevel holds null, and its ordinal is the default when a
     * level key is reread.
     */
    public final Difficulty defaultLevel;
    /**
     * Is itself the stored tips_count, falling back to AppSettings' start count, and is fixed at
     * construction. For example, with 5 stored, both defaultTipsCount and tipsCount start at 5. If
     * the key is later removed, reads fall back to that 5, not to the AppSettings value.
     */
    public final int defaultTipsCount;
    public final boolean defaultSimilarValues;
    public final boolean defaultShowActiveRegion;
    public final boolean defaultVibration;
    public final boolean defaultShowCountRestVal;
    public final boolean defaultShowCountRestValWay;

    // Реактивные свойства настроек
    public final MutableLiveData boardSize;
    public final MutableLiveData boardLevel;
    /**
     * Emits Pair values; Kotlin Pair compares by content, so an update that rebuilds an equal pair
     * is not re-emitted.
     */
    public final LiveData boardSettings;
    public final MutableLiveData tipsCount;
    /**
     * Unlike the other flags, its default is the literal false rather than a named default field.
     */
    public final MutableLiveData limitError;
    public final MutableLiveData similarValues;
    public final MutableLiveData showActiveRegion;
    public final MutableLiveData vibration;
    public final MutableLiveData showCountRestVal;
    public final MutableLiveData showCountRestValWay;

    // Настройки ввода и поведения
    public CellTextFormatter inputMode;
    /**
     * Both this flag and popupInput are reread on change with their current value as the default,
     * so a removed key keeps the last value.
     */
    public boolean inputOrientation;
    public boolean popupInput;
    /**
     * Read once from a literal key; no change handler updates it.
     */
    public int firstClickCellCount;

    public GameSettings(SharedPreferences preferences,
                      Context context,
                      ObservablePreferences observablePreferenceChange) {
        this.preferences = preferences;
        this.context = context;

        // Инициализация значений по умолчанию
        this.defaultBoardSize = BoardSize.SIZE9;
        this.defaultLevel = Difficulty.EASY;
        this.defaultTipsCount = preferences.getInt(context.getString(R.string.tips_count),
                AppSettings.INSTANCE.getCountTipsStart());
        this.defaultSimilarValues = true;
        this.defaultShowActiveRegion = true;
        this.defaultVibration = true;
        this.defaultShowCountRestVal = true;
        this.defaultShowCountRestValWay = true;

        // Размер доски
        boardSize = new MutableLiveData(boardSizeOf(preferences
                .getInt(context.getString(R.string.size_board), 9)));

        // Уровень сложности
        boardLevel = new MutableLiveData(Difficulty.values()[preferences
                .getInt(context.getString(R.string.level_board), 0)]);

        // Медиатор для синхронизации размера и сложности
        MediatorLiveData mediator = new MediatorLiveData();
        // Type 0 receives Difficulty values from boardLevel; type 1, added next, receives
        // BoardSize values from boardSize.
        mediator.addSource(boardLevel, new BoardSettingUpdater(mediator, this, 0)::invoke);
        mediator.addSource(boardSize, new BoardSettingUpdater(mediator, this, 1)::invoke);
        boardSettings = Transformations.distinctUntilChanged(mediator);

        // Остальные настройки
        tipsCount = new MutableLiveData(preferences.getInt(context.getString(R.string.tips_count),
                defaultTipsCount));
        limitError = new MutableLiveData(preferences.getBoolean(context.getString(R.string.limitError),
                false));
        similarValues = new MutableLiveData(preferences.getBoolean(context.getString(R.string.similar_values),
                defaultSimilarValues));
        showActiveRegion = new MutableLiveData(preferences.getBoolean(context.getString(R.string.show_ActiveRegion),
                defaultShowActiveRegion));
        vibration = new MutableLiveData(preferences.getBoolean(context.getString(R.string.settings_vibration_key),
                defaultVibration));
        showCountRestVal = new MutableLiveData(preferences.getBoolean(context.getString(R.string.showCountRestVal),
                defaultShowCountRestVal));
        showCountRestValWay = new MutableLiveData(preferences.getBoolean(context.getString(R.string.showCountRestVal_way),
                defaultShowCountRestValWay));

        // Режим ввода; нечисловое или отсутствующее значение считается кодом 1
        String typeCode = preferences.getString(context.getString(R.string.typeShowNumbers),
                String.valueOf(1));
        Integer parsed;
        int code;
        // toIntOrNull returns null for text like "abc", so that falls to code 1, while "3" yields
        // 3.
        if (typeCode != null && (parsed = StringsKt.toIntOrNull(typeCode)) != null) {
            code = parsed;
        } else {
            code = 1;
        }
        InputMode m = InputMode.fromCode(code);
        // Ordinals map to formatter arguments as 0 to 1, 1 to 2 and 2 to 0. Any ordinal past 2
        // throws.
        switch (m.ordinal()) {
            case 0:
                inputMode = new CellTextFormatter(1);
                break;
            case 1:
                inputMode = new CellTextFormatter(2);
                break;
            case 2:
                inputMode = new CellTextFormatter(0);
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        inputOrientation = preferences.getBoolean(context.getString(R.string.settings_popup_input_orientation_key),
                true);
        popupInput = preferences.getBoolean(context.getString(R.string.settings_popup_input_key),
                true);

        // Registration happens after every LiveData holder exists, so a delivered change always
        // has a holder to write to.
        observablePreferenceChange.addObserver(this);
        this.firstClickCellCount = preferences.getInt("firstClickCellCount", 0);
    }

    /**
     * The board size whose side is the stored size (4, 6, 8, 9, 10 or 16); null for any other
     * value, which getBoardSize() turns into defaultBoardSize.
     */
    public static BoardSize boardSizeOf(int size) {
        // SIZE_EMPTY is skipped even if its size matches, so the first other constant with that
        // side wins.
        for (BoardSize boardSize : BoardSize.values()) {
            if (boardSize.size == size && boardSize != BoardSize.SIZE_EMPTY) {
                return boardSize;
            }
        }
        return null;
    }

    /**
     * Falls back to the construction-time defaultTipsCount when the holder is null.
     */
    public final int getTipsCount() {
        Integer i = (Integer) tipsCount.getValue();
        return i == null ? defaultTipsCount : i.intValue();
    }

    /**
     * ThemeSettings calls this on every registered observer after a theme key changes; game
     * settings have nothing to update for that.
     */
    @Override
    public final void onSettingsChanged() {
    }

    /**
     * On the first call, or when a negative value is stored, the current time is saved. apply
     * updates the in-memory map at once, so the second read already returns it. For example, with
     * the key missing, T is stored and T is returned; later calls keep returning T.
     */
    public final long getFirstStartTime() {
        long time = System.currentTimeMillis();
        if (preferences.getLong("firststartgame", -1L) < 0) {
            preferences.edit().putLong("firststartgame", time).apply();
        }
        return preferences.getLong("firststartgame", System.currentTimeMillis());
    }

    /**
     * Read through a literal key with the AppSettings limit as the fallback; no LiveData tracks
     * it.
     */
    public final int getLimitErrorCount() {
        int initialCount = AppSettings.INSTANCE.getLimitError();
        return preferences.getInt("limitError_count", initialCount);
    }

    /**
     * Minutes are truncated by integer division and compared strictly. With delayAds 5, 6 min
     * elapsed gives true, while 5 min 59 s gives 5 and therefore false. The first call also fixes
     * the start time through getFirstStartTime.
     */
    public final boolean shouldShowAd() {
        boolean showBannerOnStart = AppSettings.INSTANCE.getShowBanner();
        if (preferences.getBoolean("showAd", showBannerOnStart)) {
            long millis = System.currentTimeMillis() - getFirstStartTime();
            if ((millis / 60000) > preferences.getInt("delayAds", AppSettings.INSTANCE.getDelayShowAds())) {
                return true;
            }
        }
        return false;
    }

    public final BoardSize getBoardSize() {
        BoardSize boardSize = (BoardSize) this.boardSize.getValue();
        return boardSize == null ? this.defaultBoardSize : boardSize;
    }

    /**
     * Only persists the count; tipsCount updates when the change callback delivers the tips_count
     * key.
     */
    public final void setTipsCount(int tipsCount) {
        preferences.edit().putInt(context.getString(R.string.tips_count), tipsCount).apply();
    }

    /**
     * Stores the side length, which boardSizeOf maps back to a BoardSize when the change is
     * delivered; boardSize must not be null.
     */
    public final void setBoardSize(BoardSize boardSize) {
        preferences.edit().putInt(context.getString(R.string.size_board), boardSize.size).apply();
    }

    /**
     * Matches the key against each resource string in turn, and at most one branch runs. A null
     * key or an unmatched key changes nothing.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (preferences == null) {
            return;
        }
        if (key == null) {
            return;
        }
        if (Intrinsics.areEqual(key, context.getString(R.string.size_board))) {
            MutableLiveData liveData = boardSize;
            BoardSize defaultValue = defaultBoardSize;
            // A missing key falls back to defaultBoardSize's side; an unknown side still leaves
            // null in the holder.
            int size = preferences.getInt(key, defaultValue.size);
            liveData.setValue(boardSizeOf(size));
        } else if (Intrinsics.areEqual(key, context.getString(R.string.level_board))) {
            MutableLiveData liveData = boardLevel;
            Difficulty difficulty = Difficulty.values()[preferences.getInt(key, defaultLevel.ordinal())];
            liveData.setValue(difficulty);
        } else if (Intrinsics.areEqual(key, context.getString(R.string.tips_count))) {
            MutableLiveData liveData = tipsCount;
            // Rereads through the field instance rather than the passed-in one, with the
            // construction-time defaultTipsCount as the fallback.
            Integer integer = this.preferences.getInt(context.getString(R.string.tips_count), defaultTipsCount);
            liveData.setValue(integer);
        } else if (Intrinsics.areEqual(key, context.getString(R.string.limitError))) {
            MutableLiveData liveData = limitError;
            Boolean bool = preferences.getBoolean(key, false);
            liveData.setValue(bool);
        } else if (Intrinsics.areEqual(key, context.getString(R.string.similar_values))) {
            MutableLiveData liveData = similarValues;
            Boolean bool = preferences.getBoolean(key, defaultSimilarValues);
            liveData.setValue(bool);
        } else if (Intrinsics.areEqual(key, context.getString(R.string.show_ActiveRegion))) {
            MutableLiveData liveData = showActiveRegion;
            Boolean bool = preferences.getBoolean(key, defaultShowActiveRegion);
            liveData.setValue(bool);
        } else if (Intrinsics.areEqual(key, context.getString(R.string.settings_vibration_key))) {
            MutableLiveData liveData = vibration;
            Boolean bool = preferences.getBoolean(key, defaultVibration);
            liveData.setValue(bool);
        } else if (Intrinsics.areEqual(key, context.getString(R.string.showCountRestVal))) {
            MutableLiveData liveData = showCountRestVal;
            Boolean bool = preferences.getBoolean(key, defaultShowCountRestVal);
            liveData.setValue(bool);
        } else if (Intrinsics.areEqual(key, context.getString(R.string.showCountRestVal_way))) {
            MutableLiveData liveData = showCountRestValWay;
            Boolean bool = preferences.getBoolean(key, defaultShowCountRestValWay);
            liveData.setValue(bool);
        } else if (Intrinsics.areEqual(key, context.getString(R.string.typeShowNumbers))) {
            String typeCode = preferences.getString(key, String.valueOf(1));
            Integer parsed;
            int code;
            if (typeCode != null && (parsed = StringsKt.toIntOrNull(typeCode)) != null) {
                code = parsed;
            } else {
                code = 1;
            }
            InputMode mode = InputMode.fromCode(code);
            // If the parsed mode equals the current formatter's mode, the existing instance is
            // kept and nothing else is done.
            if (inputMode.mode == mode) {
                return;
            }
            switch (mode.ordinal()) {
                case 0:
                    inputMode = new CellTextFormatter(1);
                    break;
                case 1:
                    inputMode = new CellTextFormatter(2);
                    break;
                case 2:
                    inputMode = new CellTextFormatter(0);
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        } else if (Intrinsics.areEqual(key, context.getString(R.string.settings_popup_input_orientation_key))) {
            // The current value serves as the default, so a removed key leaves the flag as it was.
            inputOrientation = preferences.getBoolean(key, inputOrientation);
        } else if (Intrinsics.areEqual(key, context.getString(R.string.settings_popup_input_key))) {
            popupInput = preferences.getBoolean(key, popupInput);
        }
    }
}
