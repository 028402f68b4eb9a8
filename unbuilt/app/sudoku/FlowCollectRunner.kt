/*
 * Wraps one suspending call that loads the source with the stored params.
 */
package app.sudoku

import app.source.RequestParams
import app.source.StatisticSource

internal class FlowCollectRunner(private val source: StatisticSource, private val params: RequestParams) {
    suspend fun run() {
        source.load(params)
    }
}
