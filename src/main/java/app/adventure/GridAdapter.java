package app.adventure;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h0_2;
import androidx.recyclerview.widget.h1_2;

import collections.ListUtils;
import coroutines.Coroutines;
import functions.Callback;
import app.game.ui2.ActionClickListener;
import listeners.CellLongClickListener;
import time.TimeFormatter;
import adventures.DialogAction;
import adventures.FragmentAdventuresBinding;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.game.grid.IconGridGameView;
import com.google.android.gms.internal.measurement.m3_2;

import java.util.ArrayList;

public final class GridAdapter extends h0_2 {

    public final Callback host;
    public final ArrayList items;

    public GridAdapter(CellLongClickListener host) {
        this.host = host;
        this.items = new ArrayList();
    }

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final void e(h1_2 holder, int position) {
        GridItemViewHolder viewHolder = (GridItemViewHolder) holder;
        DialogAction item = (DialogAction) this.items.get(position);
        Coroutines.checkNotNullParameter(item, "gb");
        FragmentAdventuresBinding binding = viewHolder.binding;
        // Progress reads completed over total, e.g. 3 of 10 gives "(3/10)".
        StringBuilder text = new StringBuilder();
        text.append('(');
        text.append(item.completedCount);
        text.append('/');
        text.append(item.totalCount);
        text.append(')');
        ((TextView) binding.titleValues).setText(text.toString());
        text = new StringBuilder();
        // index is zero-based; 1 is added so the first level shows as 1.
        text.append(item.index + 1);
        text.append(' ');
        text.append(binding.getRoot().getContext().getString(item.difficulty.labelResId));
        ((TextView) binding.levels).setText(text.toString());
        ((IconGridGameView) binding.ivIconSave).setAlpha(item.locked ? 1.0F : 0.3F);
        ImageView ivLock = (ImageView) binding.ivLock;
        Coroutines.checkNotNullExpressionValue(ivLock, "binding.ivLock");
        // The lock icon shows only when locked is false and is removed from layout otherwise.
        ivLock.setVisibility(item.locked ^ true ? View.VISIBLE : View.GONE);
        ((TextView) binding.sizes).setText(item.bestTime != null ? TimeFormatter.formatTime(item.bestTime.intValue()) : "--:--");
        IconGridGameView iconView = (IconGridGameView) binding.ivIconSave;
        Coroutines.checkNotNullExpressionValue(iconView, "binding.ivIconSave");
        int[] values = item.values;
        // One entry per value, so the grid gets exactly values.length icons.
        ArrayList icons = new ArrayList(values.length);
        int count = values.length;

        for (int index = 0; index < count; ++index) {
            int value = values[index];
            int icon;
            // Only values ending in 1 carry an icon: 131 gives 131/10 - 10 = 3. Others give 0, and
            // negative values never qualify, since Java's remainder keeps the sign.
            if (value % 10 != 1) {
                icon = 0;
            } else {
                icon = (value / 10) - 10;
            }

            icons.add(icon);
        }

        int[] iconArray = ListUtils.toIntArray(icons);
        int defaultValue = IconGridGameView.DEFAULT;
        iconView.setValuesFromArrays(iconArray, (int[]) null);
    }

    @Override
    public final h1_2 f(RecyclerView parent, int viewType) {
        Coroutines.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so inflate returns the row itself; the RecyclerView adds it.
        View itemView = inflater.inflate(R.layout.item_grid, parent, false);
        // missingId moves forward before each lookup, so the exception names the first view not
        // found.
        int missingId = R.id.iv_icon_save;
        IconGridGameView ivIconSave = (IconGridGameView) m3_2.j(itemView, R.id.iv_icon_save);

        if (ivIconSave != null) {
            missingId = R.id.iv_lock;
            ImageView ivLock = (ImageView) m3_2.j(itemView, R.id.iv_lock);
            if (ivLock != null) {
                missingId = R.id.title;
                TextView title = (TextView) m3_2.j(itemView, R.id.title);
                if (title != null) {
                    missingId = R.id.title_values;
                    TextView titleValues = (TextView) m3_2.j(itemView, R.id.title_values);
                    if (titleValues != null) {
                        missingId = R.id.tv_best_time;
                        TextView tvBestTime = (TextView) m3_2.j(itemView, R.id.tv_best_time);
                        if (tvBestTime != null) {
                            missingId = R.id.tv_best_time_time;
                            TextView tvBestTimeTime = (TextView) m3_2.j(itemView, R.id.tv_best_time_time);
                            if (tvBestTimeTime != null) {
                                FragmentAdventuresBinding binding = new FragmentAdventuresBinding((ConstraintLayout) itemView, ivIconSave, ivLock, title, titleValues, tvBestTime, tvBestTimeTime, 5);

                                GridItemViewHolder holder = new GridItemViewHolder(binding);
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
