/*
 * Hosts the whole game screen. onCreate inflates activity_main and wraps it in Binding, installs
 * the toolbar and takes the activity-scoped GameViewModel. It then runs numbered
 * MainActivityProvider, MainActivityTask and MainActivityFlows kinds, which build the swipe
 * detector, the feedback and the navigation, and it observes app flags and consent. Every touch
 * passes the optional touchHandler and the swipe detector before normal dispatch. event() uses two
 * switches on integer codes: the first pops menu pages back to the game, and the second loads
 * levels, opens dialogs or activities, or runs a view-model call after a rewarded ad.
 * showGameMessage turns GameTip values into text for one shared Toast.
 */
package com.miratix.stud.sudoku10.features.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogChangeTheme;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogClearGame;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogExit;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogLoseGame;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogRewardAdTips;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogWinGame;
import com.miratix.stud.sudoku10.features.help.HelpActivity;
import com.miratix.stud.sudoku10.features.settings.SettingsActivity;
import com.miratix.stud.sudoku10.features.statistic.StatisticActivity;
import com.miratix.stud.sudoku10.model.adventure_game.GameBuilderDb;
import com.miratix.stud.sudoku10.share.App;

import app.game.Difficulty;
import app.game.GameSave;
import app.game.GridTransforms;
import app.game.ui2.GameToMenuAction;
import app.game.ui2.GameToSaveAction;
import app.game.ui2.MainActivityFlows;
import app.game.ui2.MainActivityProvider;
import app.game.ui2.MainActivityTask;
import app.prefs.AppSettings;
import app.prefs.GameSettings;
import app.ui.theme.BaseThemeActivity;
import app.ui.theme.SwipeGestureDetector;
import consent.ConsentHolder;
import feedback.Feedback;
import game2.GameTip;
import game2.GameViewModel;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.dialog.ActionCallback;
import ui.dialog.ActionMessage;
import ui.dialog.ShowCallback;

/**
 * The game's only activity: app bar, the navigation host (game screen, menu, save dialog) and the
 * ad containers. Screens and dialogs send it their events through {@link #event(ActionMessage)}.
 */
public class MainActivity extends BaseThemeActivity implements ActionCallback, ShowCallback {

    /** The views of activity_main that other classes reach. */
    public static final class Binding {
        /**
         * rootView is the inflated view itself, cast. The other fields are looked up by id and are
         * null if the layout has no view with that id.
         */
        public final CoordinatorLayout rootView;
        public final ConstraintLayout root;
        public final ConstraintLayout contentLayout;
        public final FragmentContainerView fragmentContainer;
        public final AppBarLayout appBar;

        /**
         * view must be the top view of activity_main and a CoordinatorLayout, or the cast throws
         * ClassCastException.
         */
        Binding(View view) {
            rootView = (CoordinatorLayout) view;
            root = view.findViewById(R.id.root);
            contentLayout = view.findViewById(R.id.contentLayout);
            fragmentContainer = view.findViewById(R.id.fragmentContainer);
            appBar = view.findViewById(R.id.appBar);
        }
    }

    /** Vibration feedback; set by MainActivityTask kind 0. */
    public Feedback feedback;
    /**
     * Optional callback run on every dispatched touch; null means nothing runs.
     */
    private Function0<Unit> touchHandler;
    private Binding binding;
    /**
     * Created lazily by getNavController; read it only through that getter so it is never seen as
     * null.
     */
    private NavController navController;
    private GameViewModel gameViewModel;
    /**
     * Assigned in onCreate from MainActivityProvider kind 0; dispatchTouchEvent null-checks it.
     */
    private SwipeGestureDetector swipeDetector;

