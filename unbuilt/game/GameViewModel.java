/*
 * Android ViewModel that assembles storage, a HandlerTimer and a GameLogic and exposes the game
 * through observable values. GameLogic reports back by writing directly into this object's
 * gameState, flagCountFlow, inputModeFlow, boardFlow and timerEnabled, and by calling cellStyle
 * and onBoardChange. Cell clicks from the view controller are launched as coroutine tasks that
 * call the inner game, while the remaining Game and GameStorage methods delegate to game or
 * storage.
 */
package game;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import channels.EventChannel;
import common.Coroutines;
import common.OmidInitializer;
import coroutine.EmptyContext;
import app.dialogs.SelectorFunction;
import executor.MainExecutor;
import flow.ChannelSource;
import flow.TransformedFlow;
import flow.ValueFlow;
import functions.Action2;
import functions.CellLongClickListener;
import generator.BoardGenerator;
import messaging.ChannelFactory;
import state.MutableValue;
import state.StatePolicy;
import app.game.ui.GridModelSetter;
import app.game.ui.SlotLambda;

public final class GameViewModel extends ViewModel implements Game, GameStorage, GameListener {
    public final   GameStorage storage;
    public final  Timer timer;
    public final  Game game;

    public final  MutableValue gameState;
    public final  MutableValue flagCountFlow;
    public final  MutableValue elapsedFlow;
    public final MutableValue inputModeFlow;

    public final  BoardViewController controller;
    public CellLongClickListener cellStyle;
    public Action2 onBoardChange;
    public final MutableValue timerEnabled;
    public final  MutableValue boardFlow;
    public final EventChannel eventChannel;
    public final   androidx.lifecycle.j_2 timerLiveData;

    public GameViewModel(Context context) {
        GameStorage ms;
        // With a null Context, state goes to MemoryStorage.INSTANCE instead of SharedPreferences.
        if (context != null) {
            ms = new PreferencesStorage(context);
        } else {
            ms = MemoryStorage.INSTANCE;
        }
        GameStorage s=ms;
        Timer st = new HandlerTimer();
        // The game reads its settings from the same storage that this view model saves sizes and
        // snapshots to.
        GameLogic g = new GameLogic(st,s.getSettings());

        this.storage = s;
        this.timer = st;
        this.game = g;



        // Kind 0 routes clicks to openCell and kind 1 routes long presses to flagCell, both on
        // this view model.
        controller  = new BoardViewController(new BoardProvider(this.game), new CellClickHandler(0, this),


                new  CellClickHandler(1,this));

        // Public, reassignable hooks; GameLogic calls cellStyle on a loss and onBoardChange on a
        // win.
        cellStyle = SelectorFunction.identity;
        onBoardChange = SlotLambda.INSTANCE;
        timerEnabled  = OmidInitializer.mutableStateOf(Boolean.TRUE);
        gameState = OmidInitializer.mutableStateOf(GameState.Init);
        flagCountFlow = OmidInitializer.mutableStateOf(0);
        elapsedFlow = OmidInitializer.mutableStateOf((long) 0);
        inputModeFlow = OmidInitializer.mutableStateOf(InputMode.SHOVEL);
        boardFlow = OmidInitializer.mutableStateOfWithPolicy(new RowTile[0], StatePolicy.INSTANCE);

        GridModelSetter m = new GridModelSetter( this, 2);

        // GameLogic forwards this to the HandlerTimer, so m receives elapsed seconds whenever the
        // running state or the elapsed time is set.
        g.setListener(m);

        // Until this assignment GameLogic has no listener and skips all of its notifications.
        g .listener = this;
        this.eventChannel = ChannelFactory.create(0, null, 7);
        ChannelSource b = new ChannelSource(this.eventChannel, false);

        DelayCoroutine m2 = new DelayCoroutine(null);

        TransformedFlow mediator = new TransformedFlow(b, m2, 1);
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        androidx.lifecycle.o_2 block = new androidx.lifecycle.o_2(mediator, null);
        androidx.lifecycle.j_2 liveData = new androidx.lifecycle.j_2(emptyContext, 5000L, block);

        // A flow that already holds a value publishes it right away
        if ((Object) mediator instanceof ValueFlow) {

            // Picks between the two liveData calls by whether the current thread is the main
            // thread.
            boolean onMainThread = MainExecutor.getInstance().isMainThread();

               Object value = ((ValueFlow) (Object) mediator).getValue();
                if (onMainThread) {
                    liveData.k(value);
                } else {
                    liveData.i(value);
                }


        }
        
        // Stored only after any initial value has been handed over.
        this.timerLiveData = liveData;



    }

@Override
    public final void clearSnapshot() {
        this.storage.clearSnapshot();
    }

@Override
    public final BoardSize loadSize() {
        return this.storage.loadSize();
    }

@Override
    public final void setListener(GridModelSetter l) {
        this.game.setListener(l);
    }

