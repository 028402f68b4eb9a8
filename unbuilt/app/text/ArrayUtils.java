/*
 * Static helpers over arrays: wrapping as lists, copying ranges, filling with nulls, safe indexing
 * and search, joining into strings, taking the last or a random element, and shuffling. Several
 * methods take a defaults bit mask, where each set bit selects a built-in value for one setting in
 * place of the passed argument or a fixed fallback. The range-copy helpers all end in
 * System.arraycopy, so its bounds rules apply to them.
 */
package app.text;

import collections.ArrayCollection;
import collections.EmptyList;

import common.CollectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import lists.ListFactory;

import random.DefaultRandom;
import random.RandomSource;

import runtime.Checks;

import app.dialogs.SelectorFunction;

public abstract class ArrayUtils extends CollectionHelpers {
    public static final List asList(final Object[] array) {
        Checks.checkParameter(array, "<this>");
        // Arrays.asList returns a fixed-size list backed by the array: set writes through to the
        // array, and add or remove throw UnsupportedOperationException.
        List list = Arrays.asList(array);
        Checks.checkExpression(list, "asList(this)");
        return list;
    }

    public static final void copyIntRange(int destinationOffset, int startIndex, int endIndex, int[] source, int[] destination) {
        Checks.checkParameter(source, "<this>");
        Checks.checkParameter(destination, "destination");
        // Copies endIndex - startIndex elements: for source {1,2,3,4}, startIndex 1, endIndex 3
        // and destinationOffset 0, destination begins 2, 3. Out-of-range indexes throw
        // IndexOutOfBoundsException from System.arraycopy.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static final void copyObjectRange(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        Checks.checkParameter(source, "<this>");
        Checks.checkParameter(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    // Bits of defaults mark which arguments take their default value.
    public static void copyIntsInto(int[] source, int[] destination, int endIndex, int defaults) {
        // Always starts at index 0; bit 0x8 replaces endIndex with source.length, so with it set
        // the whole source is copied and destination must be at least as long.
        copyIntRange(0, 0, (defaults & 0x8) != 0x0 ? source.length : endIndex, source, destination);
    }

    public static void copyObjectsInto(Object[] source, Object[] destination, int startIndex, int endIndex, int defaults) {
        // Bit 0x4 resets startIndex to 0 and bit 0x8 sets endIndex to source.length; with both set
        // (defaults 12) the whole array lands at the front of destination.
        copyObjectRange(0, (defaults & 0x4) != 0x0 ? 0 : startIndex, (defaults & 0x8) != 0x0 ? source.length : endIndex, source, destination);
    }

    public static final float[] floatCopyOfRange(final float[] array, final int fromIndex, final int toIndex) {
        CollectionHelpers.checkRangeEnd(toIndex, array.length);
        // Arrays.copyOfRange throws IllegalArgumentException when fromIndex exceeds toIndex, and
        // ArrayIndexOutOfBoundsException for a negative fromIndex.
        float[] copyOfRange = Arrays.copyOfRange(array, fromIndex, toIndex);
        Checks.checkExpression(copyOfRange, "copyOfRange(this, fromIndex, toIndex)");
        return copyOfRange;
    }

    public static final void fillNullsInRange(final int fromIndex, final int toIndex, final Object[] array) {
        Checks.checkParameter(array, "<this>");
        Arrays.fill(array, fromIndex, toIndex, null);
    }

    public static void fillNulls(final Object[] array) {
        int length = array.length;
        Checks.checkParameter(array, "<this>");
        Arrays.fill(array, 0, length, null);
    }

    public static final Object getOrNull(final int index, final Object[] array) {
        Checks.checkParameter(array, "<this>");
        // Returns null for a negative or too-large index instead of throwing: for a three-element
        // array, index 3 or -1 gives null. A stored null also gives null, so the two cases look
        // the same to callers.
        return (index < 0 || index > array.length - 1) ? null : array[index];
    }

    public static final int indexOf(final Object[] array, final Object element) {
        Checks.checkParameter(array, "<this>");
        // null is matched by identity and other elements through Checks.areEqual, so a null
        // element is never passed to that comparison; the first match's index is returned, or -1
        // when there is none.
        if (element == null) {
            int length = array.length;
            int i = 0;
            while (i < length) {
                if (array[i] == null) {
                    return i;
                }
                ++i;
            }
        } else {
            int length = array.length;
            int i = 0;
            while (i < length) {
                if (Checks.areEqual(element, array[i])) {
                    return i;
                }
                ++i;
            }
        }
        return -1;
    }

    public static String joinToString(final int[] array, SelectorFunction transform, final int defaults) {
        // Each bit of defaults selects a built-in value: 0x1 a comma-space separator (otherwise a
        // bare comma), 0x2 an empty prefix, 0x4 an empty postfix, 0x8 limit -1 meaning no limit,
        // 0x10 the "..." marker, and 0x20 drops transform.
        String separator = (defaults & 0x1) != 0x0 ? ", " : ",";
        String postfix = "";
        String prefix;
        if ((defaults & 0x2) != 0x0) {
            prefix = "";
        } else {
            prefix = null;
        }
        if ((defaults & 0x4) == 0x0) {
            postfix = null;
        }
        int limit;
        if ((defaults & 0x8) != 0x0) {
            limit = -1;
        } else {
            limit = 0;
        }
        String truncated;
        if ((defaults & 0x10) != 0x0) {
            truncated = "...";
        } else {
            truncated = null;
        }
        if ((defaults & 0x20) != 0x0) {
            transform = null;
        }
        Checks.checkParameter(array, "<this>");
        Checks.checkParameter(prefix, "prefix");
        Checks.checkParameter(postfix, "postfix");
        Checks.checkParameter(truncated, "truncated");
        final StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        int count = 0;
        for (final int value : array) {
            // The separator is appended before the limit test, so a cut result ends with it before
            // truncated: with limit 2, array {1,2,3}, the 0x1 separator and empty prefix and
            // postfix, the output is "1, 2, ...".
            if (++count > 1) {
                sb.append(separator);
            }
            if (limit >= 0 && count > limit) {
                break;
            }
            // Without a transform each int is written with String.valueOf.
            sb.append(transform != null ? (CharSequence) transform.apply(Integer.valueOf(value)) : String.valueOf(value));
        }
        if (limit >= 0 && count > limit) {
            sb.append(truncated);
        }
        sb.append(postfix);
        String string = sb.toString();
        Checks.checkExpression(string, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
        return string;
    }

    public static String joinToString(final Object[] array, String separator, SelectorFunction transform, final int defaults) {
        // Same bit layout as the int version, except that a clear 0x1 keeps the separator
        // argument.
        if ((defaults & 0x1) != 0x0) {
            separator = ", ";
        }
        String postfix = "";
        String prefix;
        if ((defaults & 0x2) != 0x0) {
            prefix = "";
        } else {
            prefix = null;
        }
        if ((defaults & 0x4) == 0x0) {
            postfix = null;
        }
        int limit;
        if ((defaults & 0x8) != 0x0) {
            limit = -1;
        } else {
            limit = 0;
        }
        String truncated;
        if ((defaults & 0x10) != 0x0) {
            truncated = "...";
        } else {
            truncated = null;
        }
        if ((defaults & 0x20) != 0x0) {
            transform = null;
        }
        Checks.checkParameter(array, "<this>");
        Checks.checkParameter(separator, "separator");
        Checks.checkParameter(prefix, "prefix");
        Checks.checkParameter(postfix, "postfix");
        Checks.checkParameter(truncated, "truncated");
        final StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        int count = 0;
        for (final Object element : array) {
            if (++count > 1) {
                sb.append(separator);
            }
            if (limit >= 0 && count > limit) {
                break;
            }
            CollectionHelpers.appendElement(sb, element, transform);
        }
        if (limit >= 0 && count > limit) {
            sb.append(truncated);
        }
        sb.append(postfix);
        final String string = sb.toString();
        Checks.checkExpression(string, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
        return string;
    }

    public static final Object last(final Object[] array) {
        Checks.checkParameter(array, "<this>");
        // An empty array throws NoSuchElementException rather than returning null.
        if (!(array.length == 0)) {
            return array[array.length - 1];
        }
        throw new NoSuchElementException("Array is empty.");
    }

    public static final Object randomElement(final Object[] array, final RandomSource randomSource) {
        Checks.checkParameter(array, "<this>");
        Checks.checkParameter(randomSource, "random");
        if (!(array.length == 0)) {
            // The picked index comes from randomSource.nextInt(array.length), so the choice
            // depends entirely on that source.
            return array[randomSource.nextInt(array.length)];
        }
        throw new NoSuchElementException("Array is empty.");
    }

    public static final void shuffle(final int[] array) {
        Checks.checkParameter(array, "<this>");
        final DefaultRandom random = DefaultRandom.DEFAULT;
        Checks.checkParameter(random, "random");
        int i = array.length;
        // Walks i from the last index down to 1, swapping slot i with slot nextInt(i + 1) from the
        // shared DefaultRandom.DEFAULT, the Fisher–Yates pattern. Arrays of length 0 or 1 stay
        // unchanged because the loop body never runs.
        while (--i > 0) {
            final int swapIndex = random.nextInt(i + 1);
            final int value = array[i];
            array[i] = array[swapIndex];
            array[swapIndex] = value;
        }
    }

    public static final List toList(final Object[] array) {
        final int length = array.length;
        // An empty array gives the shared EmptyList.INSTANCE and one element a singleton list;
        // only two or more elements get a new ArrayList built from an ArrayCollection over the
        // array.
        if (length != 0) {
            if (length != 1) {
                return new ArrayList(new ArrayCollection(array, false));
            }
            return ListFactory.singletonList(array[0]);
        }
        else {
            return EmptyList.INSTANCE;
        }
    }

    public static final ArrayList toIntegerList(final int[] array) {
        // Presized to array.length so adding the boxed values never grows the list.
        ArrayList list = new ArrayList(array.length);
        for (int value : array) {
            list.add(Integer.valueOf(value));
        }
        return list;
    }
}
