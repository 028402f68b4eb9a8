/*
 * Holds one theme swatch button and the picker's shared click callback. The constructor attaches a
 * ClickHandler built with this holder to the button's root, so the handler has the holder, and its
 * current binding, at click time.
 */
package app.ui.theme;

import androidx.recyclerview.widget.RecyclerView;

import com.miratix.stud.sudoku10.share.ChangeThemeButton;
import app.databinding.ThemeItemViewBinding;

import app.dialogs.ClickHandler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * index and item stay null until ThemeAdapter.onBindViewHolder binds this holder, and both change on every
 * rebind.
 */
public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public final ThemeItemViewBinding binding;
    /**
     * ThemeAdapter passes the same callback object to every holder.
     */
    public final Function2 clickListener;

    public Integer index;

    public ThemeItem item;

    public ThemeViewHolder(ThemeItemViewBinding binding, Function2 clickListener) {
        super(binding.root);
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.binding = binding;
        this.clickListener = clickListener;
        binding.root.setOnClickListener(new ClickHandler(4, this));
    }
}
