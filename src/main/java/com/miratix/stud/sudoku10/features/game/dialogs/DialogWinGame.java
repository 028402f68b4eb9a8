/*
 * Builds the dialog shown after a puzzle is solved. On first creation it reads the solved game,
 * elapsed time and error count from the activity-scoped GameViewModel. It turns them into labelled
 * summary strings and records a win for games that have an id. The strings, grid arrays and id are
 * kept in fields, so onSaveInstanceState can write them to the Bundle and onCreate can restore
 * them without the view model. onCreate then fills the inflated summary layout and hands it to the
 * base dialog, and onViewCreated observes the stored row for that id.
 */
package com.miratix.stud.sudoku10.features.game.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.room.RoomSQLiteQuery;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.game.grid.IconGridGameView;
import com.miratix.stud.sudoku10.share.ActionValueButton;
import com.miratix.stud.sudoku10.share.App;

import app.actions.DialogAction;
import app.text.TimeFormatter;

import app.game.GameSave;
import app.dialogs.NextLevelLoader;

import ui.dialog.BaseDialogFragment;

import app.navigation.AppCallbacks;

import adventures.AdventureProgress;
import adventures.QueryCallable;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import observers.ObserverAdapter;

import game2.GameViewModel;

/**
 * Dialog shown when the player solves the puzzle. Displays time, errors, level, task value count
 * and a preview of the solved grid.
 */
public final class DialogWinGame extends BaseDialogFragment {

    /**
     * Summary lines already formatted as "label - value"; they stay null when the view model holds
     * no saved game.
     */
    public String errorsText, timeText, levelText, taskValueText;
    /**
     * Id of the finished game, or null; it controls both the win record in onCreate and the
     * database observation in onViewCreated.
     */
    public Long gameId;
    /**
     * Solved grid values and per-cell given flags, passed unchanged to the preview grid; restored
     * as empty arrays when absent from the Bundle.
     */
    public int[] values;
    public boolean[] hides;

