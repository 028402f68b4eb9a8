/*
 * Shows SaveGameEntity rows in a RecyclerView and reports row and delete clicks to a two-argument
 * callback. onCreateViewHolder inflates the row layout, checks that each needed view exists, wraps
 * them in a binding and wires two SaveItemClickListener instances. onBindViewHolder then fills
 * that binding from the save at the given position. The public items list is shared state: binding
 * reads it by position, and the click listeners index into the same list when a click happens.
 */
package app.saves;

import app.savegame.SaveGameEntity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.game.grid.IconGridGameView;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SaveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Receives the clicked SaveGameEntity and a Boolean that is true for a delete click and false
     * for a row click.
     */
    public final Function2 listener;

    /**
     * Every entry must be a SaveGameEntity, since onBindViewHolder casts each one; the list starts
     * empty, so no rows show until it is filled.
     */
    public List items = new ArrayList();


    public SaveListAdapter(Function2 listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_list_save, parent, false);

        // Look up the row's views; the first one missing is reported by id.
        int missingId = R.id.bt_delete;
        AppCompatImageButton deleteButton = (AppCompatImageButton) view.findViewById(R.id.bt_delete);
        if (deleteButton != null) {
            IconGridGameView iconView = (IconGridGameView) view.findViewById(R.id.iv_icon_save);
            if (iconView != null) {
                AppCompatTextView levelView = (AppCompatTextView) view.findViewById(R.id.tv_level_save);
                if (levelView != null) {
                    AppCompatTextView nameView = (AppCompatTextView) view.findViewById(R.id.tv_name_save);
                    if (nameView != null) {
                        AppCompatTextView sizeView = (AppCompatTextView) view.findViewById(R.id.tv_size_save);
                        if (sizeView != null) {
                            AppCompatTextView timeView = (AppCompatTextView) view.findViewById(R.id.tv_time_save);
                            if (timeView != null) {
                                // The cast assumes the root of item_list_save is a
                                // ConstraintLayout.
                                ConstraintLayout root = (ConstraintLayout) view;
                                ItemListSaveBinding binding = new ItemListSaveBinding(
                                    root, deleteButton, iconView, levelView, nameView, sizeView, timeView);
                                final SaveItemViewHolder holder = new SaveItemViewHolder(binding);
                                // A click anywhere on the row uses the adapter-first constructor,
                                // mode 0, and reports false.
                                view.setOnClickListener(new SaveItemClickListener(this, holder));
                                ImageButton imageButton = view.findViewById(R.id.bt_delete);
                                // The delete button gets the holder-first constructor, mode 1, so
                                // a tap on it reports true instead of the row's false.
                                imageButton.setOnClickListener(new SaveItemClickListener(holder, this));

                                return holder;
                            }
                            missingId = R.id.tv_time_save;
                        } else {
                            missingId = R.id.tv_size_save;
                        }
                    } else {
                        missingId = R.id.tv_name_save;
                    }
                } else {
                    missingId = R.id.tv_level_save;
                }
            } else {
                missingId = R.id.iv_icon_save;
            }
        }
        // missingId starts as bt_delete because a missing delete button is the one branch that
        // assigns nothing, and getResourceName gives the full package:type/name so the message
        // names the view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns SaveItemViewHolder.
        SaveItemViewHolder saveHolder = (SaveItemViewHolder) holder;
        SaveGameEntity saveGameDb = (SaveGameEntity) items.get(position);
        // Fills the row: the name, the level label, the size as "N x N" (sizes 9 gives "9 x 9"),
        // the time read as epoch milliseconds and formatted "dd MM - HH:mm" in the default zone
        // with no year, and the icon drawn from toGameState().
        ItemListSaveBinding binding = saveHolder.binding;
        ((AppCompatTextView) binding.nameView).setText(saveGameDb.name);
        ((AppCompatTextView) binding.levelView).setText(saveGameDb.level.label);
        ((AppCompatTextView) binding.sizeView).setText(saveGameDb.sizes + " x " + saveGameDb.sizes);
        ((AppCompatTextView) binding.timeView)
            .setText(new SimpleDateFormat("dd MM - HH:mm").format(new Date(saveGameDb.time)));
        ((IconGridGameView) binding.iconView).setData(saveGameDb.toGameState());
    }
}
