/*
 * Runs Minesweeper-style rules over a grid of RowTile rows. Cell input arrives through openCell,
 * which uses the current input mode, or flagCell, which swaps it; both end in handleInput, which
 * toggles marks or calls revealCell and then checks for a win. Board, size, flag count and the
 * active flag are shared state, and startGame must run first, since revealCell does nothing while
 * gameActive is false. Results are pushed straight into the listener, which is cast to
 * GameViewModel, and timer calls pass through to the wrapped Timer.
 */
package game;

import com.google.android.gms.internal.measurement.m3_2;

import callbacks.LiveDataCallback;
import common.Coroutines;
import common.OmidInitializer;
import app.dialogs.SelectorFunction;
import functions.Action2;
import functions.CellLongClickListener;
import functions.ValueProvider;
import lang.Pair;
import app.game.ui.GridModelSetter;

public final class GameLogic implements Game {

    public BoardSize size;
    public RowTile[] board;
    public GameListener listener;

    public InputMode inputMode;
    public final GameSettings settings;
    public final  Timer timer;

    /**
     * Number of flagged tiles as last counted by updateFlagCount; only a change is pushed to the
     * listener.
     */
    public int flagCount;
    /**
     * False until startGame and again after a win or loss; it gates revealCell, getSnapshot and
     * the timer.
     */
    public boolean gameActive;

    public GameLogic(Timer timer, GameSettings settings) {
        Coroutines.checkNotNullParameter(timer, "timer");
        Coroutines.checkNotNullParameter(settings, "settings");
        this.timer = timer;
        this.settings = settings;
        size = SizeDefaults.INITIAL;
        // Before startGame the board is empty and the mode is SHOVEL, so lookups find no tile.
        board = new RowTile[0];
        inputMode = InputMode.SHOVEL;
    }

    @Override
    public final void setListener(GridModelSetter l) {
        this.timer.setListener(l);
    }

    @Override
    public final boolean isRunning() {
        return this.timer.isRunning();
    }

    @Override
    public final void setInputMode(InputMode m) {
        // Setting the same mode again sends nothing to the listener.
        if (m == this.inputMode) {
            return;
        }

        this.inputMode = m;
        GameListener l = this.listener;
        if (l != null) {
            ((GameViewModel) l).inputModeFlow.setValue(m);
        }
    }

    @Override
    public final long getElapsedSeconds() {
        return this.timer.getElapsedSeconds();
    }

    @Override
    public final void setRunning(boolean newRunning) {

        // The timer only runs while a game is active: after a win, setRunning(true) still passes
        // false to the timer.
        this.timer.setRunning(this.gameActive && newRunning);
    }


    @Override
    public final void setElapsed(long elapsed) {
        timer.setElapsed(elapsed);
    }

