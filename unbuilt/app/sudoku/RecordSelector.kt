/*
 * Suspending handler that seeds the repository's lookup and cursor from loadRecord, then
 * repeatedly reads records from ai0.b and points the repository at a done entry.
 */
package app.sudoku

import app.cursor.RecordCursor
import app.records.loadRecord
import app.statistics.EntryLookup
import app.statistics.ScopeHolder
import com.google.android.gms.internal.ads.ai0

internal class RecordSelector(
    private val repository: RecordRepository,
) : suspend (ScopeHolder) -> Unit {
    override suspend fun invoke(value: ScopeHolder) {
        val record = loadRecord(value)
        repository.lookup = EntryLookup(record.id)
        repository.cursor = RecordCursor(record.cursor)

        while (true) {
            val records = ai0.b(value)

            val doneRecords = records.items.filter { it.done }
            // Keeps the current lookup if its id is still among the done items, else falls back to
            // the first done item.
            val entry = doneRecords.firstOrNull { it.id == repository.lookup?.id } ?: doneRecords.firstOrNull()
            entry?.let {
                repository.lookup = EntryLookup(it.id)
                repository.cursor = RecordCursor(it.cursor)
            }

            // The loop ends only when a read has no done items; the lookup is then cleared and the
            // cursor is left unchanged.
            if (doneRecords.isEmpty()) {
                repository.lookup = null
                break
            }
        }
    }
}
