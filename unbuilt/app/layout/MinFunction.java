/*
 * Two-argument function object that returns the smaller of two numbers after converting each with
 * intValue, so invoke(2L, 9) yields 2.
 */
package app.layout;

public final class MinFunction extends refs.MethodReference implements functions.PairFunction {
    public static final MinFunction INSTANCE = new MinFunction();

    public MinFunction() {
        super(2, mathutil.MathFunctions.class, "min", "min(II)I", 1);
    }

    @Override
    public final Object invoke(Object a, Object b) {
        int va = ((Number) a).intValue();
        int vb = ((Number) b).intValue();
        return Math.min(va, vb);
    }
}
