/*
 * Draws a ring-shaped number picker: the band between an inner and an outer circle is split into
 * countNum + 1 equal sectors over 270 degrees, leaving a 90 degree gap, and index 0 means nothing
 * selected. onMeasure derives centre and radii, and setRadius2 has computeSectors rebuild one
 * wedge path and the label and edge points. rotateSector turns that wedge onto the chosen sector
 * for onDraw. onTouchEvent turns each touch into a clockwise angle from straight up,
 * selectSectorAt maps it to an index, and setCurrentSector reports changes; lifting the finger
 * passes the final index to callback. A shared cache flag read by isReversed moves the start
 * offset from 90 degrees to 0.
 */
package com.miratix.stud.sudoku10.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.App;

import kotlin.Unit;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class InputPopupView extends View {

    /**
     * Side in pixels forced onto both layout dimensions by setLayoutParams; style attribute index
     * 5 may replace it.
     */
    public int widthPopup = 100;

    public float cx;

    public float cy;

    /**
     * radius1 is the outer radius, min(cx, cy); radius2 is the inner one, half of that; both are
     * set in onMeasure.
     */
    public float radius1;

    public float radius2;

    /**
     * Number of selectable values; the sector count is one more because index 0 holds no value.
     */
    public int countNum = 9;

    public final Paint paint;

    public final Paint paintSector;

    public final TextPaint paintText;

    public final TextPaint paintTextSelected;

    public final Path pathSector;

    public final Path drawCurrentSector;

    /**
     * Points where the boundary opening each sector meets the outer (R1) and inner (R2) circles,
     * indexed by sector and sized to countSector by computeSectors.
     */
    public float[] xR1;

    public float[] yR1;

    public float[] xR2;

    public float[] yR2;

    /**
     * Label anchor of each sector: its centre angle on the circle midway between the two radii.
     */
    public float[] xR1Text;

    public float[] yR1Text;

    public int countSector;

    public float delayAngleGradus;

    public double delayAngleRadian;

    public double sectorAngleRadian;

    public float sectorAngleGradus;

    public RectF oval1;

    public RectF oval2;

    public Matrix matrixSector;

    /**
     * Selected index; 0 hides the highlighted wedge and the large label.
     */
    public int currentSector;

    /**
     * Receives the index at finger release; may be null.
     */
    public Function1 callback;

    /**
     * Screen position of the view, x then y, refreshed on each onMeasure.
     */
    public final int[] absoluteCoordinate;

    /**
     * Told each new index as the selection changes; the default does nothing.
     */
    public Function1 currentValueListener;

    public InputPopupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Flag 1 is anti-aliasing. Every colour and text size set here is replaced by
        // readStyleAttributes at the end of the constructor.
        Paint paint = new Paint(1);
        paint.setColor(-3355444);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.0F);
        this.paint = paint;

        Paint paint2 = new Paint(1);
        paint2.setColor(-3355444);
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        paint2.setStrokeJoin(Paint.Join.ROUND);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setPathEffect(new CornerPathEffect(0.0F));
        paint2.setStrokeMiter(15.0F);
        paint2.setDither(true);
        paint2.setStrokeWidth(15.0F);
        this.paintSector = paint2;

        TextPaint textPaint = new TextPaint(1);
        textPaint.setColor(-16777216);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(3.0F);
        textPaint.setTextSize(40.0F);
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.paintText = textPaint;

        TextPaint textPaint2 = new TextPaint(1);
        textPaint2.setColor(-16777216);
        textPaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint2.setStrokeWidth(3.0F);
        textPaint2.setTextSize(40.0F);
        textPaint2.setTextAlign(Paint.Align.CENTER);
        this.paintTextSelected = textPaint2;

        this.pathSector = new Path();
        this.drawCurrentSector = new Path();
        this.xR1 = new float[]{0.0F};
        this.yR1 = new float[]{0.0F};
        this.xR2 = new float[]{0.0F};
        this.yR2 = new float[]{0.0F};
        this.xR1Text = new float[]{0.0F};
        this.yR1Text = new float[]{0.0F};
        // getCountNum() already returns 9 because field initializers run before this body, giving
        // 10 sectors of (360 - 90) / 10 = 27 degrees.
        this.countSector = getCountNum() + 1;
        this.delayAngleGradus = 90.0F;
        // pi/2, the radian form of the 90 degree gap.
        this.delayAngleRadian = 1.5707963267948966d;
        this.sectorAngleRadian = (6.283185307179586 - 1.5707963267948966d) / ((double) getCountSector());
        this.sectorAngleGradus = (((float) 360) - 90.0F) / ((float) getCountSector());
        this.oval1 = new RectF();
        this.oval2 = new RectF();
        this.matrixSector = new Matrix();
        this.currentValueListener = v -> Unit.INSTANCE;
        this.absoluteCoordinate = new int[2];
        if (isInEditMode()) {
            readStyleAttributes(new ContextThemeWrapper(context, R.style.InputPopupViewStyle), attributeSet);
        } else {
            readStyleAttributes(context, attributeSet);
        }
    }

    /**
     * Read anew on every call, so computeSectors, onDraw and touch handling each follow the flag
     * as it stands at that moment.
     */
    public static boolean isReversed() {
        return App.Companion.getAppService().getCache().inputOrientation;
    }

    /**
     * Takes y first, then x. Returns the angle between straight up and the line from the centre to
     * the point, 0 to pi, with no sign for side: points directly left and right both give pi/2. A
     * point exactly at the centre would give NaN; onTouchEvent routes points near the centre
     * elsewhere first.
     */
    public final double angleBetween(float f, float f2) {
        float f3 = this.cy;
        float f4 = this.cx;

        float pow = (f2 - f4) * (f2 - f4) + (f - f3) * (f - f3);
        return (double) ((float) Math.acos((double) ((f3 - f) / ((float) Math.sqrt((double) pow)))));
    }

    /**
     * Reads by index: 0 sector fill colour, 1 arc stroke colour, 2 label size, 3 selected-label
     * colour, 4 label colour, 5 popup size in pixels. The selected label gets twice the size from
     * index 2. recycle() must follow the last read.
     */
    public final void readStyleAttributes(Context context, AttributeSet attributeSet) {
        Intrinsics.checkNotNullParameter(context, "context");

        int[] iArr = R.styleable.InputPopupView;

        setOutlineProvider(ViewOutlineProvider.BACKGROUND);

        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, iArr);

        int color = obtainStyledAttributes.getColor(0, -16711936);
        this.paintSector.setColor(color);

        int color2 = obtainStyledAttributes.getColor(1, -16777216);
        this.paint.setColor(color2);

        float dimension = obtainStyledAttributes.getDimension(2, 40.0F);
        this.paintText.setTextSize(dimension);

        TextPaint textPaintSelected = this.paintTextSelected;
        textPaintSelected.setTextSize(this.paintText.getTextSize() * ((float) 2));

        int color3 = obtainStyledAttributes.getColor(4, -16777216);
        this.paintText.setColor(color3);

        int color4 = obtainStyledAttributes.getColor(3, -16777216);
        textPaintSelected.setColor(color4);

        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(5, this.widthPopup);
        this.widthPopup = dimensionPixelSize;

        obtainStyledAttributes.recycle();
    }

    // Rebuilds the sector outline and the edge and label coordinates of every sector.
    public final void computeSectors() {
        // Count and angles are refreshed from countNum first, so a new countNum takes effect here.
        // The radian size uses the stored delayAngleRadian, not the getter, so sectors stay 27
        // degrees in both orientations.
        int i = this.countNum + 1;
        this.countSector = i;

        this.sectorAngleRadian = (6.283185307179586d - this.delayAngleRadian) / ((double) i);
        this.sectorAngleGradus = (((float) 360) - this.delayAngleGradus) / ((float) i);

        Path path = this.pathSector;
        path.reset();

        this.oval1.set(this.cx - this.radius1, this.cy - this.radius1,
                this.cx + this.radius1, this.cy + this.radius1);
        this.oval2.set(this.cx - this.radius2, this.cy - this.radius2,
                this.cx + this.radius2, this.cy + this.radius2);

        this.matrixSector.setRotate(0.0F, this.cx, this.cy);

        // One annular wedge centred on 270, the canvas angle pointing straight up: the outer arc
        // runs clockwise across the sector, the inner arc runs back, and close() joins them. With
        // 27 degree sectors the outer arc spans 256.5 to 283.5.
        path.arcTo(this.oval1, 270.0F - (this.sectorAngleGradus * 0.5F), this.sectorAngleGradus);
        path.arcTo(this.oval2, (this.sectorAngleGradus * 0.5F) + 270.0F, -this.sectorAngleGradus);
        path.close();

        // Arrays are replaced only when the sector count changes; otherwise they are overwritten
        // in place.
        if (this.xR1.length != this.countSector) {
            this.xR1 = new float[this.countSector];
            this.xR2 = new float[this.countSector];
            this.yR1 = new float[this.countSector];
            this.yR2 = new float[this.countSector];
            this.xR1Text = new float[this.countSector];
            this.yR1Text = new float[this.countSector];
        }

        float[] fArr2 = this.xR1;
        float[] fArr = this.yR1;

        for (int i2 = 0; i2 < this.countSector; i2++) {
            double d = (double) i2;
            // Edge i lies half a sector before sector i's centre, measured clockwise from up: sin
            // gives x, and cos is subtracted because screen y grows downward. Not reversed, i = 1
            // gives 90 + 13.5 = 103.5 degrees.
            double d2 = (d - 0.5d) * this.sectorAngleRadian;
            double d3 = (double) ((float) (getDelayAngleRadian() + d2));

            fArr2[i2] = ((float) Math.sin(d3)) * this.radius1 + this.cx;
            fArr[i2] = this.cy - (((float) Math.cos(d3)) * this.radius1);
            this.xR2[i2] = ((float) Math.sin(d3)) * this.radius2 + this.cx;
            this.yR2[i2] = this.cy - (((float) Math.cos(d3)) * this.radius2);

            // Labels sit at the sector's centre angle, so sector 1 is at 90 + 27 = 117 degrees
            // when not reversed.
            double d4 = (d * this.sectorAngleRadian);
            double d5 = (double) ((float) (getDelayAngleRadian() + d4));
            this.xR1Text[i2] = (0.5f * (this.radius1 + this.radius2) * ((float) Math.sin(d5))) + this.cx;
            this.yR1Text[i2] = this.cy - (0.5f * (this.radius1 + this.radius2) * ((float) Math.cos(d5)));
        }
        // Re-applies the selection so the highlighted wedge matches the new centre and radii.
        rotateSector(this.currentSector);
    }

    // Maps an angle in radians to a sector index; 0 means no sector.
    public final void selectSectorAt(double d) {
        // The angle is taken relative to the start offset and shifted by half a sector, so sector
        // n covers results from n to just under n + 1. Worked: 117 degrees, not reversed, gives
        // (27 + 13.5) / 27 = 1.5, truncated to 1. Results below 1 (sector 0's slot and the gap
        // before it) or above countSector become 0.
        double d2 = d - getDelayAngleRadian();
        double d3 = this.sectorAngleRadian;
        double d4 = ((0.5d * d3) + d2) / d3;
        setCurrentSector(!(d4 > ((double) this.countSector) || d4 < 1.0d) ? (int) d4 : 0);
    }

    public final void rotateSector(int i) {
        // Rotates the upright wedge clockwise into drawCurrentSector, e.g. 90 + 2 * 27 = 144
        // degrees for sector 2 when not reversed; pathSector itself stays upright. postInvalidate
        // may be called off the UI thread.
        this.matrixSector.setRotate(getDelayAngleGradus() + (((float) i) * this.sectorAngleGradus), this.cx, this.cy);
        this.pathSector.transform(this.matrixSector, this.drawCurrentSector);
        postInvalidate();
    }

    public final int getAbsoluteX() {
        int[] coordinate = this.absoluteCoordinate;
        // absoluteCoordinate is a final int[2], so this check never throws and element 0 is x.
        if (coordinate.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        return coordinate[0];
    }

    public final int getAbsoluteY() {
        int[] coordinate = this.absoluteCoordinate;
        if (coordinate.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        // Of the two elements, the last is y.
        return coordinate[coordinate.length - 1];
    }

    public final Function1 getCallback() {
        return this.callback;
    }

    public final Function1 getCurrentValueListener() {
        return this.currentValueListener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        super.onDraw(canvas);
        // drawArc takes a start and a sweep, with 0 pointing right. Not reversed with 27 degree
        // sectors: start 27, sweep 270 - 54 = 216, stroking the inner circle from sector 1's
        // centre to sector 9's.
        canvas.drawArc(this.oval2, getStartAngleCircle(), getEndAngleCircle(), false, this.paint);
        // The wedge is drawn before the labels, so the labels stay on top.
        if (this.currentSector != 0) {
            canvas.drawPath(this.drawCurrentSector, this.paintSector);
        }

        int i = this.countNum + 1;
        for (int i2 = 0; i2 < i; i2++) {
            // Index 0 has no label. The paint centres text horizontally, and adding half the text
            // size lowers the baseline so each label sits near its anchor.
            if (i2 != 0) {
                String label = App.Companion.getAppService().getCache().inputMode.format(i2);

                canvas.drawText(label, this.xR1Text[i2], this.yR1Text[i2] + (this.paintText.getTextSize() / ((float) 2)), this.paintText);
            }
        }
        if (this.currentSector != 0) {
            String label = App.Companion.getAppService().getCache().inputMode.format(this.currentSector);

            // The selected value is repeated in the larger paint, 0.7 * radius2 up and to the
            // right of the centre, or to the left when reversed: the side where the gap between
            // the last and first sectors lies.
            canvas.drawText(label,
                    this.cx + (!isReversed() ? 0.7f * this.radius2 : -0.7f * this.radius2),
                    this.cy - (0.7f * this.radius2) + (this.paintTextSelected.getTextSize() / ((float) 2)),
                    this.paintTextSelected);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");

        float x = motionEvent.getX();
        float y = motionEvent.getY();

        // Touches nearer the centre than radius2 / 2 select nothing, which also keeps angleBetween
        // away from the centre. Left of centre the angle becomes 2 * pi minus it, a full clockwise
        // angle from up: directly left gives 3 * pi / 2.
        if (((float) Math.hypot((double) (this.cx - x), (double) (this.cy - y))) < this.radius2 / ((float) 2)) {
            selectSectorAt(0.0d);
        } else if (x < this.cx) {
            selectSectorAt(6.283185307179586d - angleBetween(y, x));
        } else {
            selectSectorAt(angleBetween(y, x));
        }

        // Action 1 is ACTION_UP, and the callback gets the index selected at release, possibly 0.
        // Returning true for other actions keeps move events arriving after ACTION_DOWN.
        if (motionEvent.getAction() == 1) {
            Function1 callback = this.callback;
            if (callback != null) {
                callback.invoke(this.currentSector);
            }
            return false;
        }
        return true;
    }

    public final void setCallback(Function1 callback) {
        this.callback = callback;
    }

    public final int[] getAbsoluteCoordinate() {
        return this.absoluteCoordinate;
    }

    public final void setCurrentValueListener(Function1 listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.currentValueListener = listener;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Both sides are forced to widthPopup, so the view is laid out square; null is passed on
        // unchanged.
        if (layoutParams != null) {
            layoutParams.height = this.widthPopup;
        }
        if (layoutParams != null) {
            layoutParams.width = this.widthPopup;
        }
        super.setLayoutParams(layoutParams);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Centre and radii come from the spec sizes; setRadius2 must come after cx, cy and radius1
        // because it runs computeSectors with them.
        this.cx = View.MeasureSpec.getSize(widthMeasureSpec) / 2.0F;
        this.cy = View.MeasureSpec.getSize(heightMeasureSpec) / 2.0F;
        this.radius1 = Math.min(this.cx, this.cy);
        setRadius2(Math.min(this.cx, this.cy) / 2);
        getLocationOnScreen(this.absoluteCoordinate);
    }

    public final int getWidthPopup() {
        return this.widthPopup;
    }

    public final void setWidthPopup(int i) {
        this.widthPopup = i;
    }

    public final float getCX() {
        return this.cx;
    }

    public final void setCX(float f) {
        this.cx = f;
    }

    public final float getCY() {
        return this.cy;
    }

    public final void setCY(float f) {
        this.cy = f;
    }

    public final float getRadius1() {
        return this.radius1;
    }

    public final void setRadius1(float f) {
        this.radius1 = f;
    }

    public final float getRadius2() {
        return this.radius2;
    }

    public final void setRadius2(float f) {
        // Any change of the inner radius rebuilds all sector geometry.
        this.radius2 = f;
        computeSectors();
    }

    public final int getCountNum() {
        return this.countNum;
    }

    public final void setCountNum(int i) {
        this.countNum = i;
        computeSectors();
        // Clearing to 0 keeps the index inside the new range and notifies the listener if a sector
        // was selected.
        setCurrentSector(0);
    }

    public final int getCountSector() {
        return this.countSector;
    }

    public final void setCountSector(int i) {
        // computeSectors recomputes this from countNum and overwrites it.
        this.countSector = i;
    }

    public final float getDelayAngleGradus() {
        // Reversed, sector 0 is centred straight up; otherwise the stored 90 degrees applies.
        return isReversed() ? 0.0F : this.delayAngleGradus;
    }

    // No-op: the effective angle depends on isReversed().
    public final void setDelayAngleGradus(float f) {
    }

    public final float getDelayAngleGradusConst() {
        return this.delayAngleGradus;
    }

    public final void setDelayAngleGradusConst(float f) {
        // computeSectors sizes sectors in degrees from this field and in radians from
        // delayAngleRadian, so the two agree only if changed together.
        this.delayAngleGradus = f;
    }

    public final double getDelayAngleRadian() {
        return isReversed() ? 0.0 : this.delayAngleRadian;
    }

    // No-op: the effective angle depends on isReversed().
    public final void setDelayAngleRadian(double d) {
    }

    public final double getDelayAngleRadianConst() {
        return this.delayAngleRadian;
    }

    public final void setDelayAngleRadianConst(double d) {
        this.delayAngleRadian = d;
    }

    public final float getSectorAngleGradus() {
        return this.sectorAngleGradus;
    }

    public final void setSectorAngleGradus(float f) {
        this.sectorAngleGradus = f;
    }

    public final double getSectorAngleRadian() {
        return this.sectorAngleRadian;
    }

    public final void setSectorAngleRadian(double d) {
        this.sectorAngleRadian = d;
    }

    public final float getStartAngleCircle() {
        // Canvas angle of sector 1's centre: 27 when not reversed, 297 when reversed, for 27
        // degree sectors.
        return isReversed() ? 270 + this.sectorAngleGradus : this.sectorAngleGradus;
    }

    public final float getEndAngleCircle() {
        // A sweep rather than an end angle: sector 1's centre to sector countNum's is 270 minus
        // two sector widths, 216 for 27 degree sectors.
        return 270 - 2 * this.sectorAngleGradus;
    }

    public final RectF getOval1() {
        return this.oval1;
    }

    public final void setOval1(RectF rectF) {
        Intrinsics.checkNotNullParameter(rectF, "<set-?>");
        this.oval1 = rectF;
    }

    public final RectF getOval2() {
        return this.oval2;
    }

    public final void setOval2(RectF rectF) {
        Intrinsics.checkNotNullParameter(rectF, "<set-?>");
        this.oval2 = rectF;
    }

    public final Matrix getMatrixSector() {
        return this.matrixSector;
    }

    public final void setMatrixSector(Matrix matrix) {
        Intrinsics.checkNotNullParameter(matrix, "<set-?>");
        this.matrixSector = matrix;
    }

    public final Path getPathSector() {
        return this.pathSector;
    }

    public final Path getDrawCurrentSector() {
        return this.drawCurrentSector;
    }

    public final float[] getXR1() {
        return this.xR1;
    }

    public final void setXR1(float[] fArr) {
        Intrinsics.checkNotNullParameter(fArr, "<set-?>");
        this.xR1 = fArr;
    }

    public final float[] getYR1() {
        return this.yR1;
    }

    public final void setYR1(float[] fArr) {
        Intrinsics.checkNotNullParameter(fArr, "<set-?>");
        this.yR1 = fArr;
    }

    public final float[] getXR2() {
        return this.xR2;
    }

    public final void setXR2(float[] fArr) {
        Intrinsics.checkNotNullParameter(fArr, "<set-?>");
        this.xR2 = fArr;
    }

    public final float[] getYR2() {
        return this.yR2;
    }

    public final void setYR2(float[] fArr) {
        Intrinsics.checkNotNullParameter(fArr, "<set-?>");
        this.yR2 = fArr;
    }

    public final float[] getXR1Text() {
        return this.xR1Text;
    }

    public final void setXR1Text(float[] fArr) {
        Intrinsics.checkNotNullParameter(fArr, "<set-?>");
        this.xR1Text = fArr;
    }

    public final float[] getYR1Text() {
        return this.yR1Text;
    }

    public final void setYR1Text(float[] fArr) {
        Intrinsics.checkNotNullParameter(fArr, "<set-?>");
        this.yR1Text = fArr;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final Paint getPaintSector() {
        return this.paintSector;
    }

    public final TextPaint getPaintText() {
        return this.paintText;
    }

    public final TextPaint getPaintTextSelected() {
        return this.paintTextSelected;
    }

    public final int getCurrentSector() {
        return this.currentSector;
    }

    public final void setCurrentSector(int i) {
        // Only a change rotates the highlight and notifies. The field is written after the
        // listener returns, so getCurrentSector() inside the listener still gives the old index.
        if (i != this.currentSector) {
            rotateSector(i);
            this.currentValueListener.invoke(i);
        }
        this.currentSector = i;
    }
}
