/*
 * Keeps the save dialog's name and its positive button in step with the text field. On each
 * change, it strips leading whitespace, stores the result in the dialog, and shows the button only
 * when some text is left.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.miratix.stud.sudoku10.features.game.dialogs.DialogSaveGame;

import kotlin.jvm.internal.Intrinsics;

public final class SaveGameTextWatcher
    implements TextWatcher {
    public final DialogSaveGame game;
    public final AppCompatEditText editText;

    public SaveGameTextWatcher(DialogSaveGame game, AppCompatEditText editText) {
        this.game = game;
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Reads the field's current text rather than the callback arguments, so the whole name is
        // processed on each change.
        CharSequence text = this.editText.getText();
        CharSequence trimmed;
        if (text != null) {
            // Drop leading whitespace from the entered name.
            int length = text.length();
            int index = 0;
            while (true) {
                if (index >= length) {
                    trimmed = "";
                    break;
                }
                if (!Character.isWhitespace(text.charAt(index))) {
                    trimmed = text.subSequence(index, text.length());
                    break;
                }
                index++;
            }
        } else {
            trimmed = null;
        }
        // Trailing spaces are kept: "  game 1 " becomes "game 1 ", while "   " becomes empty and
        // hides the button.
        String value = String.valueOf(trimmed);
        DialogSaveGame game = this.game;
        game.saveText = value;
        Boolean visible = value.length() > 0;
        game.positiveVisible = visible;
        View button = game.positiveButton;
        if (button != null) {
            Intrinsics.checkNotNull(visible);
            // Hiding uses INVISIBLE (4), not GONE, so the button keeps its layout space; VISIBLE
            // is 0. The flag is stored in the dialog even when the button view does not exist yet.
            button.setVisibility(!visible.booleanValue() ? 4 : 0);
        }
    }
}
