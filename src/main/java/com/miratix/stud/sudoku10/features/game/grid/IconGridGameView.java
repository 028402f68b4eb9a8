/*
 * Draws a small static picture of a Sudoku board over the image view: a filled background, thin
 * and thick grid lines and centred digits. Cell contents are held as pairs of value and given
 * flag, filled from raw arrays by setValuesFromArrays or from a GameSave by setData. Both setters
 * also set the board size and request a redraw. Drawing the board is skipped until a size other
 * than SIZE_EMPTY is set, and each draw recomputes the cell step from the current width and
 * height.
 */
package com.miratix.stud.sudoku10.features.game.grid;

import kotlin.collections.ArraysKt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.prefs.GameSettings;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.App;

import kotlin.Pair;

import app.view.CellTextFormatter;

import app.game.BoardSize;
import app.game.Difficulty;
import app.game.GameSave;

/**
 * Compact image-view preview of a Sudoku grid. Draws the board grid lines and the given and
 * filled-in values.
 */
public class IconGridGameView extends AppCompatImageView {
    /**
     * Flag 1 enables anti-aliasing; the single paint is reused for background, lines and text, so
     * each stage sets its own style and colour.
     */
    public final Paint paint = new Paint(1);
    public final int lineColor;
    public final int cellBackgroundColor;
    public final int valueColor;
    public final int fixedValueColor;
    public final float widthLine;
    /**
     * One entry per cell in row-major order; a null entry leaves that cell blank, and the Boolean
     * marks a given value.
     */
    public Pair[] values;
    /**
     * Side of one cell in pixels, recalculated at the start of every drawBoard.
     */
    public float step;
    public BoardSize size = BoardSize.SIZE_EMPTY;

