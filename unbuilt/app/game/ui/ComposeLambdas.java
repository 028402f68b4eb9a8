/*
 * Wraps SlotLambda slots 0, 1 and 2 in composable lambdas at class load. Those slots draw the
 * last_game_size, new_game_custom and exit strings.
 */
package app.game.ui;

import ads.AdLoadListener;
import composition.LambdaContent;

public abstract class ComposeLambdas {
    public static final LambdaContent lambdaOne = AdLoadListener.composableLambda(SlotLambda.slot0, false, -515775521);
    public static final LambdaContent lambdaThree = AdLoadListener.composableLambda(SlotLambda.slot2, false, 1415021799);
    public static final LambdaContent lambdaTwo = AdLoadListener.composableLambda(SlotLambda.slot1, false, 463189960);
}
