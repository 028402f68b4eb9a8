package app.ui.theme;

import androidx.recyclerview.widget.h1_2;

import com.miratix.stud.sudoku10.share.ChangeThemeButton;
import com.google.android.gms.internal.measurement.l3_2;

import app.dialogs.ClickHandler;
import app.functions.ItemClickCallback;
import app.util.Coroutines;

/**
 * index and item stay null until ThemeAdapter.e binds this holder, and both change on every
 * rebind.
 */
public final class ThemeViewHolder extends h1_2 {
    public final l3_2 binding;
    public final ItemClickCallback clickListener;

    public static final int initialPosition = 0;
    public Integer index;

    public ThemeItem item;

    public ThemeViewHolder(l3_2 binding, ItemClickCallback clickListener) {
        super(((ChangeThemeButton) binding.C));
        Coroutines.checkParameterNotNull(clickListener, "clickListener");
        this.binding = binding;
        this.clickListener = clickListener;
        ((ChangeThemeButton) binding.C).setOnClickListener(new ClickHandler(4, this));
    }
}
