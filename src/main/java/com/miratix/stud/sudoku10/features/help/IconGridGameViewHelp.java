/*
 * Draws a sudoku board for the help screen with one random cell marked: a thick horizontal stroke
 * across that cell's row, a vertical stroke across its column, and a zigzag path through the 3x3
 * box that holds the cell. The cell and its box are fixed at construction, so every redraw marks
 * the same place.
 */
package com.miratix.stud.sudoku10.features.help;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.miratix.stud.sudoku10.R;

import com.miratix.stud.sudoku10.features.game.grid.IconGridGameView;

import kotlin.random.Random;

public final class IconGridGameViewHelp extends IconGridGameView {

    // cell whose row and column are highlighted
    public final int rawCell = Random.Default.nextInt(81);
    public final int startCell;
    public final int accentColor;
    public final int gridColor;
    public final int pathColor;

    public final Path path;

    public IconGridGameViewHelp(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Example: rawCell 50 is row 5, column 5; (5/3)*9 + 5/3 = 10, and 10 times 3 gives 30,
        // which is row 3, column 3, the top-left of the centre box.
        int i = this.rawCell;
        // top-left cell of the 3x3 box that contains rawCell
        this.startCell =
                ((((i / 9) / 3) * 9) + ((i % 9) / 3)) * 3;
        this.path = new Path();
        TypedArray typedArrayObtainStyledAttributes =
                context.obtainStyledAttributes(attributeSet, R.styleable.IconGridGameViewHelp);

        // The three colours come from attribute indexes 0 to 2 of the IconGridGameViewHelp
        // styleable, and each uses the given default when the layout leaves it unset.
        this.gridColor = typedArrayObtainStyledAttributes.getColor(0, -16777216);
        this.pathColor = typedArrayObtainStyledAttributes.getColor(1, -1);
        this.accentColor = typedArrayObtainStyledAttributes.getColor(2, -1);
        typedArrayObtainStyledAttributes.recycle();
    }

    @Override
    public final void drawBoard(Canvas canvas) {
        super.drawBoard(canvas);

        getPaint().setStrokeWidth(((float) 5) * super.getWidthLine());

        getPaint().setColor(this.gridColor);

        // The row stroke sits at 0.9 of the cell's height and is inset 0.3 cell from both edges of
        // the clip bounds; the column stroke below does the same on x.
        canvas.drawLine(((float) 0.3f) * super.getStep(), (((float) (this.rawCell / 9)) + ((float) 0.9f)) * super.getStep(), canvas.getClipBounds().right - (super.getStep() * ((float) 0.3f)), super.getStep() * (((float) (this.rawCell / 9)) + 0.9f), getPaint());

        getPaint().setColor(this.accentColor);

        canvas.drawLine((((float) (this.rawCell % 9)) + ((float) 0.9f)) * super.getStep(), super.getStep() * ((float) 0.3f), super.getStep() * (((float) (this.rawCell % 9)) + 0.9f), canvas.getClipBounds().bottom - (super.getStep() * ((float) 0.3f)), getPaint());

        getPaint().setColor(this.pathColor);

        getPaint().setStyle(Paint.Style.STROKE);

        // The same Path is reused on each draw, so it is reset to drop the previous frame's
        // segments.
        this.path.reset();

        // The path starts 0.1 cell inside the box's top-left corner and runs right 2.8 cells, down
        // one, left 2.8, down one and right 2.8, making an S across the box's three rows. For
        // startCell 30 the start is at 3.1 steps on both axes.
        this.path.moveTo(super.getStep() * (((float) (this.startCell % 9)) + ((float) 0.1f)), super.getStep() * (((float) (this.startCell / 9)) + ((float) 0.1f)));
        this.path.rLineTo(super.getStep() * 2.8f, 0.0f);

        this.path.rLineTo(0.0f, super.getStep());

        this.path.rLineTo(super.getStep() * -2.8f, 0.0f);

        this.path.rLineTo(0.0f, super.getStep());

        this.path.rLineTo(super.getStep() * 2.8f, 0.0f);
        canvas.drawPath(this.path, getPaint());
    }
}
