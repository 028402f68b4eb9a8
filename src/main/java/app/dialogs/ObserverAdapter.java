/*
 * Observes LiveData values and pushes each one into a screen chosen by kind. For kinds 0 and 1, a
 * Boolean enables or disables the first entry of a list dialog; for any other kind, a list
 * replaces the rows of the saved-games adapter. Each branch casts target to its own screen type,
 * so the kind and target passed to the constructor must agree.
 */
package app.dialogs;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.saves.SaveGamesFragment;
import app.saves.SaveListAdapter;

import com.miratix.stud.sudoku10.features.game.dialogs.DialogLoseGame;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogRewardAdTips;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ui.dialog.BaseDialogFragment;
import ui.dialog.ListDialogFragment;
import ui.dialog.ListItem;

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
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Requires the dialog's item list to have at least one entry, since only the first
                // item follows the value; a null value is rejected by the check below before it is
                // stored.
                ListItem listItem = (ListItem)dialog.getItems().get(0);
                Intrinsics.checkNotNullExpressionValue(value, "it");
                listItem.enabled = value;
                RecyclerView.Adapter listAdapter = dialog.adapter;
                // With no adapter yet, the item flag is still updated, but nothing is notified.
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 1: {
                ListDialogFragment dialog = (DialogRewardAdTips)this.target;
                Boolean value = (Boolean)object;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ListItem listItem = (ListItem)dialog.getItems().get(0);
                Intrinsics.checkNotNullExpressionValue(value, "it");
                listItem.enabled = value;
                RecyclerView.Adapter listAdapter = dialog.adapter;
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                SaveGamesFragment fragment = (SaveGamesFragment)this.target;
                List t = (List)object;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(t, "t");
                SaveListAdapter saveListAdapter = fragment.adapter;
                if (saveListAdapter != null) {
                    // The adapter gets a new ArrayList copied from the observed list, so it does
                    // not share that list object; with no adapter yet, the update is dropped and
                    // not kept for later.
                    ArrayList list = new ArrayList((Collection)t);
                    saveListAdapter.items.size();
                    list.size();
                    saveListAdapter.items = list;
                    // Redraws every row, since the whole list was swapped.
                    saveListAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}
