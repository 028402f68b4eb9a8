/*
 * Reads by the block are recorded while it runs in a nested snapshot. Change sets from applied
 * snapshots are queued through an apply observer. The loop waits on that queue until the coroutine
 * is cancelled or fails.
 */
package state.snapshot

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import state.observers.ApplyObservers
import state.snapshots.Snapshot
import state.snapshots.Snapshots

/**
 * Emits the result of [block], then evaluates it again each time an applied snapshot
 * changes one of the objects it read, emitting every result that differs from the last one.
 */
suspend fun <T> FlowCollector<T>.collectSnapshotStates(block: () -> T) {
    val readSet = LinkedHashSet<Any>()
    // Both evaluations use this one observer, so all of their reads go into the same set.
    val readObserver: (Any) -> Unit = { readSet.add(it) }
    val appliedChanges = Channel<Set<Any>>(Channel.UNLIMITED)
    // trySend on an unlimited channel never suspends, so the observer can queue change sets
    // without a coroutine.
    val unregisterApplyObserver = ApplyObservers.register { changed, _ -> appliedChanges.trySend(changed) }
    try {
        var lastValue = Snapshots.currentSnapshot().takeNestedSnapshot(readObserver).let { snapshot ->
            try {
                // The snapshot is made current so that the block's reads reach readObserver; the
                // finally blocks restore the prior snapshot and dispose this one even if the block
                // throws.
                val previous = snapshot.makeCurrent()
                try {
                    block()
                } finally {
                    Snapshot.restoreCurrent(previous)
                }
            } finally {
                snapshot.dispose()
            }
        }
        emit(lastValue)
        while (true) {
            var found = false
            var changedObjects = appliedChanges.receive()
            // Drain every pending change set before deciding whether to re-evaluate.
            while (true) {
                // Once found is true, the || skips the call, and the remaining sets are only
                // drained.
                found = found || kb.d1_2.f(readSet, changedObjects)
                changedObjects = appliedChanges.tryReceive().getOrNull() ?: break
            }
            if (found) {
                // The set is cleared so that only reads from the new evaluation count.
                readSet.clear()
                val newValue = Snapshots.currentSnapshot().takeNestedSnapshot(readObserver).let { snapshot ->
                    try {
                        val previous = snapshot.makeCurrent()
                        try {
                            block()
                        } finally {
                            Snapshot.restoreCurrent(previous)
                        }
                    } finally {
                        snapshot.dispose()
                    }
                }
                // Results are compared with equals, so if the block returns 3 twice, nothing is
                // emitted the second time.
                if (newValue != lastValue) {
                    lastValue = newValue
                    emit(newValue)
                }
            }
        }
    } finally {
        // This runs in finally, so the observer is removed even when the loop ends by
        // cancellation.
        unregisterApplyObserver.dispose()
    }
}
