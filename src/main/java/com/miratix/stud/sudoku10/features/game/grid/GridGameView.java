/*
 * Lays out a square board of CellViews as a vertical stack of horizontal rows. Padding and margins
 * leave gaps between cells, so the view's background colour shows through as thin lines inside
 * boxes and thick lines between them. buildGrid creates the cells for a given BoardSize, wires
 * their clicks to the listener fields by cell index and then fires createdListener. Listeners may
 * be set before or after building, since each click reads the field at the moment it happens.
 */
package com.miratix.stud.sudoku10.features.game.grid;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.miratix.stud.sudoku10.R;

import app.game.BoardSize;

import app.view.CellTextProvider;
import app.view.CellView;
import app.view.TextLayout;
import app.view.TextProviderHolder;

import com.miratix.stud.sudoku10.share.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A linear-layout-backed grid of {@link CellView}s. Handles sizing, row/cell layout construction
 * and forwarding cell click/long-click events to delegates.
 */
public final class GridGameView extends LinearLayout implements TextProviderHolder {
    /**
     * Applied only at the end of buildGrid; it is what fills the gaps between cells.
     */
    public final int backgroundColor;
    /**
     * Gaps in pixels: thickGap separates boxes and thinGap separates cells within a box.
     */
    public final int thickGap, thinGap;
    public Function1 clickCellListener;
    public Function1 clickLongCellListener;
    public CellView[] cells;
    public BoardSize sizeGrid;
    /**
     * Called at the end of every buildGrid; the default does nothing.
     */
    public Function0 createdListener;

    public GridGameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.GridGameView);
        backgroundColor = attributes.getColor(0, 0);
        // Attributes 1 and 2 are read and discarded; only the colour and the preview size are
        // kept.
        attributes.getDimension(1, 0);
        attributes.getBoolean(2, false);
        int size = attributes.getInteger(3, -1);
        attributes.recycle();
        createdListener = () -> Unit.INSTANCE;
        sizeGrid = BoardSize.SIZE_EMPTY;
        thickGap = 5;
        thinGap = 1;
        setOrientation(VERTICAL);
        // The preview size is used only in the layout editor; at run time the grid stays empty
        // until buildGrid is called.
        if (isInEditMode() && size > 0) {
            BoardSize sizeGT = BoardSize.ofSide(size);
            buildGrid(sizeGT);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The same spec is passed for both dimensions, making the view square: sized by width in
        // portrait and by height otherwise.
        if (getContext().getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_PORTRAIT)
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        else super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public final void buildGrid(BoardSize sizeTask) {
        sizeGrid = sizeTask;
        removeAllViews();
        this.setPadding(0, 0, 0, 0);
        CellView[] newCells = new CellView[sizeGrid.cellCount];

        for (int index = 0; index < newCells.length; index++) {
            Context context = getContext();

            CellView cellView = new CellView(sizeTask, context);
            // The id doubles as the cell index, which the click lambdas read back through getId.
            cellView.setId(index);
            cellView.setOnClickListener(v -> { if (clickCellListener != null) clickCellListener.invoke(v.getId()); });
            cellView.setOnLongClickListenerMy(cv -> { if (clickLongCellListener != null) clickLongCellListener.invoke(cv.getId()); });
            newCells[index] = cellView;
        }

        cells = newCells;

        LinearLayout.LayoutParams createParamsLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        TextLayout row = null;

        for (int i = 0; i < sizeGrid.cellCount; i++) {
            // A new row starts every size cells; with size 9, cells 0, 9, 18 and so on open rows.
            if (i % sizeGrid.size == 0) {
                row = new TextLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(sizeGrid.size);
                // Rows are transparent so their padding exposes the grid's background colour.
                row.setBackgroundColor(Color.TRANSPARENT);
                int topPadding;
                // Row 0 gets no top gap, rows on a box boundary get thickGap and the rest thinGap;
                // with boxHeight 3, rows 3 and 6 get 5 pixels and the others 1.
                topPadding = i == 0 ? 0 : (i / sizeGrid.size) % sizeGrid.boxHeight == 0 ? thickGap : thinGap;

                row.setPadding(0, topPadding, 0, 0);
                addView(row, createParamsLP);
            }
            // Each cell needs its own params because its left margin differs, while all rows share
            // one set.
            LinearLayout.LayoutParams cellLP = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);

            // Same rule across columns: in a 9-wide grid with boxWidth 3, columns 3 and 6 get
            // thickGap and column 0 gets none.
            cellLP.leftMargin = i % sizeGrid.size == 0 ? 0 :
                    i % sizeGrid.size % sizeGrid.boxWidth == 0 ? thickGap : thinGap;

            if (row != null) {
                row.addView(cells != null ? cells[i] : null, cellLP);
            }
        }
        setBackgroundColor(backgroundColor);
        createdListener.invoke();
    }

    @Override
    public CellTextProvider getTextProvider() {
        // Cell text follows the input mode held in the app's cached settings.
        return App.Companion.getAppService().getCache().inputMode;
    }

    public final Function1 getClickCellListener() {
        return clickCellListener;
    }

    public final Function1 getClickLongCellListener() {
        return clickLongCellListener;
    }

    public final Function0 getCreatedListener() {
        return createdListener;
    }

    public final BoardSize getSizeGrid() {
        return sizeGrid;
    }

    public final void setClickCellListener(Function1 listener) {
        clickCellListener = listener;
    }

    public final void setClickLongCellListener(Function1 listener) {
        clickLongCellListener = listener;
    }

    public final void setCreatedListener(Function0 listener) {
        createdListener = listener;
    }

    public final void setSizeGrid(BoardSize size) {
        sizeGrid = size;
    }
}
