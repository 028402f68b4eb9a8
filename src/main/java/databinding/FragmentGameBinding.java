/*
 * Holds references to the game screen's views, passed in ready-made. Each view is stored under its
 * layout name and again under an alias, and some aliases share one view: btCheck is both
 * checkButton and badgeButton, and btPencil is both notesButton and shuffleButton. The constructor
 * only assigns. It neither finds nor checks views, so a null passed in stays null under both
 * names.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.miratix.stud.sudoku10.features.game.grid.GridGameView;
import com.miratix.stud.sudoku10.share.ActionButton;
import com.miratix.stud.sudoku10.share.ActionButtonWithBadge;
import com.miratix.stud.sudoku10.share.GridViewsMaxHeight;
import com.miratix.stud.sudoku10.share.PauseButton;

/**
 * The views of layout fragment_game (built by GameLayout). The game screen's code also knows
 * them by the second set of names (rootLayout, gridView, ...), which are the same views.
 */
public final class FragmentGameBinding {
    /**
     * The same object as rootLayout.
     */
    public final CoordinatorLayout root;
    public final ActionButtonWithBadge btCheck;
    public final ActionButtonWithBadge btHelp;
    public final AppCompatImageButton btMenu;
    public final ActionButton btPencil;
    public final AppCompatImageButton btSave;
    public final AppCompatImageButton btSettings;
    public final AppCompatImageButton btTheme;
    public final ActionButtonWithBadge btUndo;
    /**
     * The same object as gridView.
     */
    public final GridGameView grid;
    public final TextView tvErrorsGame;
    public final TextView tvInputtedValue;
    public final TextView tvLevelGame;
    /**
     * The timer's PauseButton, also reachable as pauseButton.
     */
    public final PauseButton tvTime;
    public final FrameLayout tvTimeContainer;
    public final GridViewsMaxHeight valuesButtonContainer;

    // The same views under the names GameFragment uses.
    public final CoordinatorLayout rootLayout;
    public final GridGameView gridView;
    /**
     * hintBadge is btHelp, not btCheck.
     */
    public final ActionButtonWithBadge hintBadge;
    public final ActionButtonWithBadge undoButton;
    public final ActionButtonWithBadge checkButton;
    /**
     * The same view as checkButton, so changing one's badge changes the other's.
     */
    public final ActionButtonWithBadge badgeButton;
    public final ActionButton notesButton;
    /**
     * shuffleButton and notesButton both point at btPencil.
     */
    public final ActionButton shuffleButton;
    public final PauseButton pauseButton;
    /**
     * counterText is tvInputtedValue, not a separate counter view.
     */
    public final TextView counterText;
    public final TextView levelText;
    public final TextView errorsText;
    public final GridViewsMaxHeight maxHeightView;

    /**
     * Parameters follow the alphabetical field order, not the screen layout; btMenu, btSave,
     * btSettings and btTheme share a type, so swapping two of them compiles but binds the wrong
     * views.
     */
    public FragmentGameBinding(CoordinatorLayout root, ActionButtonWithBadge btCheck, ActionButtonWithBadge btHelp,
            AppCompatImageButton btMenu, ActionButton btPencil, AppCompatImageButton btSave,
            AppCompatImageButton btSettings, AppCompatImageButton btTheme, ActionButtonWithBadge btUndo,
            GridGameView grid, TextView tvErrorsGame, TextView tvInputtedValue, TextView tvLevelGame,
            PauseButton tvTime, FrameLayout tvTimeContainer, GridViewsMaxHeight valuesButtonContainer) {
        this.root = root;
        this.btCheck = btCheck;
        this.btHelp = btHelp;
        this.btMenu = btMenu;
        this.btPencil = btPencil;
        this.btSave = btSave;
        this.btSettings = btSettings;
        this.btTheme = btTheme;
        this.btUndo = btUndo;
        this.grid = grid;
        this.tvErrorsGame = tvErrorsGame;
        this.tvInputtedValue = tvInputtedValue;
        this.tvLevelGame = tvLevelGame;
        this.tvTime = tvTime;
        this.tvTimeContainer = tvTimeContainer;
        this.valuesButtonContainer = valuesButtonContainer;
        // The aliases are set last, from the same parameters, so each pair always refers to one
        // object.
        this.rootLayout = root;
        this.gridView = grid;
        this.hintBadge = btHelp;
        this.undoButton = btUndo;
        this.checkButton = btCheck;
        this.badgeButton = btCheck;
        this.notesButton = btPencil;
        this.shuffleButton = btPencil;
        // The pause control is the time display itself.
        this.pauseButton = tvTime;
        this.counterText = tvInputtedValue;
        this.levelText = tvLevelGame;
        this.errorsText = tvErrorsGame;
        this.maxHeightView = valuesButtonContainer;
    }
}