    public final void handleInput(int i, int j, InputMode inputMode) {
        Coroutines.checkNotNullParameter(inputMode, "inputMode");

        GameListener d = this.listener;
        if (d != null) {
            // Every input first invokes the controller's onOffsetXChanged callback, which must be
            // a ValueProvider.
            ValueProvider r = (ValueProvider) ((GameViewModel) d).controller.onOffsetXChanged;
            r.invoke();
        }


        switch (inputMode) {
            case FLAG:

                Tile tile = OmidInitializer.findTile(this.board, i, j);
                if (tile != null && !tile.opened) {
                    Tile t2 = OmidInitializer.findTile(this.board, i, j);
                    // Inverts the flag, since the tile is known to exist here: a flagged tile
                    // becomes unflagged and an unflagged one becomes flagged.
                    boolean newValue = !(t2 == null || t2.flagged);


                    Tile tile1 = OmidInitializer.findTile(this.board, i, j);

                    if (tile1 != null) {
                        tile1.setFlagged(newValue);
                    }
                    // The whole board is recounted after each toggle instead of adjusting the
                    // count by one.
                    this.updateFlagCount();
                }
                return;
            case SHOVEL:
                // A cell marked as "maybe" only loses its mark instead of being opened
                Tile tile2 = OmidInitializer.findTile(this.board, i, j);
                // Here f is always false because the tile is marked, so the inner branch removes
                // both the flag and the mark and then returns without revealing.
                if (tile2 != null && tile2.maybe) {
                    Tile t3 = OmidInitializer.findTile(this.board, i, j);
                    boolean f = !(t3 == null || t3.maybe);
                    Tile t4 = OmidInitializer.findTile(this.board, i, j);

                    if (t4 != null && f != t4.maybe) {
                        t4.setFlagged(false);

                        t4.maybe = f;
                        t4.updateState();
                    }
                    return;
                }

                // revealCell may end the game on a bomb, which clears gameActive and so skips the
                // win check below.
                revealCell(i, j);

                if (this.settings.getIsSmartOpen()) {
                    m3_2.a(this.board, new LiveDataCallback(15, this));
                }

                if (this.gameActive) {
                    RowTile[] rows = this.board;
                    int allCellsOpened = 1;

                    // The game is won when every cell is either opened or a closed bomb
                    int i2 = 0;
                    loop0:
                    for (int l = rows.length; i2 < l; ++i2)
                    {
                        for (Tile newRevealedCell : rows[i2].tiles)
                        {

                            // A closed tile without a bomb stops the scan; for example, one closed
                            // safe tile anywhere keeps the game running.
                            if (!(newRevealedCell.hasBomb && !newRevealedCell.opened || newRevealedCell.opened))
                            {
                                allCellsOpened = 0;
                                break loop0;

                            }

                        }
                    }


                    if (allCellsOpened != 0) {
                        // On a win the listener gets the Win state, and onBoardChange receives the
                        // stored size from loadSize plus the elapsed seconds cut to an int.
                        m3_2.a(this.board, SelectorFunction.markWon);
                        GameListener gameViewModel = this.listener;
                        if (gameViewModel != null) {
                            GameViewModel model = (GameViewModel) gameViewModel;
                            ((ValueProvider) model.controller.onOffsetYChanged).invoke();

                            model.gameState.setValue(GameState.Win);


                            Action2 onBoardChange = model.onBoardChange;
                            BoardSize sizeGame = model.loadSize();
                            long elapsed = model.timer.getElapsedSeconds();
                            onBoardChange.invoke(sizeGame, (int) elapsed);

                        }


                        // With gameActive cleared, later reveals are ignored and getSnapshot
                        // returns null.
                        this.gameActive = false;
                        this.setRunning(false);
                        break;
                    }
                }

                return;
            case MAYBE:
                // Toggles the maybe mark on a closed tile: f is the inverse of the current mark,
                // so the inner test always passes and any flag on the tile is removed.
                Tile t5 = OmidInitializer.findTile(this.board, i, j);

                if (t5 != null && !t5.opened) {
                    Tile t6 = OmidInitializer.findTile(this.board, i, j);
                    boolean f = !(t6 == null || t6.maybe);
                    Tile t7 = OmidInitializer.findTile(this.board, i, j);

                    if (t7 != null && f != t7.maybe) {
                        t7.setFlagged(false);

                        t7.maybe = f;
                        t7.updateState();
                    }
                }
                break;
        }


    }


    public final void revealCell(int row, int col) {

        if (!this.gameActive) {
            return;
        }
        Tile tile = OmidInitializer.findTile(this.board, row, col);
        // Flagged, maybe-marked, opened or missing tiles are left alone; the opened check also
        // ends the flood fill at tiles already visited.
        if (tile == null || tile.flagged || tile.maybe || tile.opened) {
            return;
        }
        if (tile.hasBomb) {
            // Hitting a bomb ends the game: the listener gets Lose and cellStyle is called with
            // the stored size.
            m3_2.a(this.board, SelectorFunction.stateUpdate);
            GameListener g = this.listener;
            if (g != null) {
                GameViewModel model = (GameViewModel) g;

                ((ValueProvider) model.controller.onOffsetYChanged).invoke();

                model.gameState.setValue(GameState.Lose);
                CellLongClickListener cellStyle = model.cellStyle;
                BoardSize sizeGame = model.loadSize();

                cellStyle.invoke(sizeGame);

            }
            this.gameActive = false;
            this.setRunning(false);
            return;
        }
        // Opening also removes any flag before the tile recomputes its state.
        if (!tile.opened) {
            tile.opened = true;

            tile.setFlagged(false);
            if (tile.maybe) {

                tile.setFlagged(false);
                tile.maybe = false;
                tile.updateState();
            }
            tile.updateState();
        }

        // Empty cells open their neighbours recursively
        if (tile.state.getValue() == CellState.OpenedEmpty) {
            // Neighbours come from the tile and the current size; each recursive call applies the
            // same checks, so tiles whose state is not OpenedEmpty open but do not spread further.
            Pair[] neighbors = tile.neighbors(this.size);
            int k = 0;
            int l = neighbors.length;
            while (k < l) {
                Pair next = neighbors[k];
                revealCell(((Number) next.first).intValue(), ((Number) next.second).intValue());
                ++k;
            }
        }
    }

