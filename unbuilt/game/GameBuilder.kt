/*
 * Holds a board size, its rows and a seed, with value equality that compares the rows array by
 * content instead of by reference.
 */
package game

class GameBuilder(val sizeGame: BoardSize, val rows: Array<RowTile>, val seed: Long) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GameBuilder

        if (sizeGame != other.sizeGame) return false
        // contentEquals is shallow, so rows are matched element by element through RowTile.equals.
        if (!rows.contentEquals(other.rows)) return false
        if (seed != other.seed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sizeGame.hashCode()
        result = 31 * result + rows.contentHashCode()
        result = 31 * result + seed.hashCode()
        return result
    }

    companion object {
        var instanceCount: Int = 0
    }
}
