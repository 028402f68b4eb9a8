/*
 * Holds one row of tiles, with equality and hashing based on its index, count and tile contents.
 */
package game

import s.r1_2

class RowTile(val index: Int, val tileCount: Int, t: r1_2): Any() {
    /**
     * Filled by calling t.t with each position from 0 until tileCount; a negative tileCount throws
     * when the array is built.
     */
    val tiles = Array(tileCount) { t.t(it) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RowTile

        if (index != other.index) return false
        if (!tiles.contentEquals(other.tiles)) return false
        if (tileCount != other.tileCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = index
        result = 31 * result + tiles.contentHashCode()
        result = 31 * result + tileCount
        return result
    }
}
