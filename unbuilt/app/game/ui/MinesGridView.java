/*
 * Draws a board of RowTile rows on a Canvas and turns touches into pan and zoom state. setRows
 * stores the board and its counts, and onSizeChanged together with updateZoomState compares the
 * view's shape with the board's. onDraw derives the cell size from that comparison times scale,
 * then culls tiles and paints each visible one through drawTile. In a wide view each RowTile is a
 * horizontal line; in a tall view it is a vertical strip whose tiles run bottom to top, and rowAt
 * and columnAt undo the same mapping. The scale and offset setters mirror their values into the
 * attached BoardViewController.
 */
package app.game.ui;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.miratix.stud.sudoku10.R;

import app.theme.ThemeAttributes;
import app.ui.theme.ThemeGestureListener;
import compat.ResourcesHelper;
import core.LazyValue;
import game.BoardViewController;
import game.CellState;
import game.RowTile;
import game.Tile;
import sizing.GridMath;

/**
 * Custom view rendering tiles and boards for the mines game.
 */
public final class MinesGridView extends View {

    public static final float PAD_CELLS = 6f;

    /**
     * setSizeScaled turns this into cellInset; for example, 0.03 of a 100 px cell leaves a 3 px
     * gap between tiles.
     */
    public static final float INSET_PCT = 0.03f;
    /**
     * The label text size is this fraction of cellSize, so a 100 px cell gets 80 px digits.
     */
    public static final float LABEL_SIZE = 0.8f;
    /**
     * The icon fills this fraction of a cell, which leaves bombInset = cellSize * 0.1 on each
     * side.
     */
    public static final float BOMB_SIZE = 0.8f;
    /**
     * zoomState is divided by this to get the scale limit, and setScale keeps scale at 1 unless
     * zoomState is greater than this.
     */
    public static final float MAX_ZOOM = 7f;

    /**
     * Both counts start at 1 so the ratios in updateZoomState are defined before setRows runs.
     */
    public int columnCount = 1;
    public int rowCount = 1;
    /**
     * heightToWidth holds the view's height over its width from onSizeChanged, while widthToHeight
     * holds the board's ratio in the view's orientation.
     */
    public float heightToWidth;
    public float widthToHeight;
    /**
     * zoomState is the board count along the side that limits the fit, either columnCount or
     * rowCount.
     */
    public int zoomState;
    public float cellSize, cellInset, bombInset;

    /**
     * scale multiplies the base cell size; at 1 onDraw recomputes the centering margins, and at
     * any other value the last margins are kept.
     */
    public float scale;
    public float marginTop;
    public float marginLeft;
    /**
     * offsetX and offsetY are the pan in pixels, added to every tile position and subtracted again
     * in rowAt and columnAt.
     */
    public float offsetX;
    public float offsetY;

    /** Current rows to display, regardless of orientation. */
    public RowTile[] rows;

    /** Orientation-aware row index lookup. */
    public static Integer rowAt(MinesGridView v, float y) {
        // For example, with offsetY 0, marginTop 100 and cellSize 50, a y of 260 gives r = 3; a
        // tall view with columnCount 10 then returns 10 - 3 - 1 = 6, the tile index counted from
        // the bottom, as onDraw draws it.
        int r = (int) ((y - v.offsetY - v.marginTop) / v.cellSize);
        return v.isReversed()
                ? (r >= 0 && r < v.rowCount ? r : null)
                : (r >= 0 && r < v.columnCount ? v.columnCount - r - 1 : null);
    }

    /** Orientation-aware column index lookup. */
    public static Integer columnAt(MinesGridView v, float x) {
        // In a tall view x picks the RowTile, so the bound is rowCount; in a wide view x picks the
        // tile within a row and is bounded by columnCount.
        int c = (int) ((x - v.offsetX - v.marginLeft) / v.cellSize);
        return v.isReversed()
                ? (c >= 0 && c < v.columnCount ? c : null)
                : (c >= 0 && c < v.rowCount ? c : null);
    }

    /**
     * Each drawable is loaded from resources on its first getValue, and drawTile asks only for
     * backgrounds when cellSize exceeds 40 px or for icons on flag and bomb states.
     */
    public final LazyValue closedTileLazy;
    public final LazyValue openTileLazy;
    public final LazyValue bombWinLazy;
    public final LazyValue bombLoseLazy;
    public final LazyValue bombLazy;
    public final LazyValue flagLazy;
    /**
     * The constructor fills these resource ids from theme attributes, using the light drawables
     * when the theme supplies none.
     */
    public final Integer closedTileResId;

