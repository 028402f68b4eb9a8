/*
 * Each run wraps the params in a new Request and passes it to the source's load.
 */
package app.sudoku

import app.source.Request
import app.source.RequestParams
import app.source.StatisticSource

internal class RequestCollectRunner(
    private val source: StatisticSource,
    private val params: RequestParams,
) {
    suspend fun run() {
        val request = Request(params)
        source.load(request)
    }
}
