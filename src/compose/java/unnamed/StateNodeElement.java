/*
 * Modifier element wrapping one NodeKey. createNode builds a StateNode with that key, updateNode
 * copies the key onto an existing node, and equality depends only on the key.
 */
package unnamed;

final class StateNodeElement extends ModifierNodeElement {

    public final NodeKey key;

    public StateNodeElement(NodeKey key) {
        this.key = key;
    }

    @Override
    public ModifierNode createNode() {
        StateNode node = new StateNode();
        node.key = this.key;
        return node;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        StateNodeElement that = other instanceof StateNodeElement ? (StateNodeElement) other : null;
        return that != null && this.key.equals(that.key);
    }

    @Override
    public void updateNode(ModifierNode node) {
        StateNode stateNode = (StateNode) node;
        stateNode.key = this.key;
    }

    @Override
    public int hashCode() {
        // The hash is 31 × the key's hash plus Boolean.hashCode(false), which is 1237; a null key
        // makes this throw NullPointerException.
        int result = 31 * key.hashCode();
        return result + Boolean.hashCode(false);
    }

}
