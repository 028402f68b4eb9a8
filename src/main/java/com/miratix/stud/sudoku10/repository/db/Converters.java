/*
 * Converts game enums, int arrays and day/count pairs into stored ints and strings and back again.
 * Enums are stored by ordinal, so reordering Difficulty or BoardSize changes the meaning of stored
 * rows. The two size lookups fall back to SIZE9 instead of failing, while the ordinal and string
 * parsers throw on bad input.
 */
package com.miratix.stud.sudoku10.repository.db;

import java.util.ArrayList;
import java.util.List;

import app.game.BoardSize;
import app.game.Difficulty;
import kotlin.Pair;

/** The Room type converters: enums as ordinals, int arrays as "a,b,c", day counts as "day:count|...". */
public final class Converters {

    /**
     * An ordinal outside Difficulty's range throws ArrayIndexOutOfBoundsException.
     */
    public static Difficulty toDifficulty(int ordinal) {
        return Difficulty.values()[ordinal];
    }

    public static int fromDifficulty(Difficulty difficulty) {
        return difficulty.ordinal();
    }

    public static BoardSize toBoardSize(int ordinal) {
        return BoardSize.values()[ordinal];
    }

    /** The board whose side is the given number of cells (9 gives SIZE9). */
    public static BoardSize sizeBySide(int side) {
        for (BoardSize size : BoardSize.values()) {
            if (size.size == side) {
                return size;
            }
        }
        // An unmatched side, e.g. 7, also gives SIZE9, so a caller cannot tell a miss from a real
        // 9.
        return BoardSize.SIZE9;
    }

    /** The board with the given number of cells (81 gives SIZE9). */
    public static BoardSize sizeByCells(int cells) {
        for (BoardSize size : BoardSize.values()) {
            if (size.cellCount == cells) {
                return size;
            }
        }
        // An unknown cell count also gives SIZE9 rather than failing.
        return BoardSize.SIZE9;
    }

    /**
     * [3,0,12] becomes "3,0,12"; an empty array gives an empty string.
     */
    public static String fromIntArray(int[] values) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                text.append(',');
            }
            text.append(values[i]);
        }
        return text.toString();
    }

    public static int[] toIntArray(String text) {
        // Null or empty text gives a zero-length array, which mirrors what fromIntArray writes for
        // an empty array.
        if (text == null || text.isEmpty()) {
            return new int[0];
        }
        // split drops trailing empty parts, so "1,2," gives two values, while "1,,2" throws
        // NumberFormatException on the empty part.
        String[] parts = text.split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }

    /**
     * The pairs (3,2) and (4,1) become "3:2|4:1".
     */
    public static String fromDays(Pair<Integer, Integer>[] days) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < days.length; i++) {
            if (i > 0) {
                text.append('|');
            }
            text.append(days[i].getFirst()).append(':').append(days[i].getSecond());
        }
        return text.toString();
    }

    @SuppressWarnings("unchecked")
    public static Pair<Integer, Integer>[] toDays(String text) {
        List<Pair<Integer, Integer>> days = new ArrayList<>();
        if (text != null && !text.isEmpty()) {
            // The bar is escaped because split takes a regex, where a bare | matches the empty
            // string and would split between every character.
            for (String part : text.split("\\|")) {
                String[] dayCount = part.split(":");
                // Each part needs a colon; a part without one throws
                // ArrayIndexOutOfBoundsException.
                days.add(new Pair<>(Integer.parseInt(dayCount[0].trim()), Integer.parseInt(dayCount[1].trim())));
            }
        }
        // Java cannot create a generic array, so a raw Pair array is used, which is why the
        // unchecked warning is suppressed.
        return days.toArray(new Pair[0]);
    }
}
