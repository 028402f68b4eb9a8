/*
 * Builds the new-game dialog: a header of six board-size buttons above list rows for the four
 * difficulty levels. getHeaderView inflates the header, records which view stands for which
 * BoardSize in sizeButtons, gives every button one shared click handler and marks the button of
 * the cached board size as activated. onViewCreated then follows the cached board size as LiveData
 * and passes each change to a callback built around this fragment.
 */
package app.adventure;

import android.os.Bundle;
import android.view.View;

import app.game.BoardSize;
import app.game.Difficulty;

import app.dialogs.ClickHandler;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.App;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Map;

import callbacks.LiveDataCallback;

import observers.ObserverAdapter;

import ui.dialog.ListDialogFragment;
import ui.dialog.ListItem;

import kotlin.collections.CollectionsKt;

public final class BoardSizeFragment extends ListDialogFragment {

    /**
     * Filled only by getHeaderView, so it stays null until the header has been built; keys are the
     * header's buttons and values their sizes, kept in the insertion order 4, 6, 9, 16, 8, 10.
     */
    public Map<View, BoardSize> sizeButtons;

    @Override
    public final View getHeaderView() {
        final View headerView = getLayoutInflater().inflate(R.layout.view_size_game_change, null, false);
        sizeButtons = MapsKt.mapOf(
                new Pair<>(headerView.findViewById(R.id.bt4x4), BoardSize.SIZE4),
                new Pair<>(headerView.findViewById(R.id.bt6x6), BoardSize.SIZE6),
                new Pair<>(headerView.findViewById(R.id.bt9x9), BoardSize.SIZE9),
                new Pair<>(headerView.findViewById(R.id.bt16x16), BoardSize.SIZE16),
                new Pair<>(headerView.findViewById(R.id.bt8x8), BoardSize.SIZE8),
                new Pair<>(headerView.findViewById(R.id.bt10x10), BoardSize.SIZE10)
        );

        // A single listener object serves all six buttons and is given this fragment, not a size,
        // so nothing per button is passed to it here.
        View.OnClickListener clickListener = new ClickHandler(2, this);

        for (Map.Entry<View, BoardSize> item : sizeButtons.entrySet()) {
            item.getKey().setOnClickListener(clickListener);
        }

        // Only the button whose size is the same instance as the cached size ends up activated and
        // all others are cleared; if the cached size matches none of the six, no button stays
        // activated.
        var sizeActivated = App.Companion.getAppService().getCache().getBoardSize();
        if (sizeButtons != null) {
            for (Map.Entry<View, BoardSize> item : sizeButtons.entrySet()) {
                item.getKey().setActivated(item.getValue() == sizeActivated);
            }
        }
        return headerView;
    }

    @Override
    public final int getItemLayoutRes() {
        return R.layout.item_list_base;
    }

    @Override
    public final ArrayList<ListItem> createItems() {
        // All four rows share the same integer third argument and differ only in text, icon and
        // the Difficulty they carry, listed easiest first.
        return CollectionsKt.arrayListOf(new ListItem[]{
                new ListItem(R.string.t_name_level_easy, R.drawable.ic_easy_level, 1, Difficulty.EASY),
                new ListItem(R.string.t_name_level_normal, R.drawable.ic_normal_level, 1, Difficulty.NORMAL),
                new ListItem(R.string.t_name_level_hard, R.drawable.ic_hard_level, 1, Difficulty.HARD),
                new ListItem(R.string.t_name_level_expert, R.drawable.ic_expert_level, 1, Difficulty.EXPERT)
        });
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Observing with the view lifecycle owner ties the subscription to this dialog's view, so
        // updates stop once the view is destroyed and start again for a newly created view.
        App.Companion.getAppService().getCache().boardSize.observe(getViewLifecycleOwner(), new ObserverAdapter(6, new LiveDataCallback(9, this)));
    }
}
