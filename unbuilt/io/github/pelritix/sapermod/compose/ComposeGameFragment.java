/*
 * Hosts a Compose game screen backed by GameViewModel and ties it to a host that must implement
 * GlobalCallback, held only through a WeakReference. Attaching wires view-model listeners and logs
 * an analytics event, and the view-building method seeds soundEnabledState and observes the timer.
 * The two static states, soundEnabledState and backgroundColorState, are shared by every instance.
 * d0 rebuilds a saved board from its encoded snapshot and starts it, or falls back to the Init
 * state. a0 unblocks input and restores or starts a game, b0 calls the timer task and blocks
 * input, and e0 resets the host background that d0 set.
 */
package io.github.pelritix.sapermod.compose;

import app.text.i_2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.i1_2;
import androidx.lifecycle.j1_2;

import be.v_2;

import app.game.ui2.GameCallbackAdapter;

import cb.r_2;

import com.miratix.stud.sudoku10.features.game.MainActivity;

import f9.a0_2;

import game.BoardSize;
import game.GameBuilder;
import game.GameSnapshot;
import game.GameState;
import game.GameViewModel;
import game.RowTile;
import game.Tile;

import ge.d_2;

import hd.c_2;

import app.game.ui.GameScreenContent;
import host.GlobalCallback;

import id.m_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kb.d1_2;
import kb.r0_2;

import lambdas.ComposeLambda;
import lambdas.TileRowFactory;

import coroutine.context.h_2;

import listeners.LiveDataCallback;

import observers.ObserverAdapter;

import app.sudoku.DelegatingAction;
import producers.SudokuLambda;

import providers.Provider;

import sd.u_2;

import y8.a_2;

public final class ComposeGameFragment extends Fragment implements v_2 {

    public final d_2 scope = r0_2.e();
    /**
     * Weak so the fragment does not keep the host alive; set in onAttach and cleared to null in X,
     * and each use checks for null and for a collected referent.
     */
    public WeakReference activityRef;
    public final j1_2 gameViewModelLazy;

    /**
     * Static, so the values are shared by all instances of this fragment rather than held per
     * instance.
     */
    public static final e0.d1_2 soundEnabledState = d1_2.F(Boolean.FALSE);
    public static final e0.d1_2 backgroundColorState = d1_2.F(0);

    @Override
    public final h_2 f() {
        return this.scope.B;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement GlobalCallback; any other context throws
        // UnsupportedOperationException.
        if (context instanceof GlobalCallback) {
            this.activityRef = new WeakReference(context);
            // Listeners are installed on the view model each time the fragment attaches, replacing
            // earlier ones that held a previous instance.
            getGameViewModel().boardChangeListener = new GameScreenContent(this, 0);
            getGameViewModel().styleChangeListener = new LiveDataCallback(14, this);
            Reference reference = this.activityRef;
            if (reference != null) {
                GlobalCallback callback = (GlobalCallback) reference.get();
                if (callback != null) {
                    // The callback is cast to MainActivity for its rate dialog and analytics
                    // methods.
                    MainActivity activity = (MainActivity) callback;
                    activity.maybeShowRateDialog();
                    activity.logAnalyticsEvent("open_saper");
                }
            }
            return;
        }
        throw new UnsupportedOperationException(context.getClass().getSimpleName() + " must implementation  GlobalCallback");
    }

    /**
     * Returns the GameViewModel held by the value built in the constructor.
     */
    public final GameViewModel getGameViewModel() {
        return (GameViewModel) this.gameViewModelLazy.getValue();
    }

    public ComposeGameFragment() {
        Provider factoryProducer = new Provider(11, this);
        i1_2 ownerProducer = new i1_2(7, this);
        c_2 ownerLazy = r_2.x(new SudokuLambda(ownerProducer, 6));
        gameViewModelLazy = a0_2.M(this, u_2.a(GameViewModel.class), new Provider(12, ownerLazy),
                new DelegatingAction(null, ownerLazy, 14), factoryProducer);
    }

    @Override
    public final View U(LayoutInflater inflater, ViewGroup container) {

        final ComposeGameFragment fragment = this;
        // The sound flag is copied into the shared state before the Compose content is set, so the
        // state holds the current setting when the content is built.
        Boolean cash = fragment.getGameViewModel().getSettings().isSoundEnabled();
        fragment.soundEnabledState.a(cash);

        fragment.getGameViewModel().timerLiveData
                .e(fragment.K(), new ObserverAdapter(8, new GameCallbackAdapter(5, fragment)));
        View view = new ComposeView(k0());
        ((ComposeView) view).setContent(a_2.t(new ComposeLambda((ComposeView) view, 7, fragment), true, 718374409));
        return view;
    }

