/*
 * Draws a line chart from an array of pairs set through setDataGraph, which also allocates one
 * reusable point per entry and requests a redraw. onDraw recomputes every scale from the clip
 * bounds and the data on each pass. It finds the largest value, sizes the y axis and bottom label
 * band from text widths, and places the points. It then paints in layers: area, line, x labels,
 * vertical guides, filled and outlined circles, and the y axis with ticks. Colours, sizes and the
 * division count come from styled attributes read once in the constructor, and one lazily built
 * Path is reset and reused for each layer.
 */
package com.miratix.stud.sudoku10.features.statistic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.miratix.stud.sudoku10.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import kotlin.collections.ArraysKt;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Line chart of entries whose first is read as a Number for the height and whose second as a String for the
 * x label. It draws a filled area, a line, vertical guides, circled points and a ticked y axis.
 */
public final class StatisticGraph extends View {
    /**
     * When this is null, onDraw draws nothing; an empty non-null array makes onDraw throw.
     */
    public Pair[] dataGraph;
    public int maxValue;
    public float yAxisWidth;
    public float bottomOffset;
    public float labelWidth;
    public float yScale;
    public float xStep;
    /**
     * This has the same length as dataGraph and is indexed by entry position in onDraw;
     * setDataGraph keeps the two in step.
     */
    public PointF[] points = new PointF[0];
    public int labelDivisions;
    public final Paint paint;
    public final TextPaint textPaint;
    public int labelInterval;
    public final Lazy path;
    public int defColor;
    public final int fillColor;
    public final int gridColor;
    public final int axisColor;
    public final int pointStrokeColor;
    public final int pointFillColor;
    public final int areaColor;
    public final float radius;

