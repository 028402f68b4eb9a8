/*
 * Snapshots a game into a Gson-serializable record: the constructor flattens an array of cells
 * into parallel arrays that keep the cells' order, alongside the undo steps, error count and time,
 * and the getters hand the stored values back. Each field accepts its full JSON name or a
 * one-letter alternate when read, and @Keep keeps those field names intact for reflection.
 */
package com.miratix.stud.sudoku10.model.generator;

import androidx.annotation.Keep;

import cell.Cell;

import com.google.gson.annotations.SerializedName;

import history.BackStep;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SaveGame {
    @SerializedName(alternate = {"e"}, value = "backStepBacks")
    @Keep
    private final List<BackStep> backStepBacks;
    @SerializedName(alternate = {"f"}, value = "errors")
    @Keep
    private final int errors;
    @SerializedName(alternate = {"g"}, value = "time")
    @Keep
    private final int time;
    @SerializedName(alternate = {"a"}, value = "taskValues")
    @Keep
    private final int[] taskValues;
    @SerializedName(alternate = {"b"}, value = "showTasks")
    @Keep
    private final boolean[] showTasks;
    @SerializedName(alternate = {"c"}, value = "userValues")
    @Keep
    private final Integer[] userValues;
    @SerializedName(alternate = {"d"}, value = "userPossibles")
    @Keep
    private final boolean[][] userPossibles;

    /**
     * Fails fast on null cells or steps; an empty cell array yields four zero-length arrays. Index
     * i of every array describes cells[i], so a three-cell board gives arrays of length three
     * filled in that order.
     */
    public SaveGame(Cell[] cells, List<BackStep> backStepBacks, int errors, int time) {
        Intrinsics.checkNotNullParameter(cells, "cells");
        Intrinsics.checkNotNullParameter(backStepBacks, "backStepBacks");
        this.backStepBacks = backStepBacks;
        this.errors = errors;
        this.time = time;

        this.taskValues = new int[cells.length];
        this.showTasks = new boolean[cells.length];
        this.userValues = new Integer[cells.length];
        this.userPossibles = new boolean[cells.length][];

        int index = 0;
        for (Cell cell : cells) {
            taskValues[index] = cell.solution;
            showTasks[index] = cell.fixed;
            userValues[index] = cell.getValue();
            // Stores the cell's own masks array, not a copy, so later edits to that cell's masks
            // also show in this snapshot.
            userPossibles[index] = cell.masks;
            index++;
        }
    }

    public final List<BackStep> getBackStepBacks() {
        return this.backStepBacks;
    }

    public final int getErrors() {
        return this.errors;
    }

    public final boolean[] getShowTasks() {
        return this.showTasks;
    }

    public final int[] getTaskValues() {
        return this.taskValues;
    }

    public final int getTime() {
        return this.time;
    }

    public final boolean[][] getUserPossibles() {
        return this.userPossibles;
    }

    public final Integer[] getUserValues() {
        return this.userValues;
    }
}
