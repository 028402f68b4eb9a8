/*
 * Immutable value describing one theme swatch. It holds no logic, so the id scheme is kept only by
 * whoever builds the list of items.
 */
package app.ui.theme;

/**
 * One entry of the theme picker. id -2 is the leading entry (light, no colour overlay); for
 * colour c, id 2c is its light variant and 2c + 1 its dark variant. light picks the swatch fill,
 * current marks the stored choice (ring).
 */
public final class ThemeItem {
    public final int color;
    public final int id;
    public final boolean light;
    public final boolean current;

    public ThemeItem(int color, int id, boolean light, boolean current) {
        this.color = color;
        this.id = id;
        this.light = light;
        this.current = current;
    }
}
