/*
 * Holds a row binding and passes its root view to RecyclerView as the item view.
 */
package app.adventure;

import androidx.recyclerview.widget.RecyclerView;

public final class GridItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemGridBinding binding;

    public GridItemViewHolder(ItemGridBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