    /**
     * Counts flagged tiles over every row; with 4 flags, removing one gives 3 and sends 3 to
     * flagCountFlow, while an unchanged total sends nothing.
     */
    public final void updateFlagCount() {
        int flagCount = 0;
        RowTile[] rows = this.board;
        int i2 =0;
        for (int j = rows.length; i2 < j; ++i2)
        {
            RowTile tileRow = rows[i2];
            int count = 0;
            for (Tile tile : tileRow.tiles)  if (tile.flagged) ++count;
            flagCount += count;
        }
        if (flagCount != this.flagCount) {
            this.flagCount = flagCount;
            GameListener g = this.listener;
            if (g != null) {
                GameViewModel gameViewModel = (GameViewModel) g;
                gameViewModel.flagCountFlow.setValue(flagCount);
            }

        }
    }


    @Override
    public final Snapshot getSnapshot() {
        // No snapshot exists before a game starts or after it ends; otherwise it wraps the live
        // size, board and elapsed seconds.
        if (!this.gameActive) {
            return null;
        }
        BoardSize sizeGame= this.size;
        RowTile[] rowTiles = this.board;
        long elapsedSeconds = this.timer.getElapsedSeconds();
        return new Snapshot(sizeGame, rowTiles, null, elapsedSeconds, 4);
    }


    // A long press applies the opposite of the current input mode
    @Override
    public final void flagCell(int r, int c) {
        InputMode mode = this.inputMode;
        Coroutines.checkNotNullParameter(mode, "mode");
        int ord = mode.ordinal();
        InputMode target;

        // Relies on the ordinal order FLAG, SHOVEL, MAYBE: in FLAG mode a long press digs, and in
        // SHOVEL or MAYBE mode it flags.
        switch (ord) {
            case 0:
                target = InputMode.SHOVEL;
                break;
            case 1:
            case 2:
                target = InputMode.FLAG;
                break;
            default:
                throw new androidx.fragment.app.x_2((androidx.fragment.app.w_2) null);
        }

        this.handleInput(r, c, target);
    }


    @Override
    public final RowTile[] getBoard() {
        return this.board;
    }


    @Override
    public final void openCell(int i, int j) {
        // A click applies the current input mode unchanged.
        this.handleInput(i, j, inputMode);
    }



    @Override
    public final void startGame(GameBuilder builder) {
        this.size = builder.size;
        RowTile[] rows = builder.rows;
        Coroutines.checkNotNullParameter(rows, "<set-?>");
        this.board = rows;
        // The builder's seed is handed to the timer as elapsed seconds.
        this.setElapsed(builder.seed);
        // gameActive must be set before setRunning(true), since setRunning passes false while no
        // game is active.
        this.gameActive = true;
        this.setRunning(true);
        GameListener l = this.listener;
        if (l != null) {
            BoardSize size = this.size;
            RowTile[] board = this.board;
            GameViewModel g = (GameViewModel) l;
            Coroutines.checkNotNullParameter(size, "size");
            Coroutines.checkNotNullParameter(board, "rowTiles");
            // The listener sees the new board, the Running state and an enabled timer.
            g.boardFlow.setValue(board);
            g.gameState.setValue(GameState.Running);
            g.timerEnabled.setValue(Boolean.TRUE);
        }

        // Recounting after the board swap reports flags already present in the builder's rows.
        this.updateFlagCount();
    }


}
