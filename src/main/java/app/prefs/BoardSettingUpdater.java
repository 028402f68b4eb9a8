/*
 * Acts as the callback for one source of a MediatorLiveData, turning each new board size or
 * difficulty into a fresh (BoardSize, Difficulty) pair. Each instance handles one source, chosen
 * by type. It fills the other half of the pair from the shared GameSettings, so the pair always
 * carries the latest value of both sources.
 */
package app.prefs;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.game.BoardSize;
import app.game.Difficulty;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Функция обновления медиатора настроек доски
 *
 * Функциональность:
 * - Обработка изменения уровня сложности (type 0)
 * - Обработка изменения размера доски (остальные значения type)
 *
 * Используется в:
 * - GameSettings для автоматического обновления комбинированных настроек
 */
public final class BoardSettingUpdater extends Lambda
        implements Function1 {
    public final int type;
    public final MediatorLiveData mediator;
    public final GameSettings settings;

    public BoardSettingUpdater(MediatorLiveData mediator, GameSettings settings, int type) {
        // The Kotlin Lambda base class takes the arity, and invoke receives exactly one argument.
        super(1);
        this.type = type;
        this.mediator = mediator;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object obj) {
        // A Kotlin Function1 used as a side-effect callback must still return a value, so both
        // branches return Unit.
        Unit sentinel = Unit.INSTANCE;
        int i = this.type;
        MutableLiveData mediator = this.mediator;
        GameSettings gameSettings = this.settings;
        switch (i) {
            case 0:
                Difficulty difficulty = (Difficulty) obj;
                // getBoardSize falls back to defaultBoardSize when the boardSize holder is null,
                // so the first element of the pair is never null in this branch.
                BoardSize boardSize = gameSettings.getBoardSize();
                mediator.setValue(new Pair(boardSize, difficulty));
                return sentinel;
            default:
                BoardSize boardSize2 = (BoardSize) obj;
                // The incoming value here is the size, so the level is read straight from
                // boardLevel. A null level, before any value is stored, is replaced by
                // defaultLevel rather than pushed into the pair.
                Difficulty difficulty2 = (Difficulty) gameSettings.boardLevel.getValue();
                if (difficulty2 == null) {
                    difficulty2 = gameSettings.defaultLevel;
                }
                // setValue must run on the main thread; MediatorLiveData delivers source changes
                // there.
                mediator.setValue(new Pair(boardSize2, difficulty2));
                return sentinel;
        }
    }
}
