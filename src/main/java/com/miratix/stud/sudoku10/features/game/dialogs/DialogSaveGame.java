package com.miratix.stud.sudoku10.features.game.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.w_2;
import androidx.fragment.app.i1_2;

import app.actions.DialogAction;
import app.dialogs.DialogSaveGameArgs;
import app.dialogs.SaveGameTextWatcher;

import com.miratix.stud.sudoku10.R;

import app.navigation.h_2;

import sd.u_2;

import ui.dialog.BaseDialogFragment;

public final class DialogSaveGame extends BaseDialogFragment {

    public static final int INITIAL_STATE = 0;
    public String saveText = "";
    public final h_2 viewModelLazy = new h_2(u_2.a(DialogSaveGameArgs.class), new i1_2(3, this));

    @Override
    public final void T(Bundle bundle) {
        super.T(bundle);
        if (bundle != null) {
            // On recreation the saved text wins, keeping the current value if the key is missing;
            // a fresh start uses the game name from the args.
            this.saveText = bundle.getString("SAVE_STRING", this.saveText);
        } else {
            this.saveText = ((DialogSaveGameArgs) this.viewModelLazy.getValue()).gameName;
        }
        this.title = I(R.string.t_save_as);
        this.buttonText = I(R.string.t_save);
        this.buttonVisible = Boolean.FALSE;
        View view = this.button;
        if (view != null) {
            // 4 is View.INVISIBLE, so the button keeps its layout space.
            view.setVisibility(4);
        }
        this.actionHandler = new DialogAction(4, this);
        this.actionText = I(R.string.t_cancel);
        w_2 editText = new w_2(k0(), null, 0);
        // The watcher is attached before setText, so it also sees the initial text.
        editText.addTextChangedListener(new SaveGameTextWatcher(this, editText));
        editText.setText(this.saveText);
        // Cursor lands before the last character: "Game1" (length 5) gives index 4; empty text
        // gives 0.
        editText.setSelection(this.saveText.length() > 0 ? this.saveText.length() - 1 : 0);
        this.content = editText;
    }

    @Override
    public final void c0(Bundle bundle) {
        super.c0(bundle);
        bundle.putString("SAVE_STRING", this.saveText);
    }
}