    public IconGridGameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.IconGridGameView);
        this.lineColor = attributes.getColor(2, -16777216);
        attributes.getColor(0, -1);
        this.cellBackgroundColor = attributes.getColor(1, -1);
        this.valueColor = attributes.getColor(5, -16776961);
        this.fixedValueColor = attributes.getColor(4, -16777216);
        this.widthLine = attributes.getDimension(3, 1.0f);
        attributes.recycle();

        // Layout-editor preview only: builds a 9x9 board in which values 0 to 8 each appear nine
        // times in shuffled order and 40 of the 81 cells are flagged as given.
        if (this.isInEditMode()) {
            int n = 81;
            int[] intArray = new int[n];
            for (int i = 0; i < n; ++i) intArray[i] = i / 9;
            ArraysKt.shuffle(intArray);
            boolean[] booleanArray = new boolean[n];
            for (int i = 0; i < n; ++i) booleanArray[i] = i > 40;
            kotlin.random.Random random = kotlin.random.Random.Default;

            // Shuffle which cells are shown as given values
            int n2 = booleanArray.length;
            // Fisher–Yates shuffle: each position, from the end backwards, swaps with a random
            // position at or before it.
            while (--n2 > 0) {
                int index = random.nextInt(n2 + 1);
                boolean tmp = booleanArray[n2];
                booleanArray[n2] = booleanArray[index];
                booleanArray[index] = tmp;
            }
            GameSave gameSave = new GameSave(intArray, booleanArray, Difficulty.NORMAL);
            this.setData(gameSave);
        }
    }

    public void drawBoard(Canvas canvas) {
        // The step uses the shorter side, so a 300 by 360 view on a 9-wide board gives about 33.3
        // pixels per cell and the board stays square.
        this.step = (float) (this.getWidth() <= this.getHeight() ? this.getWidth() : this.getHeight()) / (float) IconGridGameView.this.size.size;

        Paint paint = this.paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.cellBackgroundColor);
        RectF rectF = new RectF(canvas.getClipBounds());
        // Leaves a margin of one line width around the filled background.
        rectF.inset(this.widthLine, this.widthLine);
        canvas.drawRoundRect(rectF, 0.0f, 0.0f, paint);

        paint.setColor(this.lineColor);
        paint.setStyle(Paint.Style.STROKE);

        // Only interior lines are drawn; lines on box boundaries are four times as thick, using
        // boxHeight for horizontal lines and boxWidth for vertical ones.
        for (int i = 1, n2 = IconGridGameView.this.size.size; i < n2; ++i) {
            paint.setStrokeWidth(i % IconGridGameView.this.size.boxHeight == 0 ? 4 * this.widthLine : this.widthLine);

            canvas.drawLine(0.0f, i * IconGridGameView.this.step, (float) this.getRight(), i * IconGridGameView.this.step, paint);
            paint.setStrokeWidth(i % IconGridGameView.this.size.boxWidth == 0 ? 4 * this.widthLine : this.widthLine);
            canvas.drawLine(i * IconGridGameView.this.step, 0.0f, i * IconGridGameView.this.step, (float) this.getBottom(), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        int idx = 0;
        if (this.values != null) {
            for (Pair pair : this.values) {
                // idx advances for every entry, nulls included, so it always matches the cell's
                // position.
                final int n3 = idx + 1;
                if (pair != null) {
                    paint.setColor(((Boolean) pair.getSecond()) ? this.fixedValueColor : this.valueColor);
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTextSize(0.8f * this.step);
                    Integer in = (Integer) pair.getFirst();
                    String text;
                    // In the layout editor a directly constructed formatter replaces the one from
                    // the cached settings.
                    if (this.isInEditMode()) {
                        text = new CellTextFormatter(1).format(in);
                    } else {
                        GameSettings settings = App.Companion.getAppService().getCache();
                        CellTextFormatter formatter = settings != null ? settings.inputMode : null;
                        text = formatter != null ? formatter.format(in) : null;
                        // Without a formatter result, the plain integer is shown, or nothing if
                        // the value is null.
                        if (text == null) {
                            text = in != null ? in.toString() : "";
                        }
                    }

                    // Text is centred in its column with its baseline 0.8 of a cell down; on a
                    // 9-wide board index 10 lands at x 1.5 and y 1.8 in step units.
                    float x = idx % IconGridGameView.this.size.size + 0.5f, y = (float) (idx / IconGridGameView.this.size.size) + 1 - 0.2f;
                    canvas.drawText(text, x * IconGridGameView.this.step, y * IconGridGameView.this.step, paint);
                }
                idx = n3;
            }
        }
    }

    public final void setValuesFromArrays(int[] valueGen, boolean[] logicHelper) {
        // A null value array leaves the previous contents and size untouched.
        if (valueGen == null) return;
        // The size is inferred from the cell count, so the array must describe a complete board.
        size = BoardSize.ofCellCount(valueGen.length);
        Pair[] pairs = new Pair[valueGen.length];
        for (int i = 0; i < pairs.length; i++) {
            // A null flag array marks every cell as entered rather than given; every cell gets a
            // non-null pair, so every value is drawn.
            pairs[i] = new Pair(valueGen[i], logicHelper != null ? logicHelper[i] : false);
        }
        this.values = pairs;
        this.invalidate();
    }

    public final BoardSize getSize() {
        return size;
    }

    public final Pair[] getValues() {
        return values;
    }

    public final void setData(GameSave gameBuilder) {
        this.size = gameBuilder.sizeGame;
        int[] values = gameBuilder.values;
        Pair[] arr = new Pair[values.length];
        for (int i = 0, l = arr.length; i < l; ++i) {
            Pair pair = null;
            // Given cells show the solution value; other cells show the player's entry when there
            // is one and stay blank otherwise.
            if (gameBuilder.hideTaskValue[i]) {
                pair = new Pair(values[i], true);
            } else if ((gameBuilder.userValues != null ? gameBuilder.userValues[i] : null) != null) {
                pair = new Pair(gameBuilder.userValues[i], false);
            }

            arr[i] = pair;
        }
        this.values = arr;
        this.invalidate();
    }

    public final void setSize(BoardSize size) {
        this.size = size;
    }

    public final void setValues(Pair[] values) {
        this.values = values;
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        // Until a size is set there is no step to compute, so only the image view's own content is
        // drawn.
        if (this.size != BoardSize.SIZE_EMPTY)
            drawBoard(canvas);
    }

    public final Paint getPaint() {
        return paint;
    }

    public final float getStep() {
        return step;
    }

    public final float getWidthLine() {
        return widthLine;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In the editor the width spec is used for both dimensions to keep the preview square; at
        // run time both specs pass through unchanged.
        if (this.isInEditMode()) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setStep(float step) {
        this.step = step;
    }
}
