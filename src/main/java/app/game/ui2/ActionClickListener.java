package app.game.ui2;

import android.view.View;
import android.widget.CheckBox;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import adventures.DialogAction;
import app.adventure.GridAdapter;
import app.adventure.GridItemViewHolder;
import app.games.AppListAdapter;
import app.games.AppViewHolder;
import app.savegame.ClearAdventuresTransaction;
import app.savegame.ClearSavesTransaction;
import app.savegame.GameProgressRepository;
import app.view.CellView;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.game.GameFragment;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.features.game.dialogs.DialogWinGame;
import com.miratix.stud.sudoku10.features.game.grid.GridGameView;
import com.miratix.stud.sudoku10.share.ActionButtonWithBadge;
import com.miratix.stud.sudoku10.share.App;
import com.google.android.gms.internal.ads.fu;
import com.google.android.material.snackbar.SnackbarContentLayout;

import databinding.FragmentGameBinding;
import functions.CellLongClickListener;
import game2.GameListener;
import game2.GameViewModel;
import messagebar.MessageBar;
import messagebar.MessageBarCallback;
import messagebar.MessageBarManager;
import messagebar.TransientMessageBar;
import model.Cell;
import runtime.Coroutines;
import settings.ClearDataDialog;
import ui.dialog.ActionCallback;
import ui.dialog.ActionEvent;
import ui.dialog.ListDialogFragment;
import ui.dialog.ListItem;
import ui.dialog.ListItemHolder;

