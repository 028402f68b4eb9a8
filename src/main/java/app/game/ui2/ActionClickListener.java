/*
 * Routes a click to one of five handlers chosen by type, each reading primary and secondary as a
 * fixed pair of objects: a win dialog with its game builder, a grid holder with its adapter, a
 * menu-row holder with its list dialog, a clear-data dialog with its view, or a game-list adapter
 * with its holder. Four branches turn the click into either an ActionMessage sent to
 * MainActivity's event method or a call to an adapter's stored callback. The clear-data branch
 * launches coroutine transactions instead. The two fields must hold the types the chosen branch
 * casts to, or the click throws ClassCastException.
 */
package app.game.ui2;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.miratix.stud.sudoku10.model.adventure_game.GameBuilderDb;
import app.adventure.GridAdapter;
import app.adventure.GridItemViewHolder;
import app.games.GameListAdapter;
import app.games.AppViewHolder;
import app.savegame.ClearAdventuresTransaction;
import app.savegame.ClearSavesTransaction;
import app.savegame.GameProgressRepository;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogWinGame;
import com.miratix.stud.sudoku10.share.App;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import settings.ClearDataDialog;
import ui.dialog.ActionCallback;
import ui.dialog.ActionMessage;
import ui.dialog.ListDialogFragment;
import ui.dialog.ListItem;
import ui.dialog.MenuItemHolder;

public final class ActionClickListener implements View.OnClickListener {

    public final Object primary;
    /**
     * Selects the branch in onClick. Values 1, 2, 3 and 5 each have their own case, and every
     * other value, including 4, takes the default game-list branch.
     */
    public final int type;
    public final Object secondary;

    public ActionClickListener(Object primary, int type, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 1: {
                DialogWinGame dialog = (DialogWinGame) primary;
                GameBuilderDb gb = (GameBuilderDb) secondary;

                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(gb, "$gb");

                FragmentActivity ctx = dialog.getActivity();

                MainActivity val;

                // The message is sent only when the dialog is attached to a MainActivity. A
                // detached dialog or a different host makes the click do nothing.
                if (ctx instanceof MainActivity) val = (MainActivity) ctx;
                else val = null;
                if (val != null) val.event(new ActionMessage(22, gb));

            } break;
            case 2: {
                GridItemViewHolder h = (GridItemViewHolder) primary;
                GridAdapter adapter = (GridAdapter) secondary;

                Intrinsics.checkNotNullParameter(h, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");

                // -1: the holder has no adapter position
                if (h.getAdapterPosition() != -1) {
                    Object data = adapter.items.get(h.getAdapterPosition());
                    adapter.host.invoke(data);
                }

            } break;
            case 3: {
                MenuItemHolder h = (MenuItemHolder) primary;
                ListDialogFragment fragment = (ListDialogFragment) secondary;

                Intrinsics.checkNotNullParameter(h, "$h");
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                int adapterPosition = h.getAdapterPosition();
                // Holders without a position and rows whose enabled flag is false are ignored, so
                // the dialog stays open and no message is sent.
                if (adapterPosition != -1 &&
                        ((ListItem)fragment.getItems().get(adapterPosition)).enabled) {
                    // Dismissal comes before the message, so the row's actionId and payload reach
                    // the callback while the dialog is already closing.
                    fragment.dismiss();

                    ActionCallback cb = fragment.getCallbackAction();
                    // getCallbackAction must return a MainActivity for the cast on the next line
                    // to succeed.
                    ActionMessage message = new ActionMessage(((ListItem)fragment.getItems().get(adapterPosition)).actionId, ((ListItem)fragment.getItems().get(adapterPosition)).payload);
                    ((MainActivity) cb).event(message);
                }
            } break;
            case 5: {
                ClearDataDialog fragment = (ClearDataDialog) primary;
                View dialogView = (View) secondary;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                boolean isChecked = ((CheckBox)dialogView.findViewById(R.id.cb_delete_saves)).isChecked();
                boolean isChecked2 = ((CheckBox)dialogView.findViewById(R.id.cb_delete_statistic)).isChecked();


                // Each ticked box maps to one transaction: saves to ClearSavesTransaction and
                // statistics to ClearAdventuresTransaction. With both ticked both are launched.
                // With neither ticked nothing is launched, but the dialog still closes.
                if (isChecked && isChecked2) {
                    GameProgressRepository repository = App.Companion.getAppService();
                    // The repository serves as the coroutine scope, and launch returns at once, so
                    // the clearing runs on after the dismiss below without being awaited.
                    BuildersKt.launch(repository, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearSavesTransaction(repository, null));
                    BuildersKt.launch(repository, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearAdventuresTransaction(repository, null));
                } else if (isChecked && !isChecked2) {
                    GameProgressRepository repository = App.Companion.getAppService();
                    BuildersKt.launch(repository, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearSavesTransaction(repository, null));
                } else if (!isChecked && isChecked2) {
                    GameProgressRepository repository = App.Companion.getAppService();
                    BuildersKt.launch(repository, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearAdventuresTransaction(repository, null));
                }
                fragment.dismiss();
            } break;
            default:
                GameListAdapter adapter = (GameListAdapter) primary;
                AppViewHolder h = (AppViewHolder) secondary;

                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(h, "$viewHolder");

                // The guard matches the grid branch: the game at the holder's position goes to
                // owner, and a holder without a position is ignored.
                if (h.getAdapterPosition() != -1) {
                    Object data = adapter.games.get(h.getAdapterPosition());
                    adapter.owner.invoke(data);
                }
        }
    }
}
