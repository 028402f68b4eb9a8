/*
 * Runs one of four click actions, chosen by kind, on the target object given at construction:
 * dismissing a pause dialog, sending an event from the main menu to its activity, choosing a board
 * size, or toggling a theme button. Both fields are final, so one instance always takes the same
 * branch. The target's runtime type must match the cast in that branch, or onClick fails with a
 * ClassCastException.
 */
package app.dialogs;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.adventure.BoardSizeFragment;
import app.adventure.MainMenuFragment;
import app.game.BoardSize;
import app.prefs.GameSettings;
import app.ui.theme.ThemeItem;
import app.ui.theme.ThemeViewHolder;

import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogPause;
import com.miratix.stud.sudoku10.share.App;
import com.miratix.stud.sudoku10.share.ChangeThemeButton;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import ui.dialog.ActionCallback;
import ui.dialog.BaseDialogFragment;
import ui.dialog.ActionMessage;

/**
 * Shared click listener. Kind picks the action, and the target must be the type that branch casts
 * to. Any kind above 3 runs the theme button click.
 */
public final class ClickHandler
    implements View.OnClickListener {
    // Selects which click action runs for the target.
    public final int kind;
    /**
     * The object that the chosen branch acts on; for example, kind 0 needs a DialogPause.
     */
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DialogPause dialogPause = (DialogPause)this.target;
                Intrinsics.checkNotNullParameter(dialogPause, "this$0");
                dialogPause.dismiss();
                return;
            }
            case 1: {
                // The menu's callback must be a MainActivity, because the result of
                // getCallbackAction is cast to it; the event sent carries code 20 and no payload.
                BaseDialogFragment mainMenuFragment = (MainMenuFragment)this.target;
                Intrinsics.checkNotNullParameter(mainMenuFragment, "this$0");
                ActionCallback callback = mainMenuFragment.getCallbackAction();
                ActionMessage gameEvent = new ActionMessage(20, null);
                ((MainActivity)callback).event(gameEvent);
                return;
            }
            case 2: {
                BoardSizeFragment fragment = (BoardSizeFragment)this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Activates only the clicked button: each key is set active exactly when it is the
                // clicked view, so any earlier choice is cleared.
                Map map = fragment.sizeButtons;
                if (map != null) {
                    for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                        ((View)entry.getKey()).setActivated(Intrinsics.areEqual(entry.getKey(), view));
                    }
                }
                GameSettings gameSettings = App.Companion.getAppService().getCache();
                Map map2 = fragment.sizeButtons;
                BoardSize boardSize;
                // Falls back to SIZE9 when the fragment has no button map or the clicked view is
                // not one of its keys, so a size is always stored.
                if (map2 == null || (boardSize = (BoardSize)map2.get(view)) == null) {
                    boardSize = BoardSize.SIZE9;
                }
                gameSettings.setBoardSize(boardSize);
                return;
            }
            default: {
                ThemeViewHolder themeViewHolder = (ThemeViewHolder)this.target;
                Intrinsics.checkNotNullParameter(themeViewHolder, "this$0");
                // Acts only when the holder has both an item and an index; the listener's Boolean
                // result decides whether the theme button shows as active.
                ThemeItem item = themeViewHolder.item;
                if (item != null) {
                    Integer index = themeViewHolder.index;
                    if (index != null) {
                        ((ChangeThemeButton)themeViewHolder.binding.themeButton).setActive((Boolean)themeViewHolder.clickListener.invoke(item, index));
                    }
                }
                return;
            }
        }
    }
}
