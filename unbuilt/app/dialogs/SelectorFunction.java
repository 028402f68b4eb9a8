/*
 * Packs many small one-argument functions into one class, where kind picks the body that invoke
 * runs; the constants are ready-made instances, and kinds 8 and 25 are handled by invoke but have
 * no constant here. Several kinds only cast or unbox their argument and return Sentinel.INSTANCE.
 * Others map a value to a string, a flag or a narrower type, and kind 0 builds a database-backed
 * LiveData. Kinds 14 and 15 change a tile through applyState, and kind 18 reuses TILE_CODE to turn
 * a row into text.
 */
package app.dialogs;

import android.view.View;

import androidx.lifecycle.o0_2;

import app.game.BoardSize;
import app.game.Difficulty;
import app.text.ArrayStrings;

import async.LiveDataMapping;
import async.TaskDispatcher;
import async.WorkHandle;

import board.Cell;

import callbacks.LiveDataCallback;

import com.miratix.stud.sudoku10.share.App;
import com.google.android.gms.internal.ads.fu;

import common.Sentinel;
import common.ValuePair;

import coroutine.context.ContextElement;

import data.BuilderDao;
import adventures.DialogAction;
import adventures.QueryCallable;

import database.Database;
import database.SqlQuery;

import functions.UnaryFunction;

import game.GameBoard;
import game.Tile;
import game.TileRow;
import game.TileState;

import io.github.pelritix.adsapp.AppGame;

import lambdas.ParamBase;

import stats.CountedItem;

import util.Coroutines;