    /**
     * Resolved from the activity's ViewModelStore and factory, so the dialog reads the same
     * GameViewModel instance as the game screen rather than creating its own.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GameViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null Bundle means the dialog is being recreated, so every value comes from saved
        // state and recordWin is not reached again.
        if (savedInstanceState != null) {
            errorsText = savedInstanceState.getString("ERRORS", "");
            timeText = savedInstanceState.getString("TIME", "");
            levelText = savedInstanceState.getString("LEVEL", "");
            taskValueText = savedInstanceState.getString("TASK_VAL", "");
            int[] intArrayO = savedInstanceState.getIntArray("VALUES");
            if (intArrayO == null) intArrayO = new int[0];
            values = intArrayO;
            boolean[] booleanArrayO = savedInstanceState.getBooleanArray("HIDES");
            if (booleanArrayO == null) booleanArrayO = new boolean[0];
            hides = booleanArrayO;
            // -1 is the marker onSaveInstanceState writes for a null id, so it maps back to null
            // here.
            long lO = savedInstanceState.getLong("GAME_ID", -1L);
            gameId = (lO == -1L) ? null : lO;

        } else {
            // With no saved game every field stays null; the preview then draws nothing because
            // setValuesFromArrays returns on a null array.
            GameSave gameBuilder = ((GameViewModel) viewModel.getValue()).getSavedGame();
            if (gameBuilder != null) {
                int elapsedTime = ((GameViewModel) viewModel.getValue()).getElapsedTime();
                int errorCount = ((GameViewModel) viewModel.getValue()).getErrorCount();

                String timeLabel = App.appContext.getString(R.string.t_time);

                timeText = timeLabel + " - " + TimeFormatter.format(elapsedTime);
                errorsText = (App.appContext.getString(R.string.errors) + " - " + errorCount);
                String levelName = App.appContext.getString(gameBuilder.levelGame.label);
                levelText = App.appContext.getString(R.string.t_level) + " - " + levelName;

                String sTaskValues = App.appContext.getString(R.string.t_task_value_count);

                // Counts given cells: for example, 30 true flags on an 81-cell board produce "...
                // - 30/81".
                int count = 0;

                for (boolean b : gameBuilder.hideTaskValue) {
                    if (b) count++;
                }

                taskValueText = (sTaskValues + " - " + count + "/" + gameBuilder.sizeGame.cellCount);

                int[] iArr = gameBuilder.values;

                this.values = iArr;
                boolean[] hides = gameBuilder.hideTaskValue;

                this.hides = hides;
                Long lT = gameBuilder.idGame != null ? gameBuilder.idGame.longValue() : null;

                gameId = lT;
                // A won adventure level is recorded once, when the dialog first shows.
                if (lT != null) {
                    AdventureProgress.recordWin(gameBuilder.idGame, elapsedTime);
                }
            }
        }

        // Inflated without a parent because the view is handed to the base dialog as content
        // instead of being attached here.
        View viewInflate = getLayoutInflater().inflate(R.layout.view_win_game, null, false);

        // Tracks which required view was not found, for the error message
        int missingId = R.id.bt_next;
        // Each nested check moves missingId on before the next lookup, so when a lookup returns
        // null the exception below names exactly that view.
        if (((ActionValueButton) viewInflate.findViewById(R.id.bt_next)) != null) {
            missingId = R.id.iv_grid_win_fragment;
            IconGridGameView iconGridGameView = (IconGridGameView) viewInflate.findViewById(R.id.iv_grid_win_fragment);
            if (iconGridGameView != null) {
                missingId = R.id.tv_tips;
                if (((TextView) viewInflate.findViewById(R.id.tv_tips)) != null) {
                    missingId = R.id.tv_win_error_fragment;
                    TextView textView2 = (TextView) viewInflate.findViewById(R.id.tv_win_error_fragment);
                    if (textView2 != null) {
                        missingId = R.id.tv_win_level_fragment;
                        TextView textView = (TextView) viewInflate.findViewById(R.id.tv_win_level_fragment);
                        if (textView != null) {
                            // The task-value text is optional and only set when present, while
                            // every other view found here is required.
                            TextView textView3 = (TextView) viewInflate.findViewById(R.id.tv_win_task_values_fragment);
                            TextView textViewTime = (TextView) viewInflate.findViewById(R.id.tv_win_time_fragment);
                            if (textViewTime != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                                textView.setText(levelText);
                                textViewTime.setText(timeText);
                                textView2.setText(errorsText);
                                if (textView3 != null) {
                                    textView3.setText(taskValueText);
                                }

                                iconGridGameView.setValuesFromArrays(values, hides);

                                content = constraintLayout;
                                title = getString(R.string.msg_you_win);
                                positiveButtonText = getString(R.string.t_ok);
                                // Back presses and outside touches do not dismiss the dialog.
                                setCancelable(false);
                                action = new DialogAction(5, this);
                                // Returning here skips the throw below, which is reached only when
                                // a required view was not found.
                                return;
                            }
                            missingId = R.id.tv_win_time_fragment;
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ERRORS", this.errorsText);
        outState.putString("TIME", this.timeText);
        outState.putString("LEVEL", this.levelText);
        outState.putString("TASK_VAL", this.taskValueText);
        outState.putIntArray("VALUES", this.values);
        outState.putBooleanArray("HIDES", this.hides);
        Long l = this.gameId;
        // A null id is stored as -1, the marker onCreate decodes, so a real id of -1 would also
        // read back as null.
        outState.putLong("GAME_ID", l != null ? l : -1L);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Games without an id set up no observation, so the callback never runs for them.
        if (gameId != null) {
            long longValue = gameId;
            // Watch the stored game with this id
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select * from GameBuilderDb  WHERE  idGame LIKE ?  LIMIT 1", 1);
            statement.bindLong(1, longValue);
            // The invalidation tracker reruns the query whenever the GameBuilderDb table changes,
            // so the LiveData keeps emitting fresh results rather than a single snapshot.
            LiveData query = App.db.getInvalidationTracker().createLiveData(new String[]{"GameBuilderDb"}, false, new QueryCallable(App.Companion.getAppService().secondaryDao, statement, 1));
            NextLevelLoader gameBuilderQuery = NextLevelLoader.NEXT_GAME_LOADER;

            // switchMap passes each emitted result to NEXT_GAME_LOADER and follows the LiveData it
            // returns, dropping the previous one on each new emission.
            LiveData mediatorLiveData = Transformations.switchMap(query, gameBuilderQuery);
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

            AppCallbacks callbackLambda = new AppCallbacks(view, 7, this);
            // Bound to the view's lifecycle, so the observer is removed when the dialog's view is
            // destroyed.
            mediatorLiveData.observe(viewLifecycleOwner, new ObserverAdapter(3, callbackLambda));
        }
    }
}
