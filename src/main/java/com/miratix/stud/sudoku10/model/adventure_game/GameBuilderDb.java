/*
 * Holds one adventure level and builds the full list of levels from the grids JSON.
 * jsonToGameBuilderDb walks sizes, then difficulties, then grids, in the JSON's key order. It
 * assigns running ids and per-group order numbers and opens only each group's first grid.
 * finished, opened and bestTimeSec are mutable progress fields, while isUnlocked is fixed at
 * construction.
 */
package com.miratix.stud.sudoku10.model.adventure_game;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.game.BoardSize;
import app.game.Difficulty;

/**
 * One adventure level: a row of the GameBuilderDb table. values holds one code per cell,
 * (value + 10) * 10 + given flag, as StartupStep's tables do.
 */
public final class GameBuilderDb {
    public final BoardSize size;
    public final Difficulty level;
    /**
     * Position inside its size and difficulty group, counting from 0.
     */
    public final int order;
    public final int[] values;
    /** Number of cells. */
    public final int all;
    /** Number of given cells. */
    public final int countVal;
    /**
     * Unique across the levels parsed together, counting from 1.
     */
    public final int idGame;
    public boolean finished;
    public boolean opened;
    /**
     * Null until a best time is recorded; freshly parsed levels always start with null.
     */
    public Integer bestTimeSec;
    /** Playable: opened or already finished. */
    public final boolean isUnlocked;

    public GameBuilderDb(BoardSize size, Difficulty level, int order, int[] values, int all, int countVal, int idGame, boolean finished, boolean opened, Integer bestTimeSec) {
        this.size = size;
        this.level = level;
        this.order = order;
        this.values = values;
        this.all = all;
        this.countVal = countVal;
        this.idGame = idGame;
        this.finished = finished;
        this.opened = opened;
        this.bestTimeSec = bestTimeSec;
        // Computed only once, so later changes to opened or finished do not change isUnlocked.
        this.isUnlocked = opened || finished;
    }

    /**
     * Parses grids.json: {sizeOrdinal: {levelOrdinal: [[cell codes], ...]}}. Ids run from 1 in file
     * order; the first level of each size and difficulty is opened.
     */
    public static List<GameBuilderDb> jsonToGameBuilderDb(String json) {
        // The LinkedHashMap keeps the JSON's key order, so ids follow file order; the type token
        // makes the keys arrive as Integer.
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<Integer[]>>> map =
                new Gson().fromJson(json, new GridsJsonType().getType());
        List<GameBuilderDb> result = new ArrayList<>();
        int id = 1;
        for (Map.Entry<Integer, LinkedHashMap<Integer, ArrayList<Integer[]>>> bySize : map.entrySet()) {
            // The key is an index into BoardSize.values(); a key out of range throws
            // ArrayIndexOutOfBoundsException.
            BoardSize size = BoardSize.values()[bySize.getKey()];
            for (Map.Entry<Integer, ArrayList<Integer[]>> byLevel : bySize.getValue().entrySet()) {
                Difficulty level = Difficulty.values()[byLevel.getKey()];
                // order restarts at 0 for each difficulty.
                int order = 0;
                for (Integer[] grid : byLevel.getValue()) {
                    // Each grid must have exactly size.cellCount codes, e.g. 81 for SIZE9; any
                    // other length aborts the whole parse.
                    if (grid.length != size.cellCount) {
                        throw new IllegalArgumentException("grid of " + grid.length + " cells for " + size);
                    }
                    int[] values = new int[grid.length];
                    int given = 0;
                    for (int i = 0; i < grid.length; i++) {
                        // Unboxing a null element throws NullPointerException.
                        values[i] = grid[i];
                        // The last digit is the given flag, so codes 151 and 150 add 1 and 0 to
                        // given.
                        given += values[i] % 10;
                    }
                    // all is simply the array length; only order 0 is opened, and finished always
                    // starts false.
                    result.add(new GameBuilderDb(size, level, order, values, values.length, given, id++, false, order == 0, null));
                    order++;
                }
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "GameBuilderDb(size=" + size + ", level=" + level + ", order=" + order + ", idGame=" + idGame + ", finished=" + finished + ", opened=" + opened + ", bestTimeSec=" + bestTimeSec + ")";
    }
}
