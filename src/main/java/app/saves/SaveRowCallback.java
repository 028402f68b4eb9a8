/*
 * Handles the two actions of a saved-game row. A delete is sent to the database's query executor
 * and returns at once, without waiting for the row to go. A load changes the activity's
 * GameViewModel, prepares it and then closes the parent menu sheet.
 */
package app.saves;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.share.App;

import app.savegame.GameDatabase;
import app.savegame.SaveGameEntity;
import game2.GameViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The Load page's row callback: (save, false) loads the save into the game and closes the menu;
 * (save, true) deletes the save.
 */
public final class SaveRowCallback implements Function2<Object, Object, Unit> {
    public final SaveGamesFragment fragment;

    public SaveRowCallback(SaveGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object item, Object delete) {
        SaveGameEntity save = (SaveGameEntity) item;
        // Boolean.TRUE.equals treats a null or non-Boolean flag as a load, never as a delete.
        if (Boolean.TRUE.equals(delete)) {
            GameDatabase dao = App.appService.dao;
            // The lambda captures save and runs later on the executor thread, after this method
            // has returned.
            App.db.getQueryExecutor().execute(() -> dao.deleteByName(save.name));
            return Unit.INSTANCE;
        }
        // requireActivity throws IllegalStateException when the fragment is detached, and the cast
        // assumes the host activity is MainActivity.
        GameViewModel viewModel = ((MainActivity) fragment.requireActivity()).getGameViewModel();
        viewModel.applySavedGame(save.toGameState());
        // prepare runs only after applySavedGame, so it works on the loaded state.
        viewModel.prepare();
        // The page lives inside the menu sheet; closing the sheet shows the loaded game.
        Fragment menu = fragment.getParentFragment();
        if (menu instanceof DialogFragment) {
            ((DialogFragment) menu).dismiss();
        }
        return Unit.INSTANCE;
    }
}
