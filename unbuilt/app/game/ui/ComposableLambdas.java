/*
 * When the class loads, builds the composable lambda around LambdaSlots.buttonLabel, which
 * BoardScreen passes to its reset button call together with colours and padding.
 */
package app.game.ui;

import ads.AdLoadListener;
import app.sudoku.LambdaSlots;
import composition.LambdaContent;

public abstract class ComposableLambdas {
    public static final LambdaContent lambda;

    static {
        AdLoadListener.composableLambda(SlotLambda.slot3, false, 541284247);
        AdLoadListener.composableLambda(SlotLambda.slot4, false, -6346619);
        lambda = AdLoadListener.composableLambda(LambdaSlots.buttonLabel, false, -1537477393);
    }
}
