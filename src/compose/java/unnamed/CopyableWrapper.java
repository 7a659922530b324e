/*
 * Wraps a chain link, and copy returns a new wrapper around the link's next field, so each copy
 * moves one step along the chain.
 */
package unnamed;

public final class CopyableWrapper implements Copyable {
    public final ChainLink delegate;

    public CopyableWrapper(ChainLink link) {
        this.delegate = link;
    }

    @Override // unnamed.Copyable
    public Object copy() {
        return new CopyableWrapper((ChainLink) this.delegate.next);
    }
}
