/*
 * Vertical layout that arranges a list of views into a grid of horizontal row layouts, sizing rows
 * or columns from its measured size and a maximum cell size. Views given before the layout is
 * measured are held in views; once laid out they are remembered in arranged. Each size change
 * schedules a re-layout 300 ms later that detaches the views from their old rows, arranges them
 * again and then calls the size-change callback. The constructor can fill the grid with numbered
 * value buttons from a styled count attribute.
 */
package com.miratix.stud.sudoku10.share;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.miratix.stud.sudoku10.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class GridViewsMaxHeight extends LinearLayout {
    public static final int TAG_DEFAULT = 0;
    public final AttributeSet attrs;
    public List views;
    /** The views laid out last; a size change lays them out again. */
    public List arranged;
    /**
     * Maximum cell edge in pixels; the constructor reads it as a dimension, default 10.
     */
    public int maxSize;
    public int maxViewsInRow;
    public Function0 callbackSizeChange;

    public GridViewsMaxHeight(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.attrs = attributeSet;
        this.maxSize = 10;
        this.maxViewsInRow = 5;
        this.callbackSizeChange = () -> Unit.INSTANCE;
        if (!isInEditMode()) {
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER);

            TypedArray styledAttr = context.obtainStyledAttributes(attributeSet, R.styleable.GridViewsMaxHeight);
            this.maxSize = (int) styledAttr.getDimension(0, 10.0f);
            this.maxViewsInRow = styledAttr.getInteger(1, this.maxViewsInRow);
            // A count of -1, the default, means no buttons are created.
            int newViewCount = styledAttr.getInteger(2, -1);
            if (newViewCount > -1) {
                ArrayList arrayList = new ArrayList(newViewCount);
                for (int i = 0; i < newViewCount; i++) {
                    ActionValueButton actionValueButton = new ActionValueButton(context, null);
                    actionValueButton.setId(i);
                    arrayList.add(actionValueButton);
                }
                // At construction nothing is measured yet, so these buttons only land in views
                // until the first size change.
                arrange(arrayList);
            }
            styledAttr.recycle();
        }
    }

    public final void arrange(ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            return;
        }
        // Until the layout is measured the views are kept for a later pass
        List pending = arrayList;
        if (getMeasuredHeight() > 0 && getMeasuredWidth() > 0) {
            // Orientation 1 is portrait: rows of at most maxViewsInRow views.
            if (getContext().getResources().getConfiguration().orientation == 1) {
                int rows = arrayList.size() / this.maxViewsInRow;
                if (arrayList.size() % this.maxViewsInRow > 0) {
                    rows++;
                }
                // Example: 10 views at 5 per row give 2 rows; with maxSize 100 a 300-pixel height
                // exceeds 200, so rows are 100 high, while a 150-pixel height is split into two
                // 75-pixel rows.
                int height = getMeasuredHeight() <= this.maxSize * rows ? getMeasuredHeight() / rows : this.maxSize;
                layoutGrid(arrayList, rows, this.maxViewsInRow, Integer.valueOf(height), null);
            } else {
                // Otherwise the grid turns: maxViewsInRow rows and as many columns as needed, so
                // 10 views give 5 rows of 2, with width capped at maxSize times columns.
                int rows = this.maxViewsInRow;
                int columns = arrayList.size() / this.maxViewsInRow;
                if (arrayList.size() % this.maxViewsInRow > 0) {
                    columns++;
                }
                layoutGrid(arrayList, rows, columns, null, getMeasuredWidth() <= this.maxSize * columns ? getMeasuredWidth() : this.maxSize * columns);
            }
            this.arranged = arrayList;
            pending = null;
        }
        // Null once laid out, so a later size change falls back to arranged.
        this.views = pending;
    }

    public final void layoutGrid(ArrayList arrayList, int rows, int columns, Integer height, Integer width) {
        // Clears the previous row layouts; the views inside them still have those rows as parents.
        removeAllViews();
        LayoutParams layoutParams;
        if (height != null) {
            int intValue = height.intValue();
            layoutParams = new LayoutParams(width != null ? width.intValue() : -1, intValue);
        } else {
            layoutParams = new LayoutParams(width != null ? width.intValue() : -1, 0, 1.0f);
        }
        LayoutParams layoutParams2;
        if (width != null) {
            int intValue2 = width.intValue();
            // A fixed width is split evenly across columns; without one each cell takes an equal
            // weight.
            layoutParams2 = new LayoutParams(intValue2 / columns, -1);
        } else {
            layoutParams2 = new LayoutParams(0, -1, 1.0f);
        }
        for (int row = 0; row < rows; row++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            addView(linearLayout, layoutParams);
            for (int column = 0; column < columns; column++) {
                int index = (row * columns) + column;
                Object obj;
                if (index < 0 || index > CollectionsKt.getLastIndex(arrayList)) {
                    obj = null;
                } else {
                    obj = arrayList.get(index);
                }
                View view = (View) obj;
                if (view == null) {
                    // Slots past the last view get a Space, so 9 views in rows of 5 leave one
                    // empty cell.
                    view = new Space(getContext());
                }
                linearLayout.addView(view, layoutParams2);
            }
        }
    }

    public final Function0 getCallbackSizeChange() {
        return this.callbackSizeChange;
    }

    public final void setCallbackSizeChange(Function0 callbackSizeChange) {
        this.callbackSizeChange = callbackSizeChange;
    }

    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    public final int getMaxSize() {
        return this.maxSize;
    }

    public final int getMaxViewsInRow() {
        return this.maxViewsInRow;
    }

    public final void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public final void setMaxViewsInRow(int maxViewsInRow) {
        this.maxViewsInRow = maxViewsInRow;
    }

    public final List<View> getViews() {
        return this.views;
    }

    public final void setViews(List<? extends View> list) {
        this.views = list;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        postDelayed(this::arrangePending, 300L);
    }

    /** Runs after a size change: lays out the views again (or those kept while unmeasured), then tells the callback. */
    private void arrangePending() {
        List pending = this.views != null ? this.views : this.arranged;
        if (pending != null) {
            for (Object o : pending) {
                View view = (View) o;
                if (view.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) view.getParent()).removeView(view);
                }
            }
            arrange(new ArrayList(pending));
        }
        this.callbackSizeChange.invoke();
    }
}
