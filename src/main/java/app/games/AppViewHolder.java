/*
 * Builds a list-row holder whose view is inflated from the item layout and styled from four value
 * providers. The public constructor first runs bind to inflate and check the views, then passes
 * the binding to the private constructor. That constructor sizes the icon, sets the name's color
 * and text size, and clips the icon to an outline. The size, color and text-size providers are
 * invoked once here, so later changes to what they return only reach rows built afterwards. The
 * radius provider is kept as the function itself in radius.
 */
package app.games;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemAppBinding;

import com.miratix.stud.sudoku10.R;

import kotlin.jvm.functions.Function0;

import outline.ClipOutlineProvider;

import kotlin.jvm.internal.Intrinsics;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the radiusPercent provider itself rather than a number; the ClipOutlineProvider built
     * below is given this holder.
     */
    public final Function0 radius;
    public final ItemAppBinding binding;

    public AppViewHolder(
        final RecyclerView recyclerView,
        final Function0 radiusPercent,
        final Function0 textSize,
        final Function0 textColor,
        final Function0 iconSize
    ) {
        // Java allows no statements before this(...), so inflation runs inside the bind call in
        // the argument list.
        this(bind(recyclerView, radiusPercent, textSize, textColor, iconSize),
            radiusPercent, textSize, textColor, iconSize);
    }

    private AppViewHolder(
        final ItemAppBinding binding,
        final Function0 radiusPercent,
        final Function0 textSize,
        final Function0 textColor,
        final Function0 iconSize
    ) {
        super(binding.root);
        radius = radiusPercent;
        this.binding = binding;
        ImageView iconView = binding.iconView;
        TextView nameView = binding.nameView;
        // iconSize is invoked once per dimension, giving a square icon as long as it returns the
        // same number both times; every provider must return a Number, such as the boxed Integer
        // from ConstantIntProvider.
        iconView.getLayoutParams().height =
            ((Number) iconSize.invoke()).intValue();
        iconView.getLayoutParams().width =
            ((Number) iconSize.invoke()).intValue();
        nameView.setTextColor(((Number) textColor.invoke()).intValue());
        nameView.setTextSize(((Number) textSize.invoke()).floatValue());
        // Clipping is switched on here because an outline alone only shapes shadows; without
        // setClipToOutline(true) the icon would not be clipped.
        iconView.setClipToOutline(true);
        iconView.setOutlineProvider(new ClipOutlineProvider(1, this));
    }

    // Inflates the item layout, checks that its views exist and that no argument is null.
    private static ItemAppBinding bind(
        final RecyclerView recyclerView,
        final Function0 radiusPercent,
        final Function0 textSize,
        final Function0 textColor,
        final Function0 iconSize
    ) {
        // attachToRoot is false so the RecyclerView adds the row itself, while passing the parent
        // still lets the root's layout attributes resolve against it.
        View view =
            LayoutInflater.from(recyclerView.getContext()).inflate(
                R.layout.item_app, recyclerView, false
            );
        // missingId holds the id currently being looked up, so the exception below names whichever
        // view is missing.
        int missingId = R.id.ivIcon;
        ImageView iconView = (ImageView) view.findViewById(R.id.ivIcon);
        if (iconView != null) {
            missingId = R.id.tvName;
            TextView nameView = (TextView) view.findViewById(R.id.tvName);
            if (nameView != null) {
                ItemAppBinding binding =
                    new ItemAppBinding((LinearLayout) view, iconView, nameView, 1);
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                Intrinsics.checkNotNullParameter(radiusPercent, "radiusPercent");
                Intrinsics.checkNotNullParameter(textSize, "textSize");
                Intrinsics.checkNotNullParameter(textColor, "textColor");
                Intrinsics.checkNotNullParameter(iconSize, "iconSize");
                return binding;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
