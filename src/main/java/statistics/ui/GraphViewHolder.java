/*
 * Holds the graph view of a statistics row.
 */
package statistics.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.features.statistic.StatisticGraph;

/** Row of R.layout.item_statistic_graph: the per-day graph (view type 1). */
public final class GraphViewHolder extends RecyclerView.ViewHolder {
    public final StatisticGraph graph;

    public GraphViewHolder(View view) {
        super(view);
        // The row's root may itself be the graph or a layout with a graph inside it under id
        // graph. Either way, the lookup happens only once, here.
        this.graph = view instanceof StatisticGraph ? (StatisticGraph) view : view.findViewById(R.id.graph);
    }
}
