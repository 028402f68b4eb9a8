/*
 * Parses a decimal string into an Integer, returning null instead of throwing for empty input, a
 * lone sign, a non-digit or overflow.
 */
package app.text;

import runtime.Checks;

import validation.ListChecks;

public abstract class IntParsing extends StringsBase {
    // The value is accumulated as a negative number so that Integer.MIN_VALUE fits.
    public static final Integer parseIntOrNull(final String s) {
        ListChecks.checkRadix(10);
        final int length = s.length();
        if (length == 0) {
            return null;
        }
        int negative = 0;
        int start = 0;
        int result = 0;
        int limit = -2147483647;
        // A first character below '0' can only be a sign: '-' lowers the limit to
        // Integer.MIN_VALUE, '+' keeps it at -Integer.MAX_VALUE, and anything else returns null.
        if (Checks.compare(s.charAt(0), 48) < 0) {
            start = 1;
            if (length == 1) {
                return null;
            }
            final char firstChar = s.charAt(0);
            if (firstChar == '-') {
                limit = Integer.MIN_VALUE;
                negative = 1;
            }
            else {
                if (firstChar != '+') {
                    return null;
                }
                negative = 0;
            }
        }
        int limitBeforeMultiply = -59652323;
        for (int index = start; index < length; ++index) {
            // Character.digit also accepts non-ASCII decimal digits.
            final int digit = Character.digit((int)s.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // The first time result drops below the initial threshold, the threshold becomes limit
            // / 10; being below that means multiplying by 10 would pass the limit.
            if (result < limitBeforeMultiply) {
                if (limitBeforeMultiply != -59652323) {
                    return null;
                }
                limitBeforeMultiply = limit / 10;
                if (result < limitBeforeMultiply) {
                    return null;
                }
            }
            result *= 10;
            // Checks that subtracting digit would not pass limit before doing it. For "-12",
            // result runs 0, -1, -12 and is returned as is; for "+7" it reaches -7 and is negated
            // to 7.
            if (result < limit + digit) {
                return null;
            }
            result -= digit;
        }
        if (negative != 0) {
            return result;
        }
        return -result;
    }
}
