/*
 * Holds the two text views of a statistics row.
 */
package statistics.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miratix.stud.sudoku10.R;

/** Row of R.layout.item_statistic: a figure's title and value (view type 2). */
public final class StatisticViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView value;

    public StatisticViewHolder(View view) {
        super(view);
        // Both views are looked up once when the row is created, so binding a recycled row sets
        // text without searching the layout again.
        this.title = view.findViewById(R.id.tv_statistic_title);
        this.value = view.findViewById(R.id.tv_statistic_value);
    }
}
