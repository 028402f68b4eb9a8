/*
 * Modifier element contract that receives a layout wrapper through onLayout.
 */
package app.layout;

import node.LayoutWrapper;

public interface LayoutChangeListener extends modifier.ModifierElement {
    void onLayout(LayoutWrapper layout);
}
