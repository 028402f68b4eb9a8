/*
 * Modifier element contract that reduces a measured value with a given density.
 */
package app.layout;

public interface Reducer extends modifier.ModifierElement {
    Object reduce(units.Density acc, Object measured);
}