    public StatisticGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.labelDivisions = 5;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which gives smooth lines, circles and text.
        this.paint = new Paint(1);
        this.textPaint = new TextPaint(1);
        this.labelInterval = 1;
        this.path = LazyKt.lazy(Path::new);
        // defColor is the fallback for every colour attribute: a nonzero colour in the editor
        // preview so the chart is visible, and 0 (transparent) on a device.
        int i = isInEditMode() ? -65536 : 0;
        this.defColor = i;
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.StatisticGraph);

        this.fillColor = typedArrayObtainStyledAttributes.getColor(0, this.defColor);
        this.gridColor = typedArrayObtainStyledAttributes.getColor(5, this.defColor);
        this.axisColor = typedArrayObtainStyledAttributes.getColor(6, this.defColor);
        this.pointStrokeColor = typedArrayObtainStyledAttributes.getColor(2, this.defColor);
        this.pointFillColor = typedArrayObtainStyledAttributes.getColor(1, this.defColor);
        this.areaColor = typedArrayObtainStyledAttributes.getColor(4, this.defColor);
        this.textPaint.setColor(typedArrayObtainStyledAttributes.getColor(3, this.defColor));
        // Defaults when an attribute is unset: 10 px text, 10 px point radius, stroke width 0 (a
        // hairline) and 5 divisions.
        this.textPaint.setTextSize(typedArrayObtainStyledAttributes.getDimension(10, 10.0f));
        this.radius = typedArrayObtainStyledAttributes.getDimension(9, 10.0f);
        float linesWidth = typedArrayObtainStyledAttributes.getDimension(7, 0.0f);
        this.labelDivisions = typedArrayObtainStyledAttributes.getInt(8, 5);
        typedArrayObtainStyledAttributes.recycle();
        this.paint.setStrokeWidth(linesWidth);
        Log.d("logger", "create StatisticGraph");
        if (isInEditMode()) {
            // sample data for the layout preview
            setDataGraph(new Pair[]{new Pair(2, "1"), new Pair(1, "2"), new Pair(4, "3"), new Pair(0, "4"), new Pair(2, "5"), new Pair(1, "6"), new Pair(6, "7")});
        }
    }

    public final Pair[] getDataGraph() {
        return this.dataGraph;
    }

    public final void setDataGraph(Pair... pairArr) {
        this.dataGraph = pairArr;
        // A null array yields zero points; the old PointF objects are replaced, and onDraw later
        // overwrites the new ones' coordinates in place.
        int length = pairArr != null ? pairArr.length : 0;
        this.points = new PointF[length];
        for (int i = 0; i < length; i++) {
            this.points[i] = new PointF(0.0f, 0.0f);
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float fMax;
        super.onDraw(canvas);
        Pair[] pairArr = this.dataGraph;
        if (pairArr != null) {
            Rect rectClipBounds = canvas.getClipBounds();
            // An empty array throws here, so an empty chart has to be set as null.
            if (pairArr.length == 0) {
                throw new NoSuchElementException();

            }
            // entry with the largest value
            Pair entry = pairArr[0];
            int lastIndex = pairArr.length - 1;
            // With one entry the loop is skipped and that entry counts as the largest; on ties the
            // earlier entry stays, since only a strictly larger value replaces it.
            if (lastIndex != 0) {
                int maxFirst = ((Number) entry.getFirst()).intValue();
                IntIterator it = new IntRange(1, lastIndex).iterator();
                while (it.hasNext()) {
                    Pair entry2 = pairArr[it.nextInt()];
                    int value = ((Number) entry2.getFirst()).intValue();
                    if (maxFirst < value) {
                        entry = entry2;
                        maxFirst = value;
                    }
                }
            }

            // This adds one unit of headroom over the largest value. For the preview data
            // (2,1,4,0,2,1,6) the largest is 6, so maxValue is 7.
            this.maxValue = (entry != null ? ((Number) entry.getFirst()).intValue() : 0) + 1;
            // Ceiling division of maxValue by labelDivisions: (7 + 5 - 1) / 5 = 2, so ticks go
            // every 2 units.
            this.labelInterval = ((this.maxValue + this.labelDivisions) - 1) / this.labelDivisions;
            this.bottomOffset = this.textPaint.getTextSize() * 1.5f;
            // The y axis band is 1.5 times the width of the maxValue text, and the bottom band is
            // 1.5 text heights.
            float measureText = this.textPaint.measureText(String.valueOf(this.maxValue)) * 1.5f;
            Object[] elements = Arrays.copyOf(pairArr, pairArr.length);
            Sequence sequenceAsSequence = ArraysKt.asSequence(elements);
            // widest label below the x axis
            Iterator it2 = SequencesKt.map(sequenceAsSequence, element -> this.textPaint.measureText((String) ((Pair) element).getSecond())).iterator();
            if (!it2.hasNext()) {
                throw new NoSuchElementException();

            }
            fMax = ((Number) it2.next()).floatValue();
            while (it2.hasNext()) {
                fMax = Math.max(fMax, ((Number) it2.next()).floatValue());
            }
            // Half the widest x label is kept so that a centred label under the first or last
            // point fits; the y band widens to it when it is larger.
            this.labelWidth = fMax * 0.5f;
            this.yAxisWidth = measureText;

            if (this.labelWidth > measureText) {
                this.yAxisWidth = this.labelWidth;
            }
            // Pixels per unit, leaving bottomOffset both below the baseline and at the top.
            // Example: height 400 and text size 20 give bottomOffset 30 and yScale (400 - 60) / 7
            // ≈ 48.6.
            this.yScale = (rectClipBounds.height() - (this.bottomOffset * 2)) / this.maxValue;
            // The entries are spread, with length - 1 gaps between them, over the width left after
            // the y band, two radii and half a label.
            this.xStep = (((rectClipBounds.width() - this.yAxisWidth) - (this.radius * 2)) - this.labelWidth) / (pairArr.length - 1);
            int i = 0;
            for (Pair entry3 : pairArr) {

                PointF point = this.points[i];
                // x runs right from the y axis; y is measured up from a baseline bottomOffset
                // above the bottom, so with the numbers above a value of 6 lands at 400 - 6 × 48.6
                // - 30 ≈ 78.
                point.x = (i * this.xStep) + this.yAxisWidth;
                point.y = (((float) rectClipBounds.bottom) - (((Number) entry3.getFirst()).floatValue() * this.yScale)) - this.bottomOffset;
                i++;
            }
            getPath().reset();
            Paint paint = this.paint;
            paint.setColor(this.areaColor);
            paint.setStyle(Paint.Style.FILL);
            Path path = getPath();
            // The area polygon starts on the baseline at the axis, passes through every point,
            // drops straight down under the last point, then closes back along the baseline.
            path.moveTo(this.yAxisWidth, canvas.getClipBounds().bottom - this.bottomOffset);
            for (PointF point2 : this.points) {
                getPath().lineTo(point2.x, point2.y);
            }
            path.lineTo(((PointF) ArraysKt.last(this.points)).x, canvas.getClipBounds().bottom - this.bottomOffset);
            getPath().close();
            canvas.drawPath(getPath(), paint);
            getPath().reset();
            paint.setColor(this.fillColor);
            paint.setStyle(Paint.Style.STROKE);
            Path path2 = getPath();
            int i2 = 0;
            // The first point starts the line with moveTo, so no segment is drawn from the path
            // origin.
            for (PointF point3 : this.points) {
                int i3 = i2 + 1;
                if (i2 != 0) {
                    path2.lineTo(point3.x, point3.y);
                } else {
                    path2.moveTo(point3.x, point3.y);
                }
                i2 = i3;
            }
            canvas.drawPath(getPath(), paint);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            Pair[] pairArr2 = this.dataGraph;
            if (pairArr2 != null) {
                int i4 = 0;
                for (Pair entry4 : pairArr2) {
                    // Each label is centred under its point, 0.3 of bottomOffset above the bottom
                    // edge.
                    canvas.drawText((String) entry4.getSecond(), this.points[i4].x, canvas.getClipBounds().bottom - (this.bottomOffset * 0.3f), this.textPaint);
                    i4++;
                }
            }
            getPath().reset();
            paint.setColor(this.gridColor);
            paint.setStyle(Paint.Style.STROKE);
            Path path3 = getPath();
            // Each guide is its own subpath from the baseline up to its point, so one drawPath
            // call draws them all.
            for (PointF point4 : this.points) {
                path3.moveTo(point4.x, canvas.getClipBounds().bottom - this.bottomOffset);
                getPath().lineTo(point4.x, point4.y);
            }
            canvas.drawPath(getPath(), paint);
            // Circles are filled first and then outlined with the same radius, so the outline
            // stays visible on top.
            paint.setColor(this.pointFillColor);
            paint.setStyle(Paint.Style.FILL);
            for (PointF point5 : this.points) {
                canvas.drawCircle(point5.x, point5.y, this.radius, paint);
            }
            paint.setColor(this.pointStrokeColor);
            paint.setStyle(Paint.Style.STROKE);
            for (PointF point6 : this.points) {
                canvas.drawCircle(point6.x, point6.y, this.radius, paint);
            }
            paint.setColor(this.axisColor);
            paint.setStyle(Paint.Style.STROKE);
            this.textPaint.setTextAlign(Paint.Align.RIGHT);
            // The axis runs from the baseline to the top edge at y 0.
            canvas.drawLine(this.yAxisWidth, canvas.getClipBounds().bottom - this.bottomOffset, this.yAxisWidth, 0.0f, paint);
            // There are maxValue / labelInterval ticks, at multiples of labelInterval; for the
            // example, 7 / 2 = 3 ticks labelled 2, 4 and 6. Each tick is one radius long, and its
            // label is right-aligned to end at the axis.
            int i5 = this.maxValue / this.labelInterval;
            for (int i6 = 0; i6 < i5; i6++) {
                canvas.drawLine(this.yAxisWidth, (canvas.getClipBounds().bottom - this.bottomOffset) - (((i6 + 1) * this.yScale) * this.labelInterval), this.yAxisWidth + this.radius, (canvas.getClipBounds().bottom - ((i6 + 1) * this.yScale * this.labelInterval)) - this.bottomOffset, paint);
                canvas.drawText((this.labelInterval * (i6 + 1)) + " ", this.yAxisWidth, (canvas.getClipBounds().bottom - (((i6 + 1) * this.yScale) * this.labelInterval)) - this.bottomOffset, this.textPaint);
            }
        }
    }

    /**
     * The Path is created on first access and then reused; each layer calls reset before building
     * on it.
     */
    private final Path getPath() {
        return (Path) this.path.getValue();
    }

    /**
     * Colours are read from defColor only in the constructor, so changing it later does not alter
     * the chart.
     */
    public final int getDefColor() {
        return this.defColor;
    }

    public final void setDefColor(int i) {
        this.defColor = i;
    }

}
