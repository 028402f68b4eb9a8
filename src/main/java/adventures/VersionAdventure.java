/*
 * Holds the seeded version number, fixed at construction, and an id that stays 0 until something
 * assigns it.
 */
package adventures;

/** The one row of VersionAdventures: which version of the bundled grids is seeded. */
public final class VersionAdventure {
    public final int version;
    public int id;

    public VersionAdventure(int version) {
        this.version = version;
    }
}
