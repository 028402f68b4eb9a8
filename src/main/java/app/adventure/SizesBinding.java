/*
 * Holds the six board-size buttons and one text view of the Adventures page, each set once in the
 * constructor. The fields and the constructor parameters both run in name order, not size order. A
 * caller must therefore pass the 10x10 button first and the 9x9 button last, then the text view.
 */
package app.adventure;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The board size buttons of the Adventures page (view_adventure_sizes). */
public final class SizesBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView bt10x10;
    public final AppCompatImageView bt16x16;
    public final AppCompatImageView bt4x4;
    public final AppCompatImageView bt6x6;
    public final AppCompatImageView bt8x8;
    public final AppCompatImageView bt9x9;
    public final TextView textView2;

    public SizesBinding(ConstraintLayout root, AppCompatImageView bt10x10, AppCompatImageView bt16x16,
                        AppCompatImageView bt4x4, AppCompatImageView bt6x6, AppCompatImageView bt8x8,
                        AppCompatImageView bt9x9, TextView textView2) {
        this.root = root;
        this.bt10x10 = bt10x10;
        this.bt16x16 = bt16x16;
        this.bt4x4 = bt4x4;
        this.bt6x6 = bt6x6;
        this.bt8x8 = bt8x8;
        this.bt9x9 = bt9x9;
        this.textView2 = textView2;
    }
}
