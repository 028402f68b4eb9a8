/*
 * Models one board cell: fixed bomb data plus flag, maybe and opened marks that updateState folds
 * into a single CellState stored in state. After changing those marks a caller must run
 * updateState, as updateFlagged does, or state stays stale. neighbors turns the cell's index and
 * row into in-bounds neighbour coordinates.
 */
package game

class Tile(val row: Int, val hasBomb: Boolean, val adjacentBombs: Int, var flagged: Boolean,
           var maybe: Boolean, var opened: Boolean, val index: Int) {
    public var bombResult: Boolean? = null
    private var neighborCache: Array<Pair<Int, Int>>? = null
    /**
     * Starts as Closed; init then recomputes it from the constructor flags.
     */
    val state: e0.d1_2 = kb.d1_2.F(CellState.Closed)
    init {
        updateState()
    }

    // Coordinates of the neighbouring tiles inside the board, computed once and cached.
    fun neighbors(size: BoardSize): Array<Pair<Int, Int>> {
        neighborCache?.let { return it }

        return Neighbor.values().map { neighbor ->
            val y = index / size.width
            val c = when (neighbor) {
                Neighbor.Top, Neighbor.TopLeft, Neighbor.TopRight -> y.dec().takeIf { p -> p >= 0 }
                Neighbor.Left, Neighbor.Right -> y
                Neighbor.BottomLeft, Neighbor.Bottom, Neighbor.BottomRight -> y.inc().takeIf { p -> p < size.height }
            }
            val r = when (neighbor) {
                Neighbor.Left, Neighbor.TopLeft, Neighbor.BottomLeft ->
                    row.dec().takeIf { p -> p >= 0 }
                Neighbor.Right, Neighbor.BottomRight, Neighbor.TopRight ->
                    row.inc().takeIf { p -> p < size.width }
                Neighbor.Top, Neighbor.Bottom -> row
            }
            // A side that falls off the board yields null and is dropped, so on a board at least 2
            // by 2, index 0 with row 0 keeps three neighbours.
            if (r == null || c == null) null else c to r
        }.filterNotNull().toTypedArray().also { neighborCache = it }
    }

    fun updateFlagged(checked: Boolean) {
        if (checked == flagged) return
        // Clears maybe first because Maybe outranks Flag in updateState, so otherwise the new flag
        // would not show.
        if (maybe) {
            maybe = false
            updateFlagged(false)
            updateState()
        }

        flagged = checked
        updateState()
    }

    fun updateState() {
        // Checks run in priority order: bomb results, then Maybe, then Flag, then opened cells
        // split by adjacentBombs, so an opened cell with 0 gives OpenedEmpty.
        val newState = if (hasBomb && bombResult == true) {
            CellState.BombWin
        } else if (hasBomb && bombResult == false) {
            CellState.BombLose
        } else if (maybe) {
            CellState.Maybe
        } else if (flagged) {
            CellState.Flag
        } else if (opened && adjacentBombs > 0) {
            CellState.Opened
        } else if (opened && adjacentBombs == 0) {
            CellState.OpenedEmpty
        } else {
            CellState.Closed
        }
        state.a(newState)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Tile

        // Equality skips row, maybe and bombResult, and hashCode uses the same fields.
        if (hasBomb != other.hasBomb) return false
        if (adjacentBombs != other.adjacentBombs) return false
        if (index != other.index) return false
        if (flagged != other.flagged) return false
        if (opened != other.opened) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (hasBomb) 1231 else 1237
        result = 31 * result + adjacentBombs
        result = 31 * result + index
        result = 31 * result + if (flagged) 1231 else 1237
        result = 31 * result + if (!opened) 1237 else 1231
        return result
    }
}
