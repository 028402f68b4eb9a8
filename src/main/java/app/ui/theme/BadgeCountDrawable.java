/*
 * Draws a rounded count badge in one corner of the canvas clip area, and BadgeLayout sets it as
 * its own foreground. BadgeLayout writes count, text and textWidth and points anchorRef at itself.
 * draw reads those fields and sizes the badge from getTextSize, which takes a fifth of the
 * anchor's height the first time a size can be found. Colours, border width and corner come from
 * the AttributeSet the layout was built with.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import com.miratix.stud.sudoku10.R;

import kotlin.jvm.internal.Intrinsics;

public final class BadgeCountDrawable extends Drawable {
  public final TextPaint textPaint;
  public final Paint fillPaint;
  public final Paint borderPaint;
  public final int maxCount;
  public int count;
  public String text;
  public float textWidth;
  public float textSize;
  public final RectF bounds;
  /**
   * Corner used by draw: 0 top left, 1 top right, 2 bottom right, 3 bottom left.
   */
  public int position;
  /**
   * Weak, so the badge does not keep the layout alive; once BadgeLayout clears it, getTextSize can
   * no longer derive a size.
   */
  public WeakReference anchorRef;
  public final boolean enabled;

  public BadgeCountDrawable(Context context, AttributeSet attrs) {
    this.enabled = true;
    this.fillPaint = new Paint(1);
    this.textPaint = new TextPaint(1);
    Paint border = new Paint(1);
    border.setStyle(Paint.Style.STROKE);
    this.borderPaint = border;
    this.bounds = new RectF();
    this.position = 2;
    int[] flags = R.styleable.BadgeCountDrawable;
    TypedArray array = context.obtainStyledAttributes(attrs, flags);
    // The indexes are positions in R.styleable.BadgeCountDrawable; a missing attribute gives
    // colour 0, border width 0 or position 1.
    this.textPaint.setColor(array.getColor(2, 0));
    this.borderPaint.setColor(array.getColor(1, 0));
    this.borderPaint.setStrokeWidth(array.getDimension(4, 0.0F));
    this.fillPaint.setColor(array.getColor(0, 0));
    this.position = array.getInt(3, 1);
    // Every value is copied into the paints and position before the TypedArray is recycled, as
    // recycling requires.
    array.recycle();
    this.maxCount = 99;
  }

  /**
   * Returns null for zero or negative counts, the digits for 1 to maxCount, and maxCount with a
   * plus sign above it: 7 gives "7" and 150 gives "99+".
   */
  public final String formatCount() {
    String text;
    if (this.count <= 0) {
      text = null;
    } else {
      int count = this.count;
      int maxCount = this.maxCount;
      if (1 <= count && count <= maxCount) {
        text = String.valueOf(count);
      } else {
        text = "" + maxCount + "+";
      }
    }

    return text;
  }

  // Derived lazily from the anchor view's height on first use.
  public final float getTextSize() {
    // Zero marks the size as unknown; if the anchor is gone or has height 0, it stays zero and is
    // tried again on the next call. An anchor 120 px high gives 24.
    if (this.textSize == 0.0F) {
      WeakReference ref = this.anchorRef;
      if (ref != null) {
        FrameLayout frameLayout = (FrameLayout) ref.get();
        if (frameLayout != null) {
          this.textSize = (float) frameLayout.getHeight() / 5.0F;
        }
      }
      this.textPaint.setTextSize(this.textSize);
      invalidateSelf();
    }

    return this.textSize;
  }

  @Override
  public final void draw(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    if (this.enabled) {
      // Zero or negative counts draw nothing, matching the null text from formatCount.
      if (this.count > 0) {
        Rect clip = canvas.getClipBounds();
        Intrinsics.checkNotNullExpressionValue(clip, "canvas.clipBounds");
        RectF bounds = this.bounds;
        float extra;
        // The badge is 2 × textSize high and at least that wide, widening to textWidth for long
        // text. textSize 12 and textWidth 30 give height 24, extra 6 and width 30; a 7 px digit
        // gives 24 × 24. Any position outside 0 to 3 leaves bounds as the last draw set them.
        switch (this.position) {
          case 0:
            bounds.top = (float) clip.top;
            bounds.bottom = this.getTextSize() * 2.0F + bounds.top;
            bounds.left = (float) clip.left;
            extra = this.getTextSize() * 2.0F > this.textWidth ? 0.0F : this.textWidth - this.getTextSize() * 2.0F;
            bounds.right = this.getTextSize() * 2.0F + bounds.left + extra;
            break;
          case 1:
            bounds.top = (float) clip.top;
            bounds.bottom = this.getTextSize() * 2.0F + bounds.top;
            extra = this.getTextSize() * 2.0F > this.textWidth ? 0.0F : this.textWidth - this.getTextSize() * 2.0F;
            bounds.left = (float) clip.right - this.getTextSize() * 2.0F - extra;
            bounds.right = (float) clip.right;
            break;
          case 2:
            bounds.top = (float) clip.bottom - this.getTextSize() * 2.0F;
            bounds.bottom = (float) clip.bottom;
            extra = this.getTextSize() * 2.0F > this.textWidth ? 0.0F : this.textWidth - this.getTextSize() * 2.0F;
            bounds.left = (float) clip.right - this.getTextSize() * 2.0F - extra;
            bounds.right = (float) clip.right;
            break;
          case 3:
            bounds.top = (float) clip.bottom - this.getTextSize() * 2.0F;
            bounds.bottom = (float) clip.bottom;
            bounds.left = (float) clip.left;
            extra = this.getTextSize() * 2.0F > this.textWidth ? 0.0F : this.textWidth - this.getTextSize() * 2.0F;
            bounds.right = this.getTextSize() * 2.0F + bounds.left + extra;
            break;
        }

        // A corner radius of textSize is half the height, so the ends are fully round; the fill
        // goes first so the border stroke lies on top.
        canvas.drawRoundRect(bounds, this.getTextSize(), this.getTextSize(), this.fillPaint);
        canvas.drawRoundRect(bounds, this.getTextSize(), this.getTextSize(), this.borderPaint);
        String text = this.text;
        // Throws if count was made positive without text being set; BadgeLayout sets both
        // together.
        Intrinsics.checkNotNull(text);
        // BadgeLayout sets centre alignment on the text paint, so centerX is the middle of the
        // text; the baseline sits 0.6 × textSize above the bottom edge.
        canvas.drawText(text, bounds.centerX(), bounds.bottom - this.getTextSize() * 0.6F, this.textPaint);
      }
    }
  }

  @Override
  public final void setAlpha(int alpha) {
    // Alpha and the colour filter reach only the fill; the text and border paints keep their own.
    this.fillPaint.setAlpha(alpha);
  }

  @Override
  public final void setColorFilter(ColorFilter filter) {
    this.fillPaint.setColorFilter(filter);
  }

  @Override
  public final int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
