package app.saves;

import androidx.recyclerview.widget.h1_2;

import adventures.FragmentAdventuresBinding;

/**
 * Holds the inflated row binding so a bound row can reach its views.
 */
public final class SaveItemViewHolder extends h1_2 {
    public final FragmentAdventuresBinding binding;

    public SaveItemViewHolder(FragmentAdventuresBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
