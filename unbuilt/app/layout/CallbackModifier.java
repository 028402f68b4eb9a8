/*
 * Modifier element contract that receives layout coordinates whenever an update is reported.
 */
package app.layout;

public interface CallbackModifier extends modifier.ModifierElement {
    void onUpdate(LayoutCoordinates coordinates);
}
