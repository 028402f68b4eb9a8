package com.miratix.stud.sudoku10.features.game.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.f_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.i1_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.h1_2;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.game.grid.IconGridGameView;
import com.miratix.stud.sudoku10.share.ActionValueButton;
import com.miratix.stud.sudoku10.share.App;
import com.google.android.gms.internal.ads.fu;
import com.google.android.gms.internal.measurement.m3_2;

import d4.b0_2;
import d4.d0_2;
import d4.f0_2;
import d4.x_2;

import format.TimeFormatter;

import app.game.GameSave;
import app.game.ui2.NavControllerProvider;
import app.dialogs.SelectorFunction;

import ui.dialog.BaseDialogFragment;

import app.navigation.CallbackLambda;

import db.GameBuilderDao;
import adventures.QueryCallable;

import sd.u_2;

import observers.ObserverAdapter;

import game2.GameViewModel;

/**
 * Dialog shown when the player solves the puzzle. Displays time, errors, level, task value count
 * and a preview of the solved grid.
 */
public final class DialogWinGame extends BaseDialogFragment {

    /**
     * These fields are the whole dialog state. They come from the view model on first creation and
     * from the saved bundle after recreation, so the bundle keys here must match
     * onSaveInstanceState.
     */
    public String errorsText, timeText, levelText, taskValueText;
    public Long gameId;
    public int[] values;
    public boolean[] hides;

    public final ViewModelLazy viewModel = TimeFormatter.createViewModelLazy(this, u_2.a(GameViewModel.class), new i1_2(4, this), new NavControllerProvider(this, 1), new i1_2(5, this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring after recreation: missing strings become "" and missing arrays become empty,
        // so the grid preview never gets null arrays.
        if (savedInstanceState != null) {
            String o = savedInstanceState.getString("ERRORS", "");
            errorsText = o;
            String o2 = savedInstanceState.getString("TIME", "");
            timeText = o2;
            String o3 = savedInstanceState.getString("LEVEL", "");
            levelText = o3;
            String o4 = savedInstanceState.getString("TASK_VAL", "");
            taskValueText = o4;
            int[] intArrayO = savedInstanceState.getIntArray("VALUES");
            if (intArrayO == null) intArrayO = new int[0];
            values = intArrayO;
            boolean[] booleanArrayO = savedInstanceState.getBooleanArray("HIDES");
            if (booleanArrayO == null) booleanArrayO = new boolean[0];
            hides = booleanArrayO;
            long lO = savedInstanceState.getLong("GAME_ID", -1L);
            // -1 is the "no game" sentinel written by onSaveInstanceState; it turns back into
            // null, which skips the database watch in onViewCreated.
            gameId = (lO == -1L) ? null : lO;

        } else {
            // On first creation the data comes from the shared GameViewModel; if it has no saved
            // game, every field stays null.
            GameSave gameBuilder = ((GameViewModel) viewModel.getValue()).getSavedGame();
            if (gameBuilder != null) {
                int elapsedTime = ((GameViewModel) viewModel.getValue()).getElapsedTime();
                int errorCount = ((GameViewModel) viewModel.getValue()).getErrorCount();

                String sErrors = App.appHolder.E().getString(R.string.t_time);

                timeText = f_2.n(sErrors, " - ", TimeFormatter.formatTime(elapsedTime));
                errorsText = (App.appHolder.E().getString(R.string.errors) + " - " + errorCount);
                String n0 = App.appHolder.E().getString(gameBuilder.levelGame.labelResId);
                levelText = f_2.n(App.appHolder.E().getString(R.string.t_level), " - ", n0);

                String sTaskValues = App.appHolder.E().getString(R.string.t_task_value_count);

                // Counts cells whose task value is shown; 30 of 81 cells gives "… - 30/81".
                int count = 0;

                for (boolean b : gameBuilder.hideTaskValue) {
                    if (b) count++;
                }

                taskValueText = (sTaskValues + " - " + count + "/" + gameBuilder.sizeGame.cellCount);

                int[] iArr = gameBuilder.values;

                this.values = iArr;
                boolean[] hides = gameBuilder.hideTaskValue;

                this.hides = hides;
                Long lT = gameBuilder.timeSave;

                gameId = lT;
            }
        }

        // Inflated without a parent because the root becomes the dialog content instead of being
        // attached here.
        View viewInflate = getLayoutInflater().inflate(R.layout.view_win_game, null, false);

        // Tracks which required view was not found, for the error message
        int missingId = R.id.bt_next;
        // Each step sets missingId before its lookup, so the exception names the first required
        // view that is absent.
        if (((ActionValueButton) m3_2.j(viewInflate, R.id.bt_next)) != null) {
            missingId = R.id.iv_grid_win_fragment;
            IconGridGameView iconGridGameView = (IconGridGameView) m3_2.j(viewInflate, R.id.iv_grid_win_fragment);
            if (iconGridGameView != null) {
                missingId = R.id.tv_tips;
                if (((TextView) m3_2.j(viewInflate, R.id.tv_tips)) != null) {
                    missingId = R.id.tv_win_error_fragment;
                    TextView textView2 = (TextView) m3_2.j(viewInflate, R.id.tv_win_error_fragment);
                    if (textView2 != null) {
                        missingId = R.id.tv_win_level_fragment;
                        TextView textView = (TextView) m3_2.j(viewInflate, R.id.tv_win_level_fragment);
                        if (textView != null) {
                            // The task-values view is optional; missingId is not set for it, and
                            // its text is only applied when it exists.
                            TextView textView3 = (TextView) m3_2.j(viewInflate, R.id.tv_win_task_values_fragment);
                            TextView textViewTime = (TextView) m3_2.j(viewInflate, R.id.tv_win_time_fragment);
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
                                buttonText = getString(R.string.t_ok);
                                // The dialog cannot be dismissed by back or outside touch; only
                                // the button's action handler closes it.
                                setCancelable(false);
                                actionHandler = new f0_2(5, this);
                                return;
                            }
                            // Reached only when the time view is missing.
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
        // A null gameId is stored as -1 because a Bundle long cannot hold null.
        outState.putLong("GAME_ID", l != null ? l : -1L);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Without a game id there is nothing stored to watch.
        if (gameId != null) {
            long longValue = gameId;
            // Watch the stored game with this id
            GameBuilderDao gameBuilderDao = fu.F().gameBuilderDao;
            b0_2 statement = b0_2.f(1, "Select * from GameBuilderDb  WHERE  idGame LIKE ?  LIMIT 1");
            statement.p((int) longValue, 1);
            // The query is bound to the GameBuilderDb table name, so it emits again whenever that
            // table changes.
            d0_2 query = ((x_2) gameBuilderDao.database).e.b(new String[]{"GameBuilderDb"}, new QueryCallable(gameBuilderDao, statement, 1));
            SelectorFunction gameBuilderQuery = SelectorFunction.gameBuilderQuery;

            MediatorLiveData mediatorLiveData = new MediatorLiveData();
            h1_2 mediatorObserver = new h1_2(gameBuilderQuery, mediatorLiveData);

            mediatorLiveData.addSource(query, mediatorObserver);
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

            CallbackLambda callbackLambda = new CallbackLambda(view, 7, this);
            // Tied to the view lifecycle, so updates stop once the dialog's view is destroyed.
            mediatorLiveData.observe(viewLifecycleOwner, new ObserverAdapter(3, callbackLambda));
        }
    }
}
