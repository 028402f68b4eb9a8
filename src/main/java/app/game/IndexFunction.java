/*
 * Wraps a two-int formula as a Kotlin two-argument function. invoke unboxes both arguments, and
 * computeIndex combines them with the stored base in the way that mode selects.
 */
package app.game;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class IndexFunction extends Lambda implements Function2 {
    public final int base;
    public final int mode;

    public IndexFunction(int base, int mode) {
        // Arity 2 tells the Kotlin Lambda base that this is a two-argument function, which matches
        // Function2.invoke.
        super(2);
        this.mode = mode;
        this.base = base;
    }

    /**
     * Modes 0 and 1 return first × second + base, while mode 2 and any other mode return base ×
     * second + first. For example, with base 9, first 3 and second 4, mode 0 gives 12 + 9 = 21 and
     * mode 2 gives 36 + 3 = 39. The arithmetic is plain int, so large inputs wrap silently.
     */
    public final Integer computeIndex(int first, int second) {
        int mode = this.mode;
        int base = this.base;
        switch (mode) {
            case 0:
                return Integer.valueOf((second * first) + base);
            case 1:
                return Integer.valueOf((second * first) + base);
            case 2:
                return Integer.valueOf((base * second) + first);
            default:
                return Integer.valueOf((base * second) + first);
        }
    }

    /**
     * Whatever the mode, both arguments are narrowed with intValue(), so a Double such as 2.9
     * becomes 2. A non-Number argument throws ClassCastException, and a null argument throws
     * NullPointerException.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.mode) {
            case 0:
                return computeIndex(((Number) first).intValue(), ((Number) second).intValue());
            case 1:
                return computeIndex(((Number) first).intValue(), ((Number) second).intValue());
            case 2:
                return computeIndex(((Number) first).intValue(), ((Number) second).intValue());
            case 3:
                return computeIndex(((Number) first).intValue(), ((Number) second).intValue());
            default:
                return computeIndex(((Number) first).intValue(), ((Number) second).intValue());
        }
    }
}
