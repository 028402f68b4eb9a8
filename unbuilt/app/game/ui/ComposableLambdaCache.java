/*
 * Holds three composable lambdas built once when the class loads, from LambdaSlots cacheFirst,
 * cacheSecond and cacheThird, each under its own fixed key.
 */
package app.game.ui;

import ads.AdLoadListener;
import app.sudoku.LambdaSlots;
import composition.LambdaContent;

public abstract class ComposableLambdaCache {
    public static final LambdaContent lambdaFirst = AdLoadListener.composableLambda(LambdaSlots.cacheFirst, false, -25344470);
    public static final LambdaContent lambdaSecond = AdLoadListener.composableLambda(LambdaSlots.cacheSecond, false, -129819193);
    public static final LambdaContent lambdaThird = AdLoadListener.composableLambda(LambdaSlots.cacheThird, false, -1288000834);
}
