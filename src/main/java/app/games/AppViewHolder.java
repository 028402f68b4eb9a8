package app.games;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h1_2;

import bindings.ItemAppBinding;

import com.miratix.stud.sudoku10.R;
import com.google.android.gms.internal.measurement.m3_2;

import functions.ValueProvider;

import outline.ClipOutlineProvider;

import runtime.Checks;

/**
 * Row holder. Icon size, text size and color are read once in the constructor. The radius provider
 * is kept and reaches the outline provider, which receives this holder.
 */
public final class AppViewHolder extends h1_2 {
    public final ValueProvider radius;
    public final ItemAppBinding binding;

    public AppViewHolder(
        final RecyclerView recyclerView,
        final ValueProvider radiusPercent,
        final ValueProvider textSize,
        final ValueProvider textColor,
        final ValueProvider iconSize
    ) {
        this(bind(recyclerView, radiusPercent, textSize, textColor, iconSize),
            radiusPercent, textSize, textColor, iconSize);
    }

    private AppViewHolder(
        final ItemAppBinding binding,
        final ValueProvider radiusPercent,
        final ValueProvider textSize,
        final ValueProvider textColor,
        final ValueProvider iconSize
    ) {
        super(binding.root);
        radius = radiusPercent;
        this.binding = binding;
        ImageView iconView = binding.iconView;
        TextView nameView = binding.nameView;
        // Height and width come from the same provider, so the icon is square. The value is
        // truncated to int and used as pixels.
        iconView.getLayoutParams().height =
            ((Number) iconSize.get()).intValue();
        iconView.getLayoutParams().width =
            ((Number) iconSize.get()).intValue();
        nameView.setTextColor(((Number) textColor.get()).intValue());
        // The one-argument setTextSize takes scaled pixels (sp).
        nameView.setTextSize(((Number) textSize.get()).floatValue());
        // Clipping makes the icon's drawn shape follow the outline that ClipOutlineProvider
        // supplies.
        iconView.setClipToOutline(true);
        iconView.setOutlineProvider(new ClipOutlineProvider(1, this));
    }

    // Inflates the item layout, checks that its views exist and that no argument is null.
    private static ItemAppBinding bind(
        final RecyclerView recyclerView,
        final ValueProvider radiusPercent,
        final ValueProvider textSize,
        final ValueProvider textColor,
        final ValueProvider iconSize
    ) {
        View view =
            LayoutInflater.from(recyclerView.getContext()).inflate(
                R.layout.item_app, recyclerView, false
            );
        // ivIcon holds the id currently being looked up, so the exception below names whichever
        // view is missing.
        int ivIcon = R.id.ivIcon;
        ImageView iconView = (ImageView) m3_2.j(view, R.id.ivIcon);
        if (iconView != null) {
            ivIcon = R.id.tvName;
            TextView nameView = (TextView) m3_2.j(view, R.id.tvName);
            if (nameView != null) {
                ItemAppBinding binding =
                    new ItemAppBinding((LinearLayout) view, iconView, nameView, 1);
                // These checks run only after inflation succeeds, so a missing view is reported
                // before a null provider. A null recyclerView already fails at getContext.
                Checks.checkParameter(recyclerView, "parent");
                Checks.checkParameter(radiusPercent, "radiusPercent");
                Checks.checkParameter(textSize, "textSize");
                Checks.checkParameter(textColor, "textColor");
                Checks.checkParameter(iconSize, "iconSize");
                return binding;
            }
        }
        String resourceName = view.getResources().getResourceName(ivIcon);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
