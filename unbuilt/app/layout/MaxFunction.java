/*
 * Two-argument function object that returns the larger of two numbers, each first converted with
 * intValue, as a boxed Integer.
 */
package app.layout;

public final class MaxFunction extends refs.MethodReference implements functions.PairFunction {
    public static final MaxFunction INSTANCE = new MaxFunction();

    public MaxFunction() {
        super(2, mathutil.MathFunctions.class, "max", "max(II)I", 1);
    }

    @Override
    public final Object invoke(Object a, Object b) {
        int va = ((Number) a).intValue();
        int vb = ((Number) b).intValue();
        return Math.max(va, vb);
    }
}
