package app.adventure;

import androidx.recyclerview.widget.h1_2;

import adventures.FragmentAdventuresBinding;

/**
 * Keeps the row's binding so its views are set without repeated lookups.
 */
public final class GridItemViewHolder extends h1_2 {
    public final FragmentAdventuresBinding binding;

    public GridItemViewHolder(FragmentAdventuresBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
