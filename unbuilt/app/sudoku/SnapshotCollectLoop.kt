/*
 * Collects flowValue through TimeFormatter.collect with a RecordSelector bound to the repository
 * as the handler; run suspends as long as that call does.
 */
package app.sudoku

import app.statistics.RecordFlow
import app.text.TimeFormatter

internal class SnapshotCollectLoop(private val repository: RecordRepository, private val flowValue: RecordFlow) {
    suspend fun run() {
        TimeFormatter.collect(flowValue, RecordSelector(repository))
    }
}
