/*
 * Hosts the game screen: the constructor inflates the fragment_game layout into this FrameLayout,
 * looks up its views and builds a FragmentGameBinding. It fails at once if a required view is
 * absent. At runtime the layout sees touches before its children do. It fires a user-touch
 * callback on each initial press and hands every event to popupForwarder.
 */
package app.game.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.game.grid.GridGameView;
import com.miratix.stud.sudoku10.share.ActionButton;
import com.miratix.stud.sudoku10.share.ActionButtonWithBadge;
import com.miratix.stud.sudoku10.share.GridViewsMaxHeight;
import com.miratix.stud.sudoku10.share.PauseButton;
import kotlin.jvm.functions.Function0;

import databinding.FragmentGameBinding;

import kotlin.jvm.internal.Intrinsics;

public final class GameLayout extends FrameLayout {
    public static final int STABLE = 0;
    public final FragmentGameBinding binding;
    /**
     * Called with no arguments on each ACTION_DOWN; a null value means no callback runs.
     */
    public Function0 userTouchListener;
    /** Sees every touch of the screen first (GameTouchListener kind 0 passes them to the value popup). */
    public View.OnTouchListener popupForwarder;

    public GameLayout(Context context) {
        super(context, null);

        // Inflated with attachToRoot false and then added, so the layout's root becomes the only
        // child of this frame.
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_game, this, false);
        addView(rootView);

        // These buttons are not null-checked, so a missing one reaches the binding as null instead
        // of raising an error.
        ActionButtonWithBadge btCheck = (ActionButtonWithBadge) rootView.findViewById(R.id.bt_check);
        ActionButtonWithBadge btHelp = (ActionButtonWithBadge) rootView.findViewById(R.id.bt_help);
        AppCompatImageButton btMenu = (AppCompatImageButton) rootView.findViewById(R.id.bt_menu);
        ActionButton btPencil = (ActionButton) rootView.findViewById(R.id.bt_pencil);
        AppCompatImageButton btSave = (AppCompatImageButton) rootView.findViewById(R.id.bt_save);
        AppCompatImageButton btSettings = (AppCompatImageButton) rootView.findViewById(R.id.bt_settings);
        AppCompatImageButton btTheme = (AppCompatImageButton) rootView.findViewById(R.id.bt_theme);
        ActionButtonWithBadge btUndo = (ActionButtonWithBadge) rootView.findViewById(R.id.bt_undo);
        // id of the required view that is checked last, reported if it is missing
        int missingViewId = R.id.grid;
        GridGameView grid = (GridGameView) rootView.findViewById(R.id.grid);
        // Each required lookup sets missingViewId before it is tested and nests the next check
        // inside. Falling out at any level therefore leaves the failing view's id for the error
        // below.
        if (grid != null) {
            Space guidelineBottom = (Space) rootView.findViewById(R.id.guideline_bottom);
            Space guidelineTop = (Space) rootView.findViewById(R.id.guideline_top);
            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout);
            LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.linearLayout2);
            missingViewId = R.id.linearLayout3;
            LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(R.id.linearLayout3);
            if (linearLayout3 != null) {
                missingViewId = R.id.tv_errors_game;
                TextView tvErrorsGame = (TextView) rootView.findViewById(R.id.tv_errors_game);
                if (tvErrorsGame != null) {
                    missingViewId = R.id.tv_inputtedValue;
                    TextView tvInputtedVal = (TextView) rootView.findViewById(R.id.tv_inputtedValue);
                    if (tvInputtedVal != null) {
                        missingViewId = R.id.tv_level_game;
                        TextView tvLevelGame = (TextView) rootView.findViewById(R.id.tv_level_game);
                        if (tvLevelGame != null) {
                            PauseButton tvTime = (PauseButton) rootView.findViewById(R.id.tv_time);
                            FrameLayout tvTimeContainer = (FrameLayout) rootView.findViewById(R.id.tv_time_container);
                            missingViewId = R.id.values_button_container;
                            GridViewsMaxHeight valuesButtonContainer = (GridViewsMaxHeight) rootView.findViewById(R.id.values_button_container);
                            if (valuesButtonContainer != null) {

                                // The layout's root must be a CoordinatorLayout for this cast to
                                // succeed.
                                binding = new FragmentGameBinding(
                                        (CoordinatorLayout) rootView, btCheck, btHelp, btMenu, btPencil, btSave,
                                        btSettings, btTheme, btUndo, grid, tvErrorsGame, tvInputtedVal,
                                        tvLevelGame, tvTime, tvTimeContainer, valuesButtonContainer);

                                // Returning here is the only way to leave the constructor without
                                // throwing.
                                return;
                            }
                        }
                    }
                }

            }
        }
        // getResourceName gives the package:type/entry form. For example, a missing tv_level_game
        // yields a message ending in id/tv_level_game.
        String missingId = rootView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public FragmentGameBinding getBinding() {
        return binding;
    }

    public Function0 getOnUserTouch() {
        return userTouchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        // Only the first finger going down counts as a user touch; moves and releases do not fire
        // the callback.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && userTouchListener != null) userTouchListener.invoke();
        // Every event, not just the press, reaches the forwarder, and its boolean result is
        // ignored.
        if (popupForwarder != null) popupForwarder.onTouch(this, ev);
        // The intercept decision is left to FrameLayout, so children still receive the events
        // after these observers have seen them.
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnUserTouch(Function0 onUserTouch) {
        this.userTouchListener = onUserTouch;
    }
}
