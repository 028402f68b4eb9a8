/*
 * Copies a parent's marked flag down to one node and requests an update only on a node that is
 * neither marked nor pending. It returns the node's marked flag as it was on entry. For an
 * unmarked node under a marked parent, the node becomes marked, no update is requested, and false
 * is returned.
 */
package app.layout;

public final class LayoutHelper extends LayoutHelperBase {
    public static final boolean invalidateNode(node.TreeNode layoutNode) {
        boolean oldPropagateFlag = false;
        // A null node returns false.
        if (layoutNode == null) {
            return oldPropagateFlag;
        }
        boolean resetPropagation = false;
        boolean wasMarked = layoutNode.marked;
        node.TreeNode parentNode = layoutNode.getParentNode();
        if (parentNode != null && parentNode.marked) {
            resetPropagation = true;
        }
        if (resetPropagation) {
            layoutNode.marked = true;
        }
        node.NodeState parentState = layoutNode.getLayoutState().state;
        if ((layoutNode.marked) || layoutNode.pending) {
        } else {
            layoutNode.requestUpdate();
        }
        return wasMarked;
    }
}
