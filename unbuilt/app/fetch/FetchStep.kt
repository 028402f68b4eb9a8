/*
 * Passes a request to the holder's fetcher and returns its untyped result.
 */
package app.fetch

import loader.Fetcher
import request.Request

internal suspend fun fetchStep(holder: ClientHolder, request: Request): Any? = holder.fetcher.fetch(request)
