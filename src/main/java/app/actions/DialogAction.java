/*
 * One Function0 class serves several dialog buttons, and invoke picks the behavior by kind. The
 * dialog must be the matching subclass for kinds 2 and 4, or the cast throws. Saving reads the
 * activity's GameViewModel, builds a SaveGameEntity on the calling thread and queues its insert on
 * Room's query executor.
 */
package app.actions;

import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogChangeTheme;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogSaveGame;
import com.miratix.stud.sudoku10.share.App;

import app.game.GameSave;
import app.savegame.GameProgressRepository;
import app.savegame.SaveGameEntity;
import game2.GameViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.dialog.BaseDialogFragment;

/**
 * The actions of the dialogs' buttons, by kind: 2 a theme was picked in DialogChangeTheme (close
 * it), 3 DialogExit's OK (finish the activity), 4 DialogSaveGame's Save (store the current game
 * under the typed name), 5 DialogWinGame's OK (nothing more; the button closes the dialog).
 */
public final class DialogAction implements Function0<Unit> {
    public final int kind;
    public final BaseDialogFragment dialog;

    public DialogAction(int kind, BaseDialogFragment dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 2:
                ((DialogChangeTheme) dialog).dismiss();
                break;
            case 3:
                // requireActivity throws when the dialog is no longer attached to an activity.
                dialog.requireActivity().finish();
                break;
            case 4:
                saveGame(((DialogSaveGame) dialog).saveText);
                break;
            // Every kind other than 2, 3 and 4 lands here and only returns.
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    /** Inserts the current game as a save row named name (GameViewModel.saveGame writes AUTO_SAVE). */
    private void saveGame(String name) {
        // The cast assumes the dialog is shown by MainActivity.
        GameViewModel viewModel = ((MainActivity) dialog.requireActivity()).getGameViewModel();
        GameSave savedGame = viewModel.savedGame;
        // All values are read now, before the insert is queued, so later changes to the view model
        // do not reach this row. A game with no savedGame gets a null id.
        SaveGameEntity entity = new SaveGameEntity(
                viewModel.level,
                name,
                viewModel.buildSaveGame(),
                viewModel.getSession().size,
                viewModel.elapsedTime,
                savedGame != null ? savedGame.idGame : null);
        GameProgressRepository repository = App.Companion.getAppService();
        // The lambda captures repository and entity, and the insert runs later on the executor,
        // not on the caller's thread.
        App.db.getQueryExecutor().execute(() -> repository.dao.insert(entity));
    }
}
