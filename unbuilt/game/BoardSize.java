/*
 * Immutable board dimensions and bomb count, with limit constants, a shared default size and a
 * lazily computed count value.
 */
package game;

import lambdas.CountValuesFunction;
import lang.LazyValue;

public class BoardSize {

    public static final float MIN_BOMB_RATIO = 0.05f; // 5%
    public static final float MAX_BOMB_RATIO = 0.25f; // 25%
    public static final int MIN_DIMENSION = 10;
    public static final int MAX_DIMENSION = 50;
    public static final int MIN_BOMB_COUNT = 10;
    public static final int MAX_BOMB_COUNT = 80;


    public static final BoardSize DEFAULT = SizeOption.Default10x10.size;

    public final int width;
    public final int height;
    public final int bombCount;

    public final LazyValue countValuesLazy2 = new LazyValue(new CountValuesFunction(13,this));

    public BoardSize(int width, int height) {
        // Bomb count is 15% of the cells, truncated: 10 by 10 gives 15, while 15 by 15 gives 225 ×
        // 0.15 = 33.75, so 33.
        this(width, height, (int) (width * height*0.15f));
    }

    public BoardSize(int width, int height, int bombCount) {
        this.width = width;
        this.height = height;
        this.bombCount = bombCount;
    }

    /**
     * Unwraps the value produced by countValuesLazy2 as an int; toString calls this as well, so
     * printing a size evaluates it.
     */
    public final int getCountValues() {
        return ((Number) this.countValuesLazy2.getValue()).intValue();
    }


    @Override
    public final String toString() {
        return "SizeGame(width=" + width + ", height=" + height + ", countBomb=" + bombCount + ", countValues=" + getCountValues() + ")";
    }
}
