/*
 * Holds two composable lambdas built once at class load from LambdaSlots themeFirst and
 * themeSecond, each under its own fixed key.
 */
package app.game.ui;

import ads.AdLoadListener;
import app.sudoku.LambdaSlots;
import composition.LambdaContent;

public abstract class ThemeLambdas {
    public static final LambdaContent lambdaFirst = AdLoadListener.composableLambda(LambdaSlots.themeFirst, false, 913177286);
    public static final LambdaContent lambdaSecond = AdLoadListener.composableLambda(LambdaSlots.themeSecond, false, -245004355);
}
