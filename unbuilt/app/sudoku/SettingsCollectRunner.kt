/*
 * Each run hands the source and settings to updateFromSettings and keeps no state between runs.
 */
package app.sudoku

import app.holder.ValueHolder
import app.source.StatisticSource

internal class SettingsCollectRunner(
    private val source: StatisticSource,
    private val settings: ValueHolder,
) {
    suspend fun run() {
        updateFromSettings(source, settings)
    }
}