    public final Integer openTileResId;
    public final Integer openTileAltResId;
    public final Integer closedTileAltResId;
    public final Integer bombResId;
    public final Integer flagResId;

    /**
     * A null id yields a null drawable, and drawTile skips drawing when it gets one.
     */
    public static Drawable loadDrawable(MinesGridView view, @DrawableRes Integer resId) {
        return resId != null ? ResourcesHelper.getDrawable(view.getResources(), resId, null) : null;
    }

    private Drawable getBgCloseTile() {
        return (Drawable) closedTileLazy.getValue();
    }

    private Drawable getBgOpenTile() {
        return (Drawable) openTileLazy.getValue();
    }

    private Drawable getBgBombWin() {
        return (Drawable) bombWinLazy.getValue();
    }

    private Drawable getBgBombLose() {
        return (Drawable) bombLoseLazy.getValue();
    }

    private Drawable getBomb() {
        return (Drawable) bombLazy.getValue();
    }

    private Drawable getFlag() {
        return (Drawable) flagLazy.getValue();
    }

    // Text offsets per label, recomputed whenever the cell size changes:
    public final Float[] textOffsetX = createOffsets();
    public final Float[] textOffsetY = createOffsets();

    /**
     * There are nine label paints; slot 0 is measured with "?" and slot n with the digit n,
     * matching the indexes drawTile uses.
     */
    public final TextPaint[] numberPaints = createNumberPaints();
    /**
     * This one-element buffer is reused by getTextWidths, and only the first glyph width is read
     * from it.
     */
    public final float[] textWidthBuffer = new float[1];
    public final Paint closedFillPaint = createFillPaint();
    public final Paint openFillPaint = createFillPaint();
    /**
     * Border paints start at 0.5 px, and setSizeScaled replaces the width on every draw.
     */
    public final Paint closedBorderPaint = createStrokePaint();
    public final Paint openBorderPaint = createStrokePaint();

    /**
     * The field initializers, including the paints, offsets and touch handlers, run before this
     * body, so numberPaints already exists to receive its colors.
     */
    public MinesGridView(ContextThemeWrapper ctw) {
        super(ctw, null);

        {
            // The positions read below index into ThemeAttributes.ATTRIBUTE_IDS, and each read has
            // a light drawable or black as its fallback.
            TypedArray typedArray = ctw.obtainStyledAttributes(ThemeAttributes.ATTRIBUTE_IDS);
            int i = 0;

            closedTileResId = typedArray.getResourceId(2, R.drawable.bg_cell_close_light);
            openTileResId = typedArray.getResourceId(3, R.drawable.bg_cell_open_light);
            openTileAltResId = typedArray.getResourceId(0, R.drawable.bg_cell_open_light);
            closedTileAltResId = typedArray.getResourceId(1, R.drawable.bg_cell_close_light);
            bombResId = typedArray.getResourceId(8, R.drawable.ic_bomb_light);
            flagResId = typedArray.getResourceId(9, R.drawable.ic_flag_anim_light);


            // numbers:
            numberPaints[i++].setColor(typedArray.getColor(12, Color.BLACK));
            numberPaints[i++].setColor(typedArray.getColor(13, Color.BLACK));
            numberPaints[i++].setColor(typedArray.getColor(14, Color.BLACK));
            numberPaints[i++].setColor(typedArray.getColor(15, Color.BLACK));
            numberPaints[i++].setColor(typedArray.getColor(16, Color.BLACK));
            numberPaints[i++].setColor(typedArray.getColor(17, Color.BLACK));
            numberPaints[i++].setColor(typedArray.getColor(18, Color.BLACK));
            numberPaints[i++].setColor(typedArray.getColor(19, Color.BLACK));
            // By this line i has reached 8, the last of the nine paints, so no further increment
            // is needed.
            numberPaints[i].setColor(typedArray.getColor(20, Color.BLACK));

            closedFillPaint.setColor(typedArray.getColor(6, Color.BLACK));
            openFillPaint.setColor(typedArray.getColor(7, Color.BLACK));

            closedBorderPaint.setColor(typedArray.getColor(4, Color.BLACK));
            openBorderPaint.setColor(typedArray.getColor(5, Color.BLACK));

            // All reads happen above this line; the TypedArray is returned here and must not be
            // read afterwards.
            typedArray.recycle();
        }




        // The lambdas read the resource id fields when they are first evaluated, and the block
        // above has already assigned those fields.
        closedTileLazy = new LazyValue(() -> loadDrawable(this, closedTileResId));
        openTileLazy = new LazyValue(() -> loadDrawable(this, openTileResId));

        // bombWinLazy loads closedTileAltResId and bombLoseLazy loads openTileAltResId.
        bombWinLazy = new LazyValue(() -> loadDrawable(this, closedTileAltResId));
        bombLoseLazy = new LazyValue(() -> loadDrawable(this, openTileAltResId));

        bombLazy = new LazyValue(() -> loadDrawable(this, bombResId));
        flagLazy = new LazyValue(() -> loadDrawable(this, flagResId));
        GestureDetector detector = new GestureDetector(
                ctw,
                new ThemeGestureListener(1, this)
        );
        // This clears any double-tap listener the detector took from its listener, so double-tap
        // callbacks are not delivered.
        detector.setOnDoubleTapListener(null);
        gestureDetector = detector;
        scaleDetector = new ScaleGestureDetector(ctw, new BoardScaleListener(this));
        // The ratios stay square and zoomState stays 1 until onSizeChanged and setRows supply real
        // values, and scale 1 lets onDraw compute centering margins on the first draw.
        heightToWidth = 1.0f;
        widthToHeight = 1.0f;
        scale = 1f;
        zoomState = 1;



    }

