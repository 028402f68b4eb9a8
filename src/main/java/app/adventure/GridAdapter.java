/*
 * Backs the adventure level grid, where each row shows one GameBuilderDb entry from items. A row
 * shows the entry's progress count, numbered title, lock state, best time and a small picture of
 * its board. onCreateViewHolder inflates the row, checks every required view and attaches one
 * click listener per holder. onBindViewHolder then fills those views for the item at the given
 * position. No method here notifies the adapter, so code that changes items must call a notify
 * method itself.
 */
package app.adventure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.game.ui2.ActionClickListener;
import app.text.TimeFormatter;
import com.miratix.stud.sudoku10.model.adventure_game.GameBuilderDb;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.game.grid.IconGridGameView;

import java.util.ArrayList;

public final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Function1 host;
    /**
     * Holds GameBuilderDb entries. The raw list is cast per position in onBindViewHolder, so any
     * other object stored here fails there with a ClassCastException.
     */
    public final ArrayList items;

    public GridAdapter(Function1 host) {
        this.host = host;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridItemViewHolder viewHolder = (GridItemViewHolder) holder;
        GameBuilderDb item = (GameBuilderDb) this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "gb");
        ItemGridBinding binding = viewHolder.binding;
        // Builds the progress label: for example, countVal 3 and all 10 give "(3/10)".
        StringBuilder text = new StringBuilder();
        text.append('(');
        text.append(item.countVal);
        text.append('/');
        text.append(item.all);
        text.append(')');
        binding.titleValues.setText(text.toString());
        text = new StringBuilder();
        // order is zero-based, so the item with order 0 is titled starting with 1, followed by its
        // level's localized label.
        text.append(item.order + 1);
        text.append(' ');
        text.append(binding.getRoot().getContext().getString(item.level.label));
        binding.title.setText(text.toString());
        // Locked levels fade the board preview to 30 percent opacity.
        binding.ivIconSave.setAlpha(item.isUnlocked ? 1.0F : 0.3F);
        ImageView ivLock = binding.ivLock;
        Intrinsics.checkNotNullExpressionValue(ivLock, "binding.ivLock");
        // The lock icon shows only while the level is locked and is removed from layout otherwise.
        ivLock.setVisibility(!item.isUnlocked ? View.VISIBLE : View.GONE);
        // A null bestTimeSec means no recorded time, so the placeholder is shown instead of a
        // formatted time.
        binding.tvBestTimeTime.setText(item.bestTimeSec != null ? TimeFormatter.format(item.bestTimeSec.intValue()) : "--:--");
        IconGridGameView iconView = binding.ivIconSave;
        Intrinsics.checkNotNullExpressionValue(iconView, "binding.ivIconSave");
        int[] values = item.values;
        ArrayList icons = new ArrayList(values.length);
        int count = values.length;

        for (int index = 0; index < count; ++index) {
            int value = values[index];
            int icon;
            // Only values whose last digit is 1 yield an icon: 151 gives 151 / 10 - 10 = 5, while
            // 152 or 7 give 0. Java's remainder keeps the sign, so every negative value also gives
            // 0.
            if (value % 10 != 1) {
                icon = 0;
            } else {
                icon = (value / 10) - 10;
            }

            icons.add(icon);
        }

        // The icons go to the view as a plain int array, with null as the second array.
        int[] iconArray = CollectionsKt.toIntArray(icons);
        iconView.setValuesFromArrays(iconArray, null);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_grid, parent, false);
        // Same pattern as the fragment: missingId is set before each lookup, so the exception
        // names the first absent view.
        int missingId = R.id.iv_icon_save;
        IconGridGameView ivIconSave = (IconGridGameView) itemView.findViewById(R.id.iv_icon_save);

        if (ivIconSave != null) {
            missingId = R.id.iv_lock;
            ImageView ivLock = (ImageView) itemView.findViewById(R.id.iv_lock);
            if (ivLock != null) {
                missingId = R.id.title;
                TextView title = (TextView) itemView.findViewById(R.id.title);
                if (title != null) {
                    missingId = R.id.title_values;
                    TextView titleValues = (TextView) itemView.findViewById(R.id.title_values);
                    if (titleValues != null) {
                        missingId = R.id.tv_best_time;
                        TextView tvBestTime = (TextView) itemView.findViewById(R.id.tv_best_time);
                        if (tvBestTime != null) {
                            missingId = R.id.tv_best_time_time;
                            TextView tvBestTimeTime = (TextView) itemView.findViewById(R.id.tv_best_time_time);
                            if (tvBestTimeTime != null) {
                                ItemGridBinding binding = new ItemGridBinding((ConstraintLayout) itemView, ivIconSave, ivLock, title, titleValues, tvBestTime, tvBestTimeTime);

                                GridItemViewHolder holder = new GridItemViewHolder(binding);
                                // Attached once per holder rather than per bind, so a recycled
                                // holder keeps a single listener. The listener receives the holder
                                // and this adapter.
                                binding.getRoot().setOnClickListener(new ActionClickListener(holder, 2, this));
                                return holder;
                            }
                        }
                    }
                }
            }
        }

        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