    // The update snackbar ("downloading n%"), made on first use by MainActivityProvider's default kind.
    private Snackbar mainState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so root is the layout's own top view, which Binding then casts
        // to CoordinatorLayout.
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        setContentView(root);
        // binding exists only from here on, so getBinding and getAppBar must not be called earlier
        // in onCreate.
        binding = new Binding(root);
        // The toolbar is found through the activity's window, not through binding.
        setSupportActionBar((Toolbar) findViewById(R.id.custom_toolbar));
        // A provider scoped to this activity returns the same GameViewModel across configuration
        // changes, so game state outlives a rotation.
        gameViewModel = new ViewModelProvider(this).get(GameViewModel.class);
        // Provider kind 0 must return a SwipeGestureDetector, or this cast throws.
        swipeDetector = (SwipeGestureDetector) new MainActivityProvider(this, 0).invoke();
        // Task kind 0 is what assigns feedback, so getFeedback returns null until this line has
        // run.
        new MainActivityTask(this, 0).run();
        App.appFlags.observe(this, update -> {
            // Boolean.TRUE.equals is false for both null and FALSE, so only a TRUE update starts
            // Flows kind 1.
            if (Boolean.TRUE.equals(update)) {
                new MainActivityFlows(this, 1).invoke(true);
            }
        });
        // Every consent value, false included, is passed on to Flows kind 2.
        ConsentHolder.canShow.observe(this, allowed -> new MainActivityFlows(this, 2).invoke(allowed));
        // The answer arrives later through canShow, which the observer above is already watching.
        ConsentHolder.request(this);
        // The review request waits until the games have taken delayRateAppMinutes ("ingame").
        long playedMinutes = getPreferences().preferences.getLong("ingame", 0L) / 60000L;
        if (playedMinutes >= AppSettings.INSTANCE.getDelayRateAppMinutes()) {
            // The provider's return value is not used here; only the call's effect matters.
            new MainActivityProvider(this, 4).invoke();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchHandler != null) {
            // Runs before the event reaches any view, for every touch action, not only taps.
            touchHandler.invoke();
        }
        if (swipeDetector != null) {
            // The detector only watches the event; super always dispatches it, so views still
            // receive every touch.
            swipeDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public Snackbar getMainState() {
        // Created on the first call; every later call returns the same Snackbar instance.
        if (mainState == null) {
            mainState = (Snackbar) new MainActivityProvider(this, 5).invoke();
        }
        return mainState;
    }

    public Binding getBinding() {
        return binding;
    }

    public Function0<Unit> getTouchHandler() {
        return touchHandler;
    }

    public void setTouchHandler(Function0<Unit> handler) {
        touchHandler = handler;
    }

    public AppBarLayout getAppBar() {
        return binding.appBar;
    }

    public Feedback getFeedback() {
        return feedback;
    }

    public NavController getNavController() {
        if (navController == null) {
            // Provider kind 1 builds the controller once; later calls reuse it.
            navController = (NavController) new MainActivityProvider(this, 1).invoke();
        }
        return navController;
    }

    public GameViewModel getGameViewModel() {
        return gameViewModel;
    }

    public GameSettings getPreferences() {
        // Not cached here: each call asks App's service for its cache again.
        return App.Companion.getAppService().getCache();
    }

    /**
     * While FLAG_KEEP_SCREEN_ON is set, the display does not sleep as long as this window is
     * visible; clearing the flag restores the normal timeout.
     */
    public static void setKeepScreenOn(MainActivity activity, boolean on) {
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Back to the game screen: closes the menu or the save dialog if one is open. */
    private void closeMenu() {
        // With inclusive false, every destination above game is popped and game itself stays; if
        // game is not on the back stack, nothing is popped.
        getNavController().popBackStack(R.id.game, false);
    }

    private void show(DialogFragment dialog, String tag) {
        // The tag names the dialog in the activity's fragment manager.
        dialog.show(getSupportFragmentManager(), tag);
    }

    private void navigate(Object directions) {
        new MainActivityFlows(this, 0).invoke(directions);
    }

    /** Shows the rewarded ad; the reward runs only when the ad reports it. */
    private void showRewarded(Runnable reward) {
        // Read at click time, so an ad that finished loading after the menu opened is still used.
        RewardedAd ad = App.rewardedAd;
        if (ad == null) {
            // With no ad loaded, this only starts a load and the reward does not run; the user
            // must ask again once the ad is ready.
            App.appHolder.loadRewardedAd();
            return;
        }
        // The reward item's type and amount are ignored; only the callback's arrival runs the
        // reward.
        ad.show(this, item -> reward.run());
    }

    private void playLevel(GameBuilderDb level) {
        // Splits the level's packed cell codes into an int array and a per-cell boolean array for
        // the given board size.
        Pair puzzle = GridTransforms.decodePuzzle(level.values, level.size);
        // Passes the decoded arrays, the difficulty, its name, the current time, the board size
        // and idGame; the remaining save fields get null or 0.
        gameViewModel.loadAdventure(new GameSave((int[]) puzzle.getFirst(), (boolean[]) puzzle.getSecond(),
                level.level, null, null, null, 0, 0, level.level.name(), System.currentTimeMillis(),
                level.size, level.idGame));
        // The level text shows the level's number in its grid (the save keeps the level's id).
        gameViewModel.levelNumber = level.order + 1;
        // Must follow the assignment above, because it reads levelNumber.
        gameViewModel.listener.setLevel(level.level.label, gameViewModel.levelNumber);
    }

    @Override
    public void event(ActionMessage message) {
        // This switch only closes the menu; every code then also goes through the second switch
        // for its action.
        switch (message.code) {
            // The menu pages' codes: the sheet closes first.
            case 1: case 2: case 5: case 6: case 7: case 8: case 9: case 19: case 20: case 22:
                // Because of this pop, code 2's navigation and code 22's level load start with the
                // menu already gone.
                closeMenu();
                break;
            default:
                break;
        }
        switch (message.code) {
            case 1:
                // For code 1 the payload must be a Difficulty, or the cast throws
                // ClassCastException.
                gameViewModel.loadLevel((Difficulty) message.payload);
                break;
            case 2: {
                GameSave save = gameViewModel.getSavedGame();
                // With no saved game, the save dialog gets an empty name.
                navigate(new GameToSaveAction(save != null ? save.nameSave : ""));
                break;
            }
            case 5:
                show(new DialogExit(), "exit");
                break;
            case 6:
                startActivity(new Intent(this, StatisticActivity.class));
                break;
            case 7:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case 8:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case 9:
                show(new DialogClearGame(), "clear");
                break;
            case 10:
                // Code 10 is not in the first switch's list, so it closes the menu itself before
                // restarting.
                closeMenu();
                gameViewModel.startOver();
                break;
            case 12:
                gameViewModel.clearAll();
                break;
            case 13:
                gameViewModel.clearValues();
                break;
            case 14:
                gameViewModel.clearNotes();
                break;
            case 15:
                // The method reference is bound now, but secondAttempt runs only if the ad grants
                // its reward.
                showRewarded(gameViewModel::secondAttempt);
                break;
            case 16:
                // Codes 16 and 17 are not in the first list, so they navigate without popping back
                // to the game first.
                navigate(new GameToMenuAction(1, false));
                break;
            case 17:
                navigate(new GameToMenuAction(-1, true));
                break;
            case 19:
                // Code 19 fills the notes at once; code 20 does the same only after a rewarded ad.
                gameViewModel.fillAllNotes();
                break;
            case 20:
                showRewarded(gameViewModel::fillAllNotes);
                break;
            case 21:
                // The tip count is read when the reward arrives, not when the event comes in,
                // because the call sits inside the lambda.
                showRewarded(() -> gameViewModel.addTips(AppSettings.INSTANCE.getCountTipsForAd()));
                break;
            case 22:
                // For code 22 the payload must be a GameBuilderDb.
                playLevel((GameBuilderDb) message.payload);
                break;
            case 23:
                show(new DialogChangeTheme(), "theme");
                break;
            case 24:
                // The pause dialog is a navigation destination, so the game's timer stops while it shows.
                getNavController().navigate(R.id.pause);
                break;
            case 25:
                show(new DialogWinGame(), "win");
                break;
            case 26:
                show(new DialogLoseGame(), "lose");
                break;
            // Codes with no case here, such as 3, 4, 11 and 18, do nothing beyond the first
            // switch.
            default:
                break;
        }
    }

    /** NO_TIPS opens the tips dialog; the other tips are short messages. */
    public void showGameMessage(GameTip tip) {
        // Every branch that reaches showToast below assigns text first.
        int text;
        switch (tip) {
            case NO_TIPS:
                // NO_TIPS shows its toast, then the offer dialog, and returns, so no second toast
                // follows.
                showToast(R.string.msg_don_t_have_tips);
                show(new DialogRewardAdTips(), "tips");
                return;
            case GAME_OVER_YET:
                text = R.string.msg_game_over_yet;
                break;
            case LOCK_GRID:
                text = R.string.msg_lock_grid;
                break;
            default:
                // Any other GameTip value gets the generic message.
                text = R.string.msg_opps;
                break;
        }
        showToast(text);
    }

    /** One toast (App.mainFlow) for all messages, so a new message replaces the last. */
    private void showToast(int text) {
        // App.mainFlow must already hold a Toast; a null value would throw here.
        Toast toast = (Toast) App.mainFlow.getValue();
        // Reusing one Toast replaces its text in place, so quick messages do not queue one after
        // another.
        toast.setText(text);
        toast.show();
    }
}
