/*
 * Binds ThemeChangeView's item list to swatch buttons, one button per entry. Each bind copies the
 * entry's colours onto the button's ColorSwatchDrawable and marks the current entry active. Clicks
 * pass through the holder to the click listener that ThemeChangeView supplies.
 */
package app.ui.theme;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.ChangeThemeButton;
import app.databinding.ThemeItemViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeAdapter extends RecyclerView.Adapter {
    public final ThemeChangeView themeView;

    public ThemeAdapter(ThemeChangeView themeView) {
        super();
        this.themeView = themeView;
    }

    @Override
    public final int getItemCount() {
       // Reads the view's live list on every call, so the count follows changes to the list once
       // the adapter is notified of them.
       return themeView.getItems().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always creates a ThemeViewHolder, so the cast holds.
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        Object element = themeView.getItems().get(position);
        Intrinsics.checkNotNullExpressionValue(element, "items[position]");
        ThemeItem item = (ThemeItem) element;
        // The holder keeps the bound item and position for use at click time.
        viewHolder.item = item;
        viewHolder.index = position;
        ThemeItemViewBinding binding = viewHolder.binding;
        ColorSwatchDrawable drawableIcon = binding.themeButton.getDrawableIcon();
        // Light variants get the same fill value ThemeChangeView uses for its leading entry, and
        // dark variants get a dark fill.
        drawableIcon.fillColor = item.light ? -1118482 : -15658735;
        drawableIcon.dotColor = item.color;
        // Makes a recycled button redraw with the new colours.
        drawableIcon.invalidateSelf();
        binding.themeButton.setActive(item.current);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item_view, parent, false);
        if (view != null) {
            // The root of the layout must be a ChangeThemeButton; any other root type fails this
            // cast.
            ChangeThemeButton button = (ChangeThemeButton) view;
            final ThemeItemViewBinding binding = new ThemeItemViewBinding(button);
            return new ThemeViewHolder(binding, themeView.getClickItemListener());
        } else {
            throw new NullPointerException("rootView");
        }
    }
}
