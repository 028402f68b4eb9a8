package stats;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view pool that StatisticActivity shares between its 25 statistic pages.
 */
public final class ViewPool extends RecyclerView.RecycledViewPool {
}