/**
 * A single click listener for several unrelated screens. type decides how primary and secondary
 * are cast, so a mismatched pair throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final Object primary;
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
            case 0: {
                ActionButtonWithBadge ab = (ActionButtonWithBadge) primary;
                GameFragment gf = (GameFragment) secondary;

                int val_ = GameFragment.NONE;
                Coroutines.checkNotNullParameter(ab, "$ab");
                Coroutines.checkNotNullParameter(gf, "this$0");

                // When the check button is enabled the board is checked; otherwise the click only
                // shows a hint explaining the check.
                if (ab.getEnable2()) {

                    GameViewModel gmv = gf.getGameViewModel();


                    gmv.holder.update(0);

                    // mark every filled cell whose value differs from the solution
                    for (Cell c : gmv.getTracks()) {
                        Integer num = c.enteredValue;
                        if (num != null && num != c.correctValue) {
                            // The error listener is told only when a cell first becomes an error,
                            // so repeated checks do not re-notify. correct and the state are still
                            // reset on every check.
                            if (c.hasError != true) {
                                c.hasError = true;
                                c.errorListener.invoke(Boolean.FALSE);
                            }
                            c.correct = Boolean.FALSE;
                            c.setState(0);
                        }
                    }

                    Cell[] p = gmv.getTracks();

                    var val = 0;

                    // This counts every cell flagged now, including ones flagged by earlier
                    // checks, because nothing here clears hasError. For example, 2 flagged earlier
                    // plus 1 new gives onErrorsFound(3).
                    for (Cell c : p) {
                        if (c.hasError) val++;
                    }

                    GameListener gl = gmv.listener;
                    if (val > 0) gl.onErrorsFound(val);
                    else gl.onNoErrors();

                } else {
                    TransientMessageBar currentSnackbar = gf.snackbar;
                    boolean bool;
                    // A new hint is shown only when the previous one is neither showing nor
                    // queued. The manager's state is read under its lock.
                    if (currentSnackbar != null) {
                        MessageBarManager manager = MessageBarManager.getInstance();
                        MessageBarCallback callback = currentSnackbar.managerCallback;
                        synchronized (manager.lock) {
                            bool = manager.isCurrentOrNext(callback);
                        }
                    } else bool = false;

                    if (!bool) {
                        MessageBar snackbar = null;
                        FragmentGameBinding binding = gf.binding;
                        if (binding != null) {
                            CoordinatorLayout root = binding.root;
                            if (root != null) {
                                GameFragment f = gf;

                                // The longer description is allowed up to four lines.
                                snackbar = MessageBar.make(root.getContext(), root, f.I(R.string.msg_check_desc), 0);

                                ((SnackbarContentLayout)snackbar.view.getChildAt(0)).getMessageView().setMaxLines(4);
                            }
                        }
                        // A null here lets the next click try again.
                        gf.snackbar = snackbar;
                        if (snackbar != null) {
                            snackbar.show();
                        }
                        return;
                    }
                }
            } break;
            case 1: {
                DialogWinGame dict = (DialogWinGame) primary;
                DialogAction gb = (DialogAction) secondary;

                Coroutines.checkNotNullParameter(dict, "this$0");
                Coroutines.checkNotNullParameter(gb, "$gb");

                FragmentActivity ctx = dict.s();

                MainActivity val;

                // The event is sent only when the dialog's activity is a MainActivity.
                if (ctx instanceof MainActivity) val = (MainActivity) ctx;
                else val = null;
                if (val != null) val.handleGameEvent(new ActionEvent(22, gb));

            } break;
            case 2: {
                GridItemViewHolder h = (GridItemViewHolder) primary;
                GridAdapter adapter = (GridAdapter) secondary;

                Coroutines.checkNotNullParameter(h, "$holder");
                Coroutines.checkNotNullParameter(adapter, "this$0");

                // -1: the holder has no adapter position
                if (h.c() != -1) {
                    // The holder's position indexes adapter.items, and that item goes to the host.
                    Object data = adapter.items.get(h.c());
                    adapter.host.invoke(data);
                }

            } break;
            case 3: {
                ListItemHolder h = (ListItemHolder) primary;
                ListDialogFragment fragment = (ListDialogFragment) secondary;

                Coroutines.checkNotNullParameter(h, "$h");
                Coroutines.checkNotNullParameter(fragment, "this$0");

                int adapterPosition = h.c();
                // A missing position or a disabled item ignores the click.
                if (adapterPosition != -1 &&
                        ((ListItem)fragment.getItems().get(adapterPosition)).enabled) {
                    fragment.s0(false, false);

                    ActionCallback cb = fragment.getActionCallback();
                    // The event carries the item's own action id and payload.
                    ActionEvent gb = new ActionEvent(((ListItem)fragment.getItems().get(adapterPosition)).actionId, ((ListItem)fragment.getItems().get(adapterPosition)).payload);
                    ((MainActivity) cb).handleGameEvent(gb);
                }
            } break;
            case 4: {
                GridGameView this_ = (GridGameView) primary;
                CellView cv = (CellView) secondary;

                int val = GridGameView.DEFAULT;
                Coroutines.checkNotNullParameter(this_, "this$0");
                Coroutines.checkNotNullParameter(cv, "$this_apply");

                CellLongClickListener cl = this_.clickCellListener;
                if (cl != null) cl.invoke(cv.getId());

            } break;
            case 5: {
                ClearDataDialog fragment = (ClearDataDialog) primary;
                View view1 = (View) secondary;

                var i2 = ClearDataDialog.NONE;
                Coroutines.checkNotNullParameter(fragment, "this$0");

                boolean isChecked = ((CheckBox)view1.findViewById(R.id_2.cb_delete_saves)).isChecked();
                boolean isChecked2 = ((CheckBox)view1.findViewById(R.id_2.cb_delete_statistic)).isChecked();


                // With both boxes ticked, the two clears are launched separately and are not
                // ordered against each other. With neither ticked, nothing is launched, but the
                // following call still runs.
                if (isChecked && isChecked2) {
                    fu companion = App.Companion;
                    GameProgressRepository repository = fu.F();
                    Coroutines.launch(repository, null, 0, new ClearSavesTransaction(repository, null), 3);
                    Coroutines.launch(repository, null, 0, new ClearAdventuresTransaction(repository, null), 3);
                } else if (isChecked && !isChecked2) {
                    fu companion = App.Companion;
                    GameProgressRepository repository2 = fu.F();
                    Coroutines.launch(repository2, null, 0, new ClearSavesTransaction(repository2, null), 3);
                } else if (!isChecked && isChecked2) {
                    fu companion = App.Companion;
                    GameProgressRepository repository3 = fu.F();
                    Coroutines.launch(repository3, null, 0, new ClearAdventuresTransaction(repository3, null), 3);
                }
                fragment.s0(false, false);
            } break;
            case 6: {
                TransientMessageBar j2 = (MessageBar) primary;
                View.OnClickListener l = (View.OnClickListener) secondary;

                var i2 = MessageBar.STYLE_ATTRS;
                j2.getClass();
                // The user's action runs before the bar is dismissed, so it still sees the bar
                // present.
                l.onClick(view);
                j2.dispatchDismiss(1);

            } break;
            default:
                AppListAdapter adapter2 = (AppListAdapter) primary;
                AppViewHolder h = (AppViewHolder) secondary;

                Coroutines.checkNotNullParameter(adapter2, "this$0");
                Coroutines.checkNotNullParameter(h, "$viewHolder");

                Object data = adapter2.games.get(h.c());
                adapter2.owner.invoke(data);
        }
    }
}
