/*
 * Pairs a task priority with the work handle it belongs to; priority is null-checked and scope is
 * not.
 */
package app.sudoku;

import helpers.Coroutines;

import jobs.WorkHandle;

public final class PriorityTask {
    public final TaskPriority priority;
    public final WorkHandle scope;

    public PriorityTask(TaskPriority priority, WorkHandle scope) {
        Coroutines.checkNotNull(priority, "priority");
        this.priority = priority;
        this.scope = scope;
    }
}