  @Override
    public final void setInputMode(InputMode m) {
          this.game.setInputMode(m);
    }

  @Override
    public final long getElapsedSeconds() {
        return game.getElapsedSeconds();
    }

    // Generates up to ten more boards and keeps the one with the lowest score
    public final void restartWithSize(BoardSize sizeGame) {
        Coroutines.checkNotNullParameter(sizeGame, "sizeGame");
        this.saveSize(sizeGame);
        // The loop counts through the static GameBuilder.instanceCount, so the counter is reset
        // before the first board is generated.
        GameBuilder.instanceCount = 0;
        GameBuilder l = BoardGenerator.generate(sizeGame);
        int sum = BoardGenerator.score(l);

        // Stops early once a board scores 0; a later board must score strictly lower to replace
        // the kept one, so scores 4, 4, 2, 0 keep the third board and then the fourth.
        while (GameBuilder.instanceCount++ < 10 && sum > 0) {
            GameBuilder n = BoardGenerator.generate(sizeGame);
            int n2 = BoardGenerator.score(n);
            if (n2 < sum) {
                l = n;
                sum = n2;
            }
           String s = GameBuilder.instanceCount + " sum " + sum;
            System.out.println(s);
        }

        // Resetting the transform after starting returns the controller's scale and offsets to
        // their defaults for the new board.
        this.startGame(l);

        this.controller.resetTransform();
    }

  @Override
    public final void setRunning(boolean newRunning) {
        this.game.setRunning(newRunning);
    }


@Override
    public final Snapshot getSnapshot() {
        return this.game.getSnapshot();
    }

  @Override
    public final boolean isRunning() {
        return this.game.isRunning();
    }


@Override
    public final void saveSize(BoardSize size) {
        Coroutines.checkNotNullParameter(size, "size");
        this.storage.saveSize(size);
    }

@Override
    public final void flagCell(int r, int c) {
        // Launches a FlagCellTask, which calls game.flagCell; the launched task changes the game,
        // not this method itself.
        Coroutines.launch(com.bumptech.glide.c_2.r(this), null, 0, new FlagCellTask(this, r, c, null), 3);
    }



@Override
    public final GameSettings getSettings() {
        return this.storage.getSettings();
    }

@Override
    public final void saveSnapshot(Snapshot snapshot) {
        this.storage.saveSnapshot(snapshot);
    }

@Override
    public final RowTile[] getBoard() {
        return this.game.getBoard();
    }

@Override
    public final Snapshot loadSnapshot() {
        return this.storage.loadSnapshot();
    }

@Override
    public final void openCell(int i, int j) {
        // Launches a ClickCellTask, which calls game.openCell with the current input mode.
        Coroutines.launch(com.bumptech.glide.c_2.r(this), null, 0, new ClickCellTask(this, i, j, null), 3);
    }

@Override
    public final void startGame(GameBuilder builder) {
        this.game.startGame(builder);
    }

@Override
    public final void setElapsed(long elapsed) {
        this.game.setElapsed(elapsed);
    }
}
