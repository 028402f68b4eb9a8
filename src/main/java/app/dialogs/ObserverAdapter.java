package app.dialogs;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.h0_2;

import app.saves.SaveGamesFragment;
import app.saves.SaveListAdapter;

import com.miratix.stud.sudoku10.features.game.dialogs.DialogLoseGame;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogRewardAdTips;

import id.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import util.Coroutines;

import ui.dialog.BaseDialogFragment;
import ui.dialog.ListDialogFragment;
import ui.dialog.ListItem;

/**
 * One observer serves three screens. Kind picks the branch, and the target passed in must be the
 * type that branch casts to, or onChanged throws ClassCastException. Any kind other than 0 or 1 is
 * treated as the save list.
 */
public final class ObserverAdapter
    implements Observer {
    // Selects which screen this observer updates.
    public final int kind;
    public final BaseDialogFragment target;

    public ObserverAdapter(BaseDialogFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                ListDialogFragment dialog = (DialogLoseGame)this.target;
                Boolean value = (Boolean)object;
                int state = DialogLoseGame.INITIAL_STATE;
                Coroutines.checkNotNullParameter(dialog, "this$0");
                // Only the first list item follows the observed Boolean. get(0) throws if the
                // dialog's item list is empty.
                ListItem listItem = (ListItem)dialog.getItems().get(0);
                Coroutines.checkNotNullExpressionValue(value, "it");
                listItem.active = value;
                h0_2 listAdapter = dialog.adapter;
                // With no adapter yet, the item flag is still updated, but d() is not called.
                if (listAdapter != null) {
                    listAdapter.d();
                }
                return;
            }
            case 1: {
                ListDialogFragment dialog = (DialogRewardAdTips)this.target;
                Boolean value = (Boolean)object;
                int state = DialogRewardAdTips.INITIAL_STATE;
                Coroutines.checkNotNullParameter(dialog, "this$0");
                ListItem listItem = (ListItem)dialog.getItems().get(0);
                Coroutines.checkNotNullExpressionValue(value, "it");
                listItem.active = value;
                h0_2 listAdapter = dialog.adapter;
                if (listAdapter != null) {
                    listAdapter.d();
                }
                return;
            }
            // The observed value must be a List of saves. It replaces the adapter's items
            // wholesale rather than being merged into them.
            default: {
                SaveGamesFragment fragment = (SaveGamesFragment)this.target;
                List t = (List)object;
                int state = SaveGamesFragment.INITIAL_STATE;
                Coroutines.checkNotNullParameter(fragment, "this$0");
                Coroutines.checkNotNullParameter(t, "t");
                SaveListAdapter saveListAdapter = fragment.adapter;
                if (saveListAdapter != null) {
                    ArrayList list = ListUtils.toArrayList((Collection)t);
                    // These two size reads have no effect on the result.
                    saveListAdapter.items.size();
                    list.size();
                    saveListAdapter.items = list;
                    saveListAdapter.d();
                }
                return;
            }
        }
    }
}
