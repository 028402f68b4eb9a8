package app.dialogs;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.r_2;

import app.adventure.BoardSizeFragment;
import app.adventure.MainMenuFragment;
import app.game.BoardSize;
import app.popup.PopupDialog;
import app.prefs.GameSettings;
import app.ui.theme.ThemeItem;
import app.ui.theme.ThemeViewHolder;

import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogPause;
import com.miratix.stud.sudoku10.share.App;
import com.miratix.stud.sudoku10.share.ChangeThemeButton;
import com.google.android.gms.internal.ads.fu;

import textfield.ClearTextIconDelegate;
import textfield.EndIconDelegate;
import textfield.PasswordToggleIconDelegate;

import java.util.Map;
import java.util.Set;

import util.Coroutines;

import ui.dialog.ActionCallback;
import ui.dialog.BaseDialogFragment;
import ui.dialog.GameEvent;

/**
 * Shared click listener. Kind picks the action, and the target must be the type that branch casts
 * to. Kinds 0 and 3 run the same s0(false, false) call on different dialogs, and any kind above 6
 * runs the password toggle.
 */
public final class ClickHandler
    implements View.OnClickListener {
    // Selects which click action runs for the target.
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                r_2 dialogPause = (DialogPause)this.target;
                int state = DialogPause.INITIAL_STATE;
                Coroutines.checkNotNullParameter(dialogPause, "this$0");
                dialogPause.s0(false, false);
                return;
            }
            case 1: {
                BaseDialogFragment mainMenuFragment = (MainMenuFragment)this.target;
                int state = MainMenuFragment.visibleState;
                Coroutines.checkNotNullParameter(mainMenuFragment, "this$0");
                ActionCallback callback = mainMenuFragment.getActionCallback();
                GameEvent gameEvent = new GameEvent(20, null);
                ((MainActivity)callback).handleGameEvent(gameEvent);
                return;
            }
            case 2: {
                BoardSizeFragment fragment = (BoardSizeFragment)this.target;
                int state = BoardSizeFragment.visibleState;
                Coroutines.checkNotNullParameter(fragment, "this$0");
                // Exactly the clicked button becomes activated and every other size button is
                // deactivated, so at most one shows as chosen. A null map skips this step.
                Map map = fragment.sizeButtons;
                if (map != null) {
                    for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                        ((View)entry.getKey()).setActivated(Coroutines.areEqual(entry.getKey(), view));
                    }
                }
                fu holder = App.appHolder;
                GameSettings gameSettings = fu.F().a();
                Map map2 = fragment.sizeButtons;
                BoardSize boardSize;
                // Falls back to SIZE9 when the map is missing or the clicked view is not one of
                // its keys, so a board size is always written to the settings.
                if (map2 == null || (boardSize = (BoardSize)map2.get(view)) == null) {
                    boardSize = BoardSize.SIZE9;
                }
                gameSettings.setBoardSize(boardSize);
                return;
            }
            case 3: {
                r_2 popupDialog = (PopupDialog)this.target;
                int state = PopupDialog.INITIAL_STATE;
                Coroutines.checkNotNullParameter(popupDialog, "this$0");
                popupDialog.s0(false, false);
                return;
            }
            case 4: {
                ThemeViewHolder themeViewHolder = (ThemeViewHolder)this.target;
                int initialPosition = ThemeViewHolder.initialPosition;
                Coroutines.checkNotNullParameter(themeViewHolder, "this$0");
                ThemeItem item = themeViewHolder.item;
                // A click does nothing until both item and index are bound. The button's active
                // state then takes whatever the click listener returns.
                if (item != null) {
                    Integer index = themeViewHolder.index;
                    if (index != null) {
                        ((ChangeThemeButton)themeViewHolder.binding.themeButton).setActive((Boolean)themeViewHolder.clickListener.invoke(item, index));
                    }
                }
                return;
            }
            case 5: {
                ClearTextIconDelegate delegate = (ClearTextIconDelegate)this.target;
                EditText editText = delegate.editText;
                // The icon state is refreshed whenever an edit text exists, even if its text was
                // null and nothing was cleared.
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    delegate.refreshIconState();
                }
                return;
            }
            case 6: {
                ((EndIconDelegate)this.target).onEndIconClick();
                return;
            }
            default: {
                PasswordToggleIconDelegate delegate = (PasswordToggleIconDelegate)this.target;
                TextView textView = delegate.editText;
                if (textView != null) {
                    // The cursor end is read before the transformation swap and put back
                    // afterwards. A negative value, meaning no selection, is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView current = delegate.editText;
                    // Masked text becomes plain, and anything else, including plain text with
                    // another transformation, becomes masked.
                    boolean hidden = current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod;
                    delegate.editText.setTransformationMethod(hidden ? null : PasswordTransformationMethod.getInstance());
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd);
                    }
                    delegate.refreshIconState();
                }
                return;
            }
        }
    }
}
