/*
 * Asks for a name to save the game under, using an edit field filled with the navigation
 * argument's gameName on first creation, or with the kept saveText after recreation. The edit
 * field's text watcher also receives this dialog. onSaveInstanceState stores saveText under
 * SAVE_STRING, and onCreate reads it back on recreation.
 */
package com.miratix.stud.sudoku10.features.game.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.actions.DialogAction;
import app.dialogs.DialogSaveGameArgs;
import app.dialogs.SaveGameTextWatcher;

import com.miratix.stud.sudoku10.R;

import ui.dialog.BaseDialogFragment;

public final class DialogSaveGame extends BaseDialogFragment {

    public static final int INITIAL_STATE = 0;
    /**
     * It starts empty, so a restored bundle that lacks SAVE_STRING still gives a non-null default.
     */
    public String saveText = "";
    /**
     * Set only on first creation; it stays null when the dialog is restored from a bundle.
     */
    public DialogSaveGameArgs navArgs;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            this.saveText = bundle.getString("SAVE_STRING", this.saveText);
        } else {
            this.saveText = (navArgs = DialogSaveGameArgs.fromBundle(requireArguments())).gameName;
        }
        this.title = getString(R.string.t_save_as);
        this.positiveButtonText = getString(R.string.t_save);
        // The Save button starts hidden, and 4 is View.INVISIBLE, so the button keeps its space in
        // the layout.
        this.positiveVisible = Boolean.FALSE;
        View view = this.positiveButton;
        if (view != null) {
            view.setVisibility(4);
        }
        this.action = new DialogAction(4, this);
        this.neutralButtonText = getString(R.string.t_cancel);
        AppCompatEditText editText = new AppCompatEditText(requireContext(), null, 0);
        editText.addTextChangedListener(new SaveGameTextWatcher(this, editText));
        // The watcher is attached before setText, so the prefilled text also passes through it.
        editText.setText(this.saveText);
        // The cursor goes before the last character: for "Game", length 4, the index is 3, and
        // empty text gives 0.
        editText.setSelection(this.saveText.length() > 0 ? this.saveText.length() - 1 : 0);
        this.content = editText;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("SAVE_STRING", this.saveText);
    }
}
