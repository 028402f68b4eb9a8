package app.ui.theme;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h0_2;
import androidx.recyclerview.widget.h1_2;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.ChangeThemeButton;
import com.google.android.gms.internal.measurement.l3_2;

import app.util.Coroutines;

public final class ThemeAdapter extends h0_2 {
    public final ThemeChangeView themeView;

    public ThemeAdapter(ThemeChangeView themeView) {
        super();
        this.themeView = themeView;
    }

    @Override
    public final int a() {
       // Reads the view's list directly, so the count follows any change to it.
       return themeView.getItems().size();
    }

    @Override
    public final void e(h1_2 holder, int position) {
        // f always creates a ThemeViewHolder, so the cast holds.
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        Object element = themeView.getItems().get(position);
        Coroutines.checkValueNotNull(element, "items[position]");
        ThemeItem item = (ThemeItem) element;
        viewHolder.item = item;
        viewHolder.index = position;
        l3_2 binding = viewHolder.binding;
        ColorSwatchDrawable drawableIcon = ((ChangeThemeButton) binding.D).getDrawableIcon();
        // Selected items get the same fill value ThemeChangeView uses for its leading entry, and
        // all others get a dark fill.
        drawableIcon.fillColor = item.selected ? -1118482 : -15658735;
        drawableIcon.dotColor = item.color;
        drawableIcon.invalidateSelf();
        ((ChangeThemeButton) binding.D).setActive(item.active);
    }

    @Override
    public final h1_2 f(RecyclerView parent, int viewType) {
        Coroutines.checkParameterNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item_view, parent, false);
        if (view != null) {
            ChangeThemeButton button = (ChangeThemeButton) view;
            final l3_2 viewHolder = new l3_2(button, 16, button);
            return new ThemeViewHolder(viewHolder, themeView.getClickItemListener());
        } else {
            throw new NullPointerException("rootView");
        }
    }
}
