/*
 * Forwards applier and measure calls to the object held in delegate, casting it on each call to
 * NodeApplier or NodeWrapper. The positions passed to insertAt, setAt, move and removeRange are
 * shifted by offset only while depth is 0. down increments depth and up decrements it, so once the
 * caller has descended into a child, indices pass through unchanged. Downs and ups must be
 * balanced for the offset to apply at the right level.
 */
package unnamed;

// Applier that shifts child indices by an offset while at depth zero.
public final class OffsetApplier implements NodeApplier, NodeLayout {

    public Object delegate;
    public int offset;
    public int depth;

    public OffsetApplier() {
        delegate = new OffsetApplier[256];
        offset = 0;
        depth = 0;
    }

    public OffsetApplier(int offset, int depth, TextMeasurer delegatePolicy) {
        this.offset = offset;
        this.depth = depth;
        // Only this constructor stores a NodeWrapper, which is the type measure and measureNext
        // cast delegate to.
        delegate = new NodeWrapper(new SizeSpec(offset, depth, delegatePolicy));
    }

    public NodeInfo describe() {
        NodeInfo info = new NodeInfo();
        info.offset = this.offset;
        info.depth = this.depth;
        // String.valueOf renders a null delegate as the text null instead of throwing.
        info.name = String.valueOf(this.delegate);
        return info;
    }

    @Override
    public void insertAt(int index, Object token) {
        NodeApplier delegate = (NodeApplier) this.delegate;
        // With offset 3 at depth 0, insertAt(2) reaches the delegate as 5; after one down, the
        // same call passes 2.
        int offsetIndex = (this.depth == 0) ? this.offset : 0;
        index = index + offsetIndex;
        delegate.insertAt(index, token);
    }

    @Override
    public void down(Object node) {
        this.depth++;
        NodeApplier delegate = (NodeApplier) this.delegate;
        delegate.down(node);
    }

    @Override
    public void clear() {
        NodeApplier delegate = (NodeApplier) this.delegate;
        delegate.clear();
    }

    @Override
    public void setAt(int index, Object token) {
        NodeApplier delegate = (NodeApplier) this.delegate;
        int offsetIndex = (this.depth == 0) ? this.offset : 0;
        index = index + offsetIndex;
        delegate.setAt(index, token);
    }

    @Override
    public void move(int source, int destination, int count) {
        NodeApplier delegate = (NodeApplier) this.delegate;
        int offsetIndex = (this.depth == 0) ? this.offset : 0;
        // Both positions shift by the same amount, while count stays as is because it is a length,
        // not a position.
        source = source + offsetIndex;
        destination = destination + offsetIndex;
        delegate.move(source, destination, count);
    }

    @Override
    public Object removeLast() {
        NodeApplier delegate = (NodeApplier) this.delegate;
        // removeLast and clear take no index, so no offset is applied.
        return delegate.removeLast();
    }

    @Override
    public void removeRange(int start, int count) {
        NodeApplier delegate = (NodeApplier) this.delegate;
        int offsetIndex = (this.depth == 0) ? this.offset : 0;
        start = start + offsetIndex;
        delegate.removeRange(start, count);
    }

    @Override
    public int getDepth() {
        return this.depth;
    }

    @Override
    public ValueVector measure(long constraints, ValueVector nextIn, ValueVector nextOut, ValueVector nextBounds) {
        NodeWrapper delegate = (NodeWrapper) this.delegate;
        return delegate.measure(constraints, nextIn, nextOut, nextBounds);
    }

    @Override
    public void attach(Function2 node, Object root) {
        NodeApplier delegate = (NodeApplier) this.delegate;
        delegate.attach(node, root);
    }

    @Override
    public int getOffset() {
        return this.offset;
    }

    @Override
    public ValueVector measureNext(long constraints, ValueVector nextIn, ValueVector nextOut, ValueVector bounds) {
        NodeWrapper delegate = (NodeWrapper) this.delegate;
        return delegate.measureNext(constraints, nextIn, nextOut, bounds);
    }

    @Override
    public void up() {
        // An unmatched up only warns and still decrements. depth can then go below 0, and the
        // offset stays off until enough downs bring it back to 0.
        if (depth <= 0) {
            Diagnostics.warn("OffsetApplier up called with no corresponding down");
        }
        this.depth--;
        NodeApplier delegate = (NodeApplier) this.delegate;
        delegate.up();
    }

    public OffsetApplier(int kind) {}
}
