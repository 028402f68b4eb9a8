package state.snapshot

import state.collection.IdentityArrayMap
import state.collection.MutableVector
import state.snapshots.Snapshot
import state.snapshots.Snapshots
import state.snapshots.StateObject
import state.snapshots.StateRecord

/**
 * Holds the dependencies and the cached value of a [DerivedState].
 */
class DerivedStateRecord : StateRecord() {

    /** The objects read while computing [cachedValue], with their read flags. */
    var resultRecord: IdentityArrayMap<StateObject, Int>? = null

    /** Hash of the dependencies' records. */
    var hashCode: Int = 0

    /**
     * The cached result, or [unsetValue] if none has been computed or recorded.
     */
    var cachedValue: Any? = unsetValue

    /** Copies [resultRecord], [cachedValue], and [hashCode] from [value]. */
    override fun assign(value: StateRecord) {
        // The cast throws ClassCastException if value is any other record type.
        value as DerivedStateRecord
        resultRecord = value.resultRecord
        cachedValue = value.cachedValue
        hashCode = value.hashCode
    }

    /** Creates an empty [DerivedStateRecord]. */
    override fun create(): StateRecord = DerivedStateRecord()

    /**
     * Computes a hash from the dependencies stored in [resultRecord].
     *
     * For every dependency with flag 1 it reads the readable [StateRecord] at [snapshot]
     * and folds `(identityHashCode(record), snapshotId)` into the hash. The registered
     * observers are told before and after the computation.
     */
    fun computeHash(derivedState: DerivedState<*>, snapshot: Snapshot): Int {
        val currentResultRecord: IdentityArrayMap<StateObject, Int>?
        synchronized(Snapshots.lock) {
            // resultRecord is read once under Snapshots.lock. The loop uses this reference even if
            // the field is replaced meanwhile.
            currentResultRecord = resultRecord
        }

        // Seed 7 with factor 31. With a null resultRecord or no flag-1 entries the result is 7.
        // With one dependency whose identityHashCode is 10 and snapshotId 3: (7*31+10)*31+3 =
        // 7040. Int overflow wraps silently.
        var h = 7
        if (currentResultRecord != null) {
            // A missing thread-local stack becomes an empty vector, so no observers are called.
            val stack = ComputeStack.threadLocal.get()
                as MutableVector<Pair<(DerivedState<*>) -> Unit, (DerivedState<*>) -> Unit>>?
                ?: MutableVector(arrayOfNulls<Pair<(DerivedState<*>) -> Unit, (DerivedState<*>) -> Unit>>(0))
            val stackSize = stack.size
            if (stackSize > 0) {
                val items = stack.content
                var i = 0
                // The stackSize > 0 guard ensures items[0] exists for the do-while.
                do { items[i]!!.first.invoke(derivedState); ++i } while (i < stackSize)
            }
            try {
                val keys = currentResultRecord.keys
                val flags = currentResultRecord.values
                val n = currentResultRecord.size
                for (i in 0 until n) {
                    val key = keys[i] as StateObject
                    val flag = (flags[i] as Number).toInt()
                    // Only entries with flag 1 enter the hash; all others are skipped.
                    if (flag == 1) {
                        // For a derived dependency the record comes from current(), not the raw
                        // readable record.
                        val readableRecord = if (key is DerivedState<*>) {
                            key.current(
                                Snapshots.readable(key.first, snapshot) as DerivedStateRecord,
                                snapshot,
                                false,
                                key.calculation
                            )
                        } else {
                            Snapshots.readable(key.firstRecord, snapshot)
                        }
                        h = h * 31 + System.identityHashCode(readableRecord)
                        h = h * 31 + readableRecord.snapshotId
                    }
                }
            } finally {
                // The size is read again here, so observers still get their second callback even
                // when hashing throws.
                val stackSize2 = stack.size
                if (stackSize2 > 0) {
                    val items2 = stack.content
                    var i = 0
                    do { items2[i]!!.second.invoke(derivedState); ++i } while (i < stackSize2)
                }
            }
        }
        return h
    }

    companion object {
        /** Sentinel value of [cachedValue] meaning "never computed or recorded". */
        @JvmField
        val unsetValue = Any()
    }
}
