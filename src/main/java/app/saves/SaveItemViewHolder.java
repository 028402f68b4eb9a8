/*
 * Keeps the inflated row's binding so that binding code reaches each row view without looking it
 * up again.
 */
package app.saves;

import androidx.recyclerview.widget.RecyclerView;

public final class SaveItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemListSaveBinding binding;

    public SaveItemViewHolder(ItemListSaveBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