    @Override
    public final void X() {
        f0 = true;
        if (this.activityRef != null) {
            Reference reference = this.activityRef;
            // Clearing the referent as well as the field means any other holder of this reference
            // also sees null.
            reference.clear();
        }
        this.activityRef = null;
    }

    @Override
    public final void a0() {
        f0 = true;
        // Input is unblocked first, then the game's own snapshot, if present, is restored;
        // restored stays null otherwise, which makes startNewGame run.
        this.getGameViewModel().game.setInputBlocked(false);
        GameViewModel gameViewModel = getGameViewModel();
        GameSnapshot info = gameViewModel.game.getSnapshot();
        hd.j_2 restored = null;
        if (info != null) {
            gameViewModel.restoreSnapshot(info);
            restored = hd.j_2.a;
        }

        if (restored == null) {
            gameViewModel.startNewGame();
        }
    }

    @Override
    public final void b0() {
        f0 = true;
        // The timer task is called before input is blocked; a0 reverses the blocking.
        GameViewModel gameViewModel = getGameViewModel();
        ((rd.a_2) gameViewModel.controller.timerTask).f();
        gameViewModel.game.setInputBlocked(true);
    }

    @Override
    public final void d0() {
        f0 = true;
        if (activityRef != null) {
            Reference reference = activityRef;
            GlobalCallback callback = (GlobalCallback) reference.get();
            if (callback != null) {
                // The host's content layout takes the color stored in backgroundColorState; e0
                // later sets it to 0, a fully transparent color int.
                ColorDrawable colorDrawable = new ColorDrawable(((Number) backgroundColorState.getValue()).intValue());
                ((ConstraintLayout) ((MainActivity) callback).getBinding().contentLayout).setBackground(colorDrawable);
            }
        }
        GameViewModel gameViewModel = getGameViewModel();
        GameSnapshot snapshot = gameViewModel.loadSnapshot();
        // started stays null unless a saved board is rebuilt and started below.
        hd.j_2 started = null;

        if (snapshot != null) {
            BoardSize size = snapshot.size;
            String encodedBoard = snapshot.encodedBoard;
            Tile[] tiles;
            if (encodedBoard != null) {
                List cells = i_2.x0(encodedBoard, new String[]{","});
                // a saved board that does not fit the board size is ignored
                if (cells.size() != size.getCountValues()) {
                    cells = null;
                }
                if (cells != null) {
                    Iterable iterable = (Iterable) cells;
                    ArrayList parsed = new ArrayList<>(m_2.q0(iterable));
                    // each cell is stored as a number of three decimal digits
                    for (String item : (Iterable<String>) iterable) {
                        // Worked example: "121" gives code 121, isSet true (121 / 100 = 1), tens 2
                        // (21 / 10) and mark 1, so only Tile's fourth argument is true. Mark 3
                        // sets the fifth and mark 2 the sixth, and any other mark sets none. A
                        // code of 200 or more has a hundreds digit other than 1 and gives isSet
                        // false.
                        int code = Integer.parseInt(item);
                        boolean isSet = code / 100 == 1;
                        int tens = code % 100 / 10;
                        int mark = code % 10;
                        parsed.add(new Tile(0, isSet, tens, mark == 1, mark == 3, mark == 2, 0));
                    }
                    tiles = (Tile[]) parsed.toArray(new Tile[0]);
                } else {
                    tiles = null;
                }
            } else {
                tiles = null;
            }

            GameBuilder builder;
            if (tiles != null) {
                int height = size.height;
                // One RowTile per board row, each given its row index, the board width, and the
                // decoded tiles and snapshot through a TileRowFactory.
                RowTile[] rows = new RowTile[height];
                for (int i = 0; i < height; ++i) {
                    rows[i] = new RowTile(i, size.width, new TileRowFactory(i, snapshot, tiles, 4));
                }
                // The builder also carries the snapshot's seed.
                builder = new GameBuilder(size, rows, snapshot.seed);
            } else {
                builder = null;
            }

            if (builder != null) {
                gameViewModel.game.startGame(builder);
                started = hd.j_2.a;
            }
        }

        // Only when nothing was started and the board has no tiles is the state set to Init; an
        // existing board is left as is.
        if (started == null &&
                gameViewModel.getBoard().length == 0) {
            GameState state = GameState.Init;
            gameViewModel.gameState.a(state);
        }

    }

    @Override
    public final void e0() {
        f0 = true;
        // Runs only while the weak reference still points at a live host; the background is reset
        // to color 0.
        if (activityRef != null) {
            Reference reference = activityRef;
            GlobalCallback callback = (GlobalCallback) reference.get();
            if (callback != null) {
                ((ConstraintLayout) ((MainActivity) callback).getBinding().contentLayout).setBackgroundColor(0);
            }
        }
    }
}
