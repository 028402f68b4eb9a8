/*
 * Draws a round colour swatch split into halves: the right half in fillColor, the left half in
 * dotColor. Two outlines surround it, and an outer ring shows only while active is set.
 * ThemeAdapter sets fillColor and dotColor for each theme entry and invalidates, and the new
 * colours apply on the next draw.
 */
package app.ui.theme;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class ColorSwatchDrawable extends Drawable {
  public int fillColor;
  public int dotColor;
  public final int strokeColor;
  public final float density;
  public boolean active;
  public final Paint paint;

  public ColorSwatchDrawable(float density, int fillColor, int dotColor, int strokeColor) {
    this.fillColor = fillColor;
    this.dotColor = dotColor;
    this.strokeColor = strokeColor;
    this.density = density;
    this.paint = new Paint(1);
  }

  @Override
  public final void draw(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    // One Paint serves every step, so each step sets its own colour, style and width before
    // drawing.
    Paint paint = this.paint;
    paint.setColor(this.fillColor);
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(0.0F);
    RectF rect = new RectF(canvas.getClipBounds());
    // The swatch circle is inset 4 × density on each side: a 48 px clip at density 2 gives a 32 px
    // circle.
    rect.inset(4.0F * this.density, 4.0F * this.density);
    // Angles run clockwise from three o'clock, so starting at 90 and sweeping -180 covers the
    // right half; the later sweep of 180 from 90 covers the left half.
    canvas.drawArc(rect, 90.0F, -180.0F, false, paint);
    paint.setColor(-16777216);
    paint.setStyle(Paint.Style.STROKE);
    rect = new RectF(canvas.getClipBounds());
    rect.inset(4.0F * this.density, 4.0F * this.density);
    canvas.drawArc(rect, 0.0F, -360.0F, false, paint);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(this.dotColor);
    rect = new RectF(canvas.getClipBounds());
    rect.inset(4.0F * this.density, 4.0F * this.density);
    canvas.drawArc(rect, 90.0F, 180.0F, true, paint);
    paint.setColor(this.strokeColor);
    paint.setStyle(Paint.Style.STROKE);
    // A width of 1 px keeps this outline the same thickness at every density.
    paint.setStrokeWidth(1.0F);
    rect = new RectF(canvas.getClipBounds());
    rect.inset(4.0F * this.density, 4.0F * this.density);
    canvas.drawArc(rect, 0.0F, 360.0F, false, paint);
    // When inactive, the ring uses colour 0, which has zero alpha and draws nothing; it is inset
    // only by density, so it sits outside the swatch circle.
    paint.setColor(this.active ? this.strokeColor : 0);
    paint.setStrokeWidth(this.density);
    rect = new RectF(canvas.getClipBounds());
    rect.inset(this.density, this.density);
    canvas.drawOval(rect, paint);
  }

  @Override
  public final void setAlpha(int alpha) {
    this.paint.setAlpha(alpha);
  }

  @Override
  public final void setColorFilter(ColorFilter filter) {
    this.paint.setColorFilter(filter);
  }

  @Override
  public final int getOpacity() {
    return -3;
  }
}