    /**
     * Boxed Float slots default to null, so each one is set to 0 to keep drawTile's unboxing from
     * failing before the first setSizeScaled call.
     */
    private static Float[] createOffsets() {
        Float[] offsets = new Float[9];
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] = 0f;
        }
        return offsets;
    }

    /**
     * Each of the nine paints stays black until the constructor applies the theme colors.
     */
    private static TextPaint[] createNumberPaints() {
        TextPaint[] paints = new TextPaint[9];
        for (int i = 0; i < paints.length; i++) {
            TextPaint paint = new TextPaint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paints[i] = paint;
        }
        return paints;
    }

    private static Paint createFillPaint() {
        Paint paint = new Paint();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        return paint;
    }

    private static Paint createStrokePaint() {
        Paint paint = new Paint();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(0.5f);

        return paint;
    }
    /**
     * Field initializers run in textual order before the constructor body, so these handlers are
     * built with this view before gestureDetector and scaleDetector are assigned.
     */
    public final BoardTouchHandler tapHandler = new BoardTouchHandler(this, 2);
    public final GestureDetector gestureDetector;

    public final BoardTouchHandler flingHandler = new BoardTouchHandler(this, 0);
    public final BoardTouchHandler longPressHandler = new BoardTouchHandler(this, 1);
    public final ScaleGestureDetector scaleDetector;

    public boolean isReversed() {
        // Reversed means the view is wider than tall; before layout both sizes are 0, which gives
        // false. Read on every call, so a resize or rotation after the first check is seen.
        return getWidth() > getHeight();
    }
    @Override
    public void onSizeChanged (int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w,h,oldW,oldH);
        this.heightToWidth = (float) h / (float) w;
        updateZoomState();
    }
    /**
     * For example, take a tall view with heightToWidth 1.78 and a board of 30 columns by 16 rows.
     * widthToHeight is 30/16 = 1.875, which is larger, so zoomState becomes 30. With 9 columns the
     * ratio is 0.56, so zoomState becomes 16.
     */
    public void updateZoomState() {
        this.widthToHeight = isReversed() ? (float) (rowCount) / (float) (columnCount) : (float) (columnCount) / (float) (rowCount);
        // Compares against the board's ratio just computed; equal ratios fall back to columnCount.
        this.zoomState =
                (isReversed() && heightToWidth > widthToHeight || !isReversed() && heightToWidth < widthToHeight) ? columnCount :
                        (isReversed() && heightToWidth < widthToHeight || !isReversed() && heightToWidth > widthToHeight) ? rowCount : columnCount
        ;
    }

    /**
     * The current offset and two values per axis go to e_2.m, and the results are stored through
     * the setters so the controller sees them. The values per axis come from PAD_CELLS, the
     * board's extent along that axis and the margin.
     */
    public void centerGrid() {
        if (isReversed()) {
            // For a wide view with 10 columns, cellSize 50, marginLeft 0 and width 1000, the two
            // values are (6 - 10) * 50 = -200 and 1000 - 300 = 700.
            setOffsetX( com.bumptech.glide.e_2.m(
                offsetX,
                    ((PAD_CELLS - columnCount) * cellSize) - marginLeft,
                (getWidth() - PAD_CELLS * cellSize)-marginLeft
            ));

            setOffsetY(com.bumptech.glide.e_2.m(
                    offsetY,
                    (( PAD_CELLS - rowCount ) * cellSize ) - marginTop,
                    ( getHeight() - PAD_CELLS * cellSize ) - marginTop
            ));
        } else {
            // A tall view lays RowTiles side by side, so x uses rowCount and y uses columnCount.
            setOffsetX( com.bumptech.glide.e_2.m(
                    offsetX,
                    (( PAD_CELLS - rowCount ) * cellSize ) - marginLeft,
                    ( getWidth() - PAD_CELLS * cellSize )-marginLeft
            ));

            setOffsetY(com.bumptech.glide.e_2.m(
                    offsetY,
                    ((PAD_CELLS - columnCount) * cellSize) - marginTop,
                    (getHeight() - PAD_CELLS * cellSize)-marginTop
            ));
        }
    }

    /**
     * onDraw calls this on every frame. For a 100 px cell it sets cellInset to 3, the closed
     * border to 0.6, the open border to 1.8, bombInset to 10 and the text size to 80.
     */
    private void setSizeScaled(float cellSize) {
        this.cellSize = cellSize;
        this.cellInset = cellSize * INSET_PCT;
        closedBorderPaint.setStrokeWidth(cellInset*0.2f);
        openBorderPaint.setStrokeWidth(closedBorderPaint.getStrokeWidth()*3);
        openFillPaint.setStrokeWidth(closedBorderPaint.getStrokeWidth());
        closedFillPaint.setStrokeWidth(closedBorderPaint.getStrokeWidth());
        this.bombInset = this.cellSize * 0.5f * (1 - BOMB_SIZE);
        int i = 0;
        for (Paint pa : numberPaints) {
            pa.setTextSize(LABEL_SIZE * cellSize);
            float strut = cellSize - pa.getTextSize();
            // This is half the space the text leaves free plus the descent; drawTile subtracts it
            // from the tile's bottom edge to place the baseline.
            textOffsetY[i] = (strut + pa.descent()) * 0.5f;
            pa.getTextWidths(i > 0 ? String.valueOf(i) : "?", textWidthBuffer);
            // The glyph is centered horizontally: an 40 px wide digit in a 100 px cell starts 30
            // px in.
            textOffsetX[i] = (cellSize - textWidthBuffer[0]) * 0.5f;
            i++;
        }
    }

    /**
     * This is the scale limit that setScale passes to e_2.m. zoomState / MAX_ZOOM is stretched or
     * shrunk by heightToWidth when the ratios differ. A tall view with zoomState 14, widthToHeight
     * 0.5 and heightToWidth 1.5 gives 14 / 7 * 1.5 = 3, and equal ratios give 2.
     */
    public float computeMinScale() {
        if(isReversed() && widthToHeight < heightToWidth)
            return ((float) zoomState / MAX_ZOOM);
        else
        if(isReversed() && widthToHeight > heightToWidth)
            return ((float) zoomState / MAX_ZOOM / heightToWidth);
        else
        if(!isReversed() && widthToHeight > heightToWidth)
            return ((float) zoomState / MAX_ZOOM);
        else
        if(!isReversed() && widthToHeight < heightToWidth)
            return ((float) zoomState / MAX_ZOOM * heightToWidth);
        else
            return ((float) zoomState / MAX_ZOOM);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The field is read once here, and all the loops below use this array.
        RowTile[] rowsCopy = this.rows;

        // Nothing is drawn until the board has both counts; an empty array passed to setRows
        // leaves columnCount at 0.
        if (columnCount > (0) && rowCount > (0)) {
            // The base size comes from the limiting side. A tall view with ratio 1.78 against a
            // board ratio of 1.875 uses getHeight() together with columnCount, because its tiles
            // stack vertically.
            int dimension = (isReversed() && heightToWidth < widthToHeight) || (!isReversed() && heightToWidth < widthToHeight) ? getHeight() : getWidth();
            int factor = (isReversed() && heightToWidth < widthToHeight) || (!isReversed() && heightToWidth > widthToHeight) ? rowCount : columnCount;

            Float baseScale = GridMath.cellSize(dimension, factor);
            // A null base size, or rows not set yet, skips drawing entirely.
            if (baseScale != null && rowsCopy != null) {
                setSizeScaled(baseScale * scale);

                // Drawing stops when the scaled size is not positive, before any margin or tile
                // position is computed from it.
                if (cellSize <= 0f) {
                    return;
                }

                // These margins center the board. For example, a 1920 px tall canvas holding 30
                // tiles of 60 px gets marginTop (1920 - 1800) / 2 = 60.
                if (!isReversed() && scale == 1f) {
                    marginTop = (canvas.getHeight() - columnCount * cellSize) * 0.5f;
                    marginLeft = (canvas.getWidth() - rowCount * cellSize) * 0.5f;
                }

                if (isReversed() && scale == 1f) {
                    marginTop = (canvas.getHeight() - rowCount * cellSize) * 0.5f;
                    marginLeft = (canvas.getWidth() - columnCount * cellSize) * 0.5f;
                }

                // In a wide view, rowIndex picks the y band and the tile index picks x. Rows
                // entirely below the canvas are skipped, and rows above it fail the endY check.
                if (isReversed()) {
                                for (int rowIndex = 0; rowIndex < rowsCopy.length; rowIndex++) {
                                    RowTile row = rowsCopy[rowIndex];
                                    float startY = rowIndex * cellSize + offsetY + marginTop;
                                    float endY = startY + cellSize;


                                    if (startY + cellInset / 2 > (canvas.getHeight())) {
                                        continue;
                                    }
                                    if (endY + cellInset / 2 > 0f) {
                                        for (int columnIndex = 0; columnIndex < row.tiles.length; columnIndex++) {
                                            Tile it = row.tiles[columnIndex];
                                            float startX = columnIndex * cellSize + (cellInset / 2) + offsetX + marginLeft;

                                            if (startX > (canvas.getWidth())
                                            ) {
                                                continue;
                                            }
                                            if (startX + cellSize > 0f) {
                                                drawTile(this,
                                                        canvas,
                                                        it,
                                                        startX,
                                                        startY + cellInset / 2
                                                );
                                            }
                                        }
                                    }
                                }
                } else
                        for (int rowIndex = 0; rowIndex < rowsCopy.length; rowIndex++) {
                            RowTile row = rowsCopy[rowIndex];
                            // In a tall view each RowTile becomes a vertical strip at rowIndex *
                            // cellSize plus the pan and margin.
                            float startX = rowIndex * cellSize + offsetX +marginLeft;
                            float endX = startX + cellSize;


                            if (startX + cellInset / 2 > (canvas.getWidth())) {
                                continue;
                            }

                            if (endX + cellInset / 2 > 0f) {
                                // The first tile of a row is drawn at the bottom, the last at the top.
                                int position = row.tiles.length;
                                for (Tile it : row.tiles) {
                                    position--;
                                    float startY = position * cellSize + (cellInset/2) + offsetY + marginTop;

                                    // Positions count down, so once one tile ends above the canvas
                                    // every later tile is higher still and the loop can stop.
                                    if (startY + cellSize < 0 ) {
                                        break;
                                    }
                                    // Tiles below the bottom edge are skipped, but the loop goes
                                    // on, because later tiles move upward.
                                    if (startY < canvas.getHeight()) {
                                    drawTile(this,
                                            canvas,
                                            it,
                                            startX + (cellInset/2),
                                            startY
                                    );}
                                }
                            }
                        }
            }
        }
    }

    /**
     * Draws one tile with its top-left corner at (x, y). r and b subtract cellInset so that
     * neighbours leave a gap; with cellSize 100, a tile at (0,0) covers 97 px.
     */
    public static void drawTile(MinesGridView v, Canvas canvas, Tile tile, float x, float y) {
        float w = v.cellSize, r = x + w - v.cellInset, b = y + w - v.cellInset;
        // Above 40 px the themed drawables are used. At 40 px or less, flat fill and border
        // rectangles are drawn instead, which have no separate look for ordinals 4 and 5.
        if (v.cellSize > 40f) {
            // Ordinals 0, 1 and 6 use the closed background, 4 uses bombLoseLazy, 5 uses
            // bombWinLazy, and all other ordinals use the open background.
            Drawable d = switch (((CellState) tile.state.getValue()).ordinal()) {
                case 0, 1, 6 -> v.getBgCloseTile();
                case 4 -> v.getBgBombLose();
                case 5 -> v.getBgBombWin();
                default -> v.getBgOpenTile();
            };
            if (d != null) {
                d.setBounds((int) x, (int) y, (int) r, (int) b);
                d.draw(canvas);
            }
        } else {
            var closedFill = v.closedFillPaint;
            var closedBorder = v.closedBorderPaint;
            var openFill = v.openFillPaint;
            var openBorder = v.openBorderPaint;
            switch (((CellState) tile.state.getValue()).ordinal()) {
                case 0, 1, 6 -> {
                    canvas.drawRect(x, y, r, b, closedFill);
                    canvas.drawRect(x, y, r, b, closedBorder);
                }
                default -> {
                    canvas.drawRect(x, y, r, b, openFill);
                    canvas.drawRect(x, y, r, b, openBorder);
                }
            }
        }
        // Ordinals 1 and 5 get the flag icon and ordinal 4 gets the bomb icon, each inset by
        // bombInset on every side.
        Drawable icon = switch (((CellState) tile.state.getValue()).ordinal()) {
            case 1 -> v.getFlag();
            case 5 -> v.getFlag();
            case 4 -> v.getBomb();
            default -> null;
        };
        if (icon != null) {
            float inset = v.bombInset;
            icon.setBounds((int) (x + inset), (int) (y + inset), (int) (r - inset), (int) (b - inset));
            icon.draw(canvas);
        }

        TextPaint[] paints = v.numberPaints;

        Float[] ox = v.textOffsetX;
        Float[] oy = v.textOffsetY;
        String text;
        int index;
        // Only ordinal 2, which uses adjacentBombs as its paint and offset slot, and ordinal 6,
        // which draws "?" from slot 0, get text; every other state returns here.
        switch (((CellState) tile.state.getValue()).ordinal()) {
            case 2 :
                text = String.valueOf(index = tile.adjacentBombs);
                break;
            case 6 :
                text = "?";
                index = 0;
                break;
            default : return;
        }

        // The text starts at the measured horizontal offset, and its baseline sits oy above the
        // tile's bottom edge b.
        float bx = x + ox[index];
        float by = b - oy[index];
        canvas.drawText(text, bx, by, paints[index]);
    }
    /**
     * columnCount comes from the first row's tileCount, or 0 for an empty array; zoomState is then
     * refreshed and a redraw is requested.
     */
    public void setRows(RowTile[] rows) {
        this.rows = rows;
        rowCount = rows.length;
        RowTile first = rows.length == 0 ? null : rows[0];
        columnCount = first != null ? first.tileCount : 0;
        updateZoomState();
        invalidate();
    }

    public float getScale() {
        return scale;
    }

    /**
     * Boards with zoomState at or below MAX_ZOOM are held at scale 1. For larger boards the
     * request goes to e_2.m together with 1f and computeMinScale, and the result is copied to
     * gridModel, if one is attached, and refreshed.
     */
    public void setScale(float scale) {
        this.scale = zoomState > MAX_ZOOM ? com.bumptech.glide.e_2.m(scale, 1f, (computeMinScale())) : 1f;
        BoardViewController target = gridModel;
        if (target != null) {
            target.scale = this.scale;
            target.refresh();
        }
    }

    public float getOffsetX() {
        return offsetX;
    }

    /**
     * Like setOffsetY, this mirrors the value into gridModel and refreshes it; before setGridModel
     * is called only the field changes.
     */
    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
        BoardViewController target = gridModel;
        if (target != null) {
            target.offsetX = offsetX;
            target.refresh();
        }
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        BoardViewController target = gridModel;
        if (target != null) {
            target.offsetY = offsetY;
            target.refresh();
        }
    }

    /**
     * This stays null until setGridModel runs, and the setters check for that.
     */
    public BoardViewController gridModel;

    /**
     * The field is stored before attach is called, so any setter that runs during attach already
     * finds gridModel set.
     */
    public void setGridModel(BoardViewController gridModel) {
        this.gridModel = gridModel;
        gridModel.attach(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (scaleDetector.onTouchEvent(event) && gestureDetector.onTouchEvent(event)) || super.onTouchEvent(event);
    }
}
