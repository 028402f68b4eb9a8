/*
 * Holds one composable lambda built at class load from LambdaSlots.holderContent under a fixed
 * key.
 */
package app.game.ui;

import ads.AdLoadListener;
import app.sudoku.LambdaSlots;
import composition.LambdaContent;

public abstract class ComposableLambdaHolder {
    public static final LambdaContent lambda = AdLoadListener.composableLambda(LambdaSlots.holderContent, false, -1144054250);
}
