/*
 * Runs refreshIfStale on the source with the settings only when forceRefresh is false; otherwise
 * run does nothing.
 */
package app.sudoku

import app.holder.ValueHolder
import app.source.StatisticSource

internal class ConditionalRefreshRunner(
    private val forceRefresh: Boolean,
    private val settings: ValueHolder,
    private val source: StatisticSource,
) {
    suspend fun run() {
        if (!forceRefresh) {
            refreshIfStale(source, settings)
        }
    }
}
