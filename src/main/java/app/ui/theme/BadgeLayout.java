/*
 * Hosts an action button that a subclass creates and shows a count badge over it as the foreground
 * drawable. setBadgeValue builds a BadgeCountDrawable on the first positive value and anchors it
 * weakly to this layout. It then keeps the badge's count, text and measured width current, and it
 * removes the badge when the value drops to zero or below. Click and long-click listeners set on
 * the layout go to the action button.
 */
package app.ui.theme;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import androidx.appcompat.view.ContextThemeWrapper;

import kotlin.jvm.internal.Intrinsics;

public abstract class BadgeLayout extends FrameLayout {
  /**
   * Kept so that every new badge reads its styling from the same attributes as the layout.
   */
  public final AttributeSet attrs;
  public View actionButton;
  public int badgeValue;
  public BadgeCountDrawable badgeDrawable;

  public abstract View createActionButton(ContextThemeWrapper context, AttributeSet attrs);

  public BadgeLayout(ContextThemeWrapper context, AttributeSet attrs) {
    super(context, attrs);
    this.attrs = attrs;
    // Starts at 10 without creating a badge; a badge appears only through setBadgeValue.
    badgeValue = 10;
    // The layout itself takes no clicks; the action button handles them.
    setClickable(false);
    // createActionButton runs inside this constructor, before any subclass constructor body, so it
    // cannot rely on fields those bodies set.
    actionButton = createActionButton(context, attrs);
    addView(actionButton);
    setBackground(null);
  }

  public final View getActionButton() {
    return actionButton;
  }

  public final AttributeSet getAttrs() {
    return attrs;
  }

  public final int getBadgeValue() {
    return badgeValue;
  }

  public final void setActionButton(View actionButton) {
    Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
    this.actionButton = actionButton;
  }

  public final void setBadgeValue(int value) {
    BadgeCountDrawable badge;
    if (value > 0 && badgeDrawable == null) {
      Context context = getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      AttributeSet attrs = this.attrs;
      badge = new BadgeCountDrawable(context, attrs);
      // The badge derives its text size from this layout's height through the weak anchor.
      badge.anchorRef = new WeakReference(this);
      setForeground(badge);
      badge.invalidateSelf();
      badgeDrawable = badge;
    } else if (value <= 0 && (badge = badgeDrawable) != null) {
      // Clearing the anchor and dropping the foreground detaches the old badge; the next positive
      // value builds a fresh one.
      WeakReference ref = badge.anchorRef;
      if (ref != null) {
        ref.clear();
      }

      badge = null;
      setForeground(badge);
      badgeDrawable = null;
    }

    badge = badgeDrawable;
    if (badge != null) {
      TextPaint textPaint = badge.textPaint;
      String text;
      float width;
      if (value <= 0 && badge.count != 0) {
        badge.count = 0;
        text = badge.formatCount();
        badge.text = text;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(badge.getTextSize());
        if (text != null) {
          width = textPaint.measureText(text);
        } else {
          width = 0.0F;
        }

        badge.textWidth = width;
        badge.invalidateSelf();
      }

      int maxCount = badge.maxCount;
      // Text is rebuilt unless both the previous count and the new value are above maxCount.
      if (value > 0 && (badge.count <= maxCount || value <= maxCount)) {
        // From count 50, value 120 stores 120 with text "99+"; from 120, value 5 rebuilds the text
        // as "5".
        badge.count = value;
        text = badge.formatCount();
        badge.text = text;
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The size is applied before measuring, so textWidth, which widens the badge in draw,
        // matches the drawn text.
        textPaint.setTextSize(badge.getTextSize());
        if (text != null) {
          width = textPaint.measureText(text);
        } else {
          width = 0.0F;
        }

        badge.textWidth = width;
        badge.invalidateSelf();
      }

      // Above the maximum only the stored count changes; the shown text stays.
      if (value > 0 && badge.count > maxCount) {
        // From count 120, value 150 only updates count, so the shown "99+" and its width stay.
        badge.count = value;
      }
    }

    // Stored even when no badge exists, so getBadgeValue reports the last requested value.
    this.badgeValue = value;
  }

  @Override
  public void setOnClickListener(OnClickListener listener) {
    this.actionButton.setOnClickListener(listener);
  }

  @Override
  public void setOnLongClickListener(OnLongClickListener listener) {
    this.actionButton.setOnLongClickListener(listener);
    // Haptic feedback is switched on together with the long-click listener.
    this.actionButton.setHapticFeedbackEnabled(true);
  }
}
