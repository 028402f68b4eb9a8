/*
 * Modifier element contract that receives each new size as a long value.
 */
package app.layout;

public interface SizeListener extends modifier.ModifierElement {
    void onSizeChanged(long size);
}
