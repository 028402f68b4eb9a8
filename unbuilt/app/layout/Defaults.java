/*
 * Holds one shared wrapped lambda built from the CONTENT lambda holder.
 */
package app.layout;

import app.support.LambdaHolder;

public abstract class Defaults {
    public static final lambdas.WrappedLambda DEFAULT_COMPOSITION = adload.AdLoadListener.lambdaOf(LambdaHolder.CONTENT, false, -1741544742);
}