public final class SelectorFunction
extends ParamBase implements UnaryFunction {
    public static final SelectorFunction NEXT_GAME_LOADER = new SelectorFunction(0);
    public static final SelectorFunction VIEW_NOOP = new SelectorFunction(1);
    public static final SelectorFunction INT_NOOP = new SelectorFunction(2);
    public static final SelectorFunction BOOLEAN_NOOP = new SelectorFunction(3);
    public static final SelectorFunction CELL_CONTENT = new SelectorFunction(4);
    public static final SelectorFunction INTEGER_NOOP = new SelectorFunction(5);
    public static final SelectorFunction INT_NOOP_ALT = new SelectorFunction(6);
    public static final SelectorFunction INT_NOOP_EXTRA = new SelectorFunction(7);
    public static final SelectorFunction INT_TO_STRING = new SelectorFunction(9);
    public static final SelectorFunction PAIR_TO_STRING = new SelectorFunction(10);
    public static final SelectorFunction INT_NOOP_SPARE = new SelectorFunction(11);
    public static final SelectorFunction APP_GAME_TO_STRING = new SelectorFunction(12);
    public static final SelectorFunction TO_NULL = new SelectorFunction(13);
    public static final SelectorFunction RESET_TILE = new SelectorFunction(14);
    public static final SelectorFunction MARK_TILE = new SelectorFunction(15);
    public static final SelectorFunction BOARD_NOOP = new SelectorFunction(16);
    public static final SelectorFunction TILE_CODE = new SelectorFunction(17);
    public static final SelectorFunction ROW_TO_STRING = new SelectorFunction(18);
    public static final SelectorFunction LONG_NOOP = new SelectorFunction(19);
    public static final SelectorFunction IS_NULL = new SelectorFunction(20);
    public static final SelectorFunction LINE_IDENTITY = new SelectorFunction(21);
    public static final SelectorFunction AS_DISPATCHER = new SelectorFunction(22);
    public static final SelectorFunction AS_WORK_HANDLE = new SelectorFunction(23);
    public static final SelectorFunction IDENTITY = new SelectorFunction(24);
    /**
     * Any kind that matches no earlier case in invoke, this one included, runs the count test in
     * the default branch.
     */
    public static final SelectorFunction NOT_POSITIVE_COUNT = new SelectorFunction(26);
    // Selects which body invoke runs.
    public final int kind;

    public SelectorFunction(int kind) {
        super(1);
        this.kind = kind;
    }

    /**
     * invoke calls this for kinds 14 and 15; every kind other than 14 takes the default branch and
     * sets the tile's bomb result to true.
     */
    public final void applyState(Tile tile) {
        switch (this.kind) {
            // Pops a tile that is not yet popped, clearing its flag and any question mark, then
            // records a false bomb result; updateState runs after each change so the tile's state
            // follows its fields. A tile that is already popped keeps its marks and only gets the
            // result.
            case 14: {
                Coroutines.checkNotNullParameter(tile, "it");
                if (!tile.popped) {
                    tile.popped = true;
                    tile.setFlagged(false);
                    if (tile.questioned) {
                        tile.setFlagged(false);
                        tile.questioned = false;
                        tile.updateState();
                    }
                    tile.updateState();
                }
                tile.bombResult = Boolean.FALSE;
                tile.updateState();
                return;
            }
            default: {
                Coroutines.checkNotNullParameter(tile, "it");
                tile.bombResult = Boolean.TRUE;
                tile.updateState();
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object object) {
        Sentinel unit = Sentinel.INSTANCE;
        switch (this.kind) {
            case 0: {
                DialogAction dialogAction = (DialogAction)object;
                o0_2 liveData;
                // A null action yields LiveData holding null instead of running a query.
                if (dialogAction == null) {
                    liveData = new o0_2(null);
                } else {
                    fu holder = App.appHolder;
                    BuilderDao builderDao = fu.F().I;
                    // Selects the game whose order is one more than the given game's order, with
                    // the same size and level. The 3 matches the three placeholders, which are
                    // bound below at positions 1 to 3 as the game id, the size ordinal and the
                    // level ordinal, so only rows whose columns hold those ordinals match.
                    SqlQuery query = SqlQuery.acquire(3, "Select * from GameBuilderDb  WHERE `order` = (Select `order` from GameBuilderDb  WHERE  idGame = ?  LIMIT 1)+1 AND sizeGame = ? and level = ?  LIMIT 1");
                    query.bind(dialogAction.gameId, 1);
                    BoardSize boardSize = dialogAction.size;
                    Coroutines.checkNotNullParameter(boardSize, "size");
                    query.bind(boardSize.ordinal(), 2);
                    Difficulty difficulty = dialogAction.level;
                    Coroutines.checkNotNullParameter(difficulty, "level");
                    query.bind(difficulty.ordinal(), 3);
                    // The invalidation tracker ties the LiveData to the GameBuilderDb table, so
                    // the query runs again when that table changes, and each result is mapped
                    // together with the action.
                    liveData = LiveDataMapping.map(((Database)builderDao.__db).invalidationTracker.createLiveData(new String[]{"GameBuilderDb"}, new QueryCallable(builderDao, query, 2)), new LiveDataCallback(6, dialogAction));
                }
                return liveData;
            }
            case 1: {
                Coroutines.checkNotNullParameter((View)object, "it");
                return unit;
            }
            // These no-op kinds unbox their argument before returning Sentinel.INSTANCE, so a null
            // or wrongly typed value fails here; kind 5 only casts, so it accepts null.
            case 2: {
                ((Number)object).intValue();
                return unit;
            }
            case 3: {
                ((Boolean)object).booleanValue();
                return unit;
            }
            case 4: {
                Cell cell = (Cell)object;
                Coroutines.checkNotNullParameter(cell, "it");
                return cell.content;
            }
            case 5: {
                Integer integer = (Integer)object;
                return unit;
            }
            case 6: {
                ((Number)object).intValue();
                return unit;
            }
            case 7: {
                ((Number)object).intValue();
                return unit;
            }
            case 8: {
                ((Number)object).intValue();
                return unit;
            }
            case 9: {
                return String.valueOf(((Number)object).intValue());
            }
            case 10: {
                ValuePair pair = (ValuePair)object;
                Coroutines.checkNotNullParameter(pair, "it");
                return pair.first + ":" + pair.second;
            }
            case 11: {
                ((Number)object).intValue();
                return unit;
            }
            case 12: {
                AppGame game = (AppGame)object;
                Coroutines.checkNotNullParameter(game, "it");
                return game.toString();
            }
            case 13: {
                return null;
            }
            case 14: {
                this.applyState((Tile)object);
                return unit;
            }
            case 15: {
                this.applyState((Tile)object);
                return unit;
            }
            case 16: {
                Coroutines.checkNotNullParameter((GameBoard)object, "it");
                return unit;
            }
            case 17: {
                Tile tile = (Tile)object;
                Coroutines.checkNotNullParameter(tile, "it");
                // Encodes a tile as one number: 100 for a bomb, plus ten times the adjacent-bomb
                // count, plus a state digit taken from the state's ordinal (1 adds 1, 2 or 3 add
                // 2, 6 adds 3, others add 0). For example, a bomb with 3 neighbours in state
                // ordinal 2 gives 100 + 30 + 2 = 132.
                int bombPart = tile.hasBomb ? 100 : 0;
                int code = tile.adjacentBombs * 10 + bombPart;
                // The tile's state value must be non-null, because its ordinal is read here.
                switch (((TileState)tile.state.getValue()).ordinal()) {
                    default: {
                        break;
                    }
                    case 6: {
                        code += 3;
                        break;
                    }
                    case 2: 
                    case 3: {
                        code += 2;
                        break;
                    }
                    case 1: {
                        code += 1;
                    }
                }
                return String.valueOf(code);
            }
            case 18: {
                TileRow row = (TileRow)object;
                Coroutines.checkNotNullParameter(row, "it");
                // Passes TILE_CODE as the per-tile transform and "," as the separator, so the row
                // text is built from the same codes as single tiles.
                return ArrayStrings.joinToString(row.tiles, ",", TILE_CODE, 30);
            }
            case 19: {
                ((Number)object).longValue();
                return unit;
            }
            case 20: {
                boolean isNull = object == null;
                return isNull;
            }
            case 21: {
                String line = (String)object;
                Coroutines.checkNotNullParameter(line, "line");
                return line;
            }
            case 22: {
                ContextElement element = (ContextElement)object;
                // Narrows a context element to a dispatcher and returns null for any other element
                // instead of failing.
                return element instanceof TaskDispatcher ? (TaskDispatcher)element : null;
            }
            case 23: {
                ContextElement element = (ContextElement)object;
                return element instanceof WorkHandle ? (WorkHandle)element : null;
            }
            case 24: {
                return object;
            }
            case 25: {
                Throwable error = (Throwable)object;
                // Any throwable maps to null and is not rethrown.
                return null;
            }
            default: {
                CountedItem item = (CountedItem)object;
                Coroutines.checkNotNullParameter(item, "it");
                // True for counts of zero or below, so a count of 0 gives true and a count of 1
                // gives false.
                return item.count <= 0;
            }
        }
    }
}
