/*
 * Computes one item ahead and caches it. state -1 means not yet looked, 1 means nextValue holds a
 * pending item, and 0 means exhausted. hasNext fills the slot when needed; next hands out the
 * cached item, clears it and resets state to -1 so the following call looks again. Both modes
 * share this protocol and differ only in how the slot is filled, and remove is refused in both.
 */
package unnamed;

import java.util.Iterator;

// Iterator for two sequence kinds: FilterSequence (mode 0) skips items matching the predicate,
// MappingSequence (mode 1) stops at the first item that does not match.
public final class SequenceIterator implements Iterator, ReadOnlyMarker {

    public Object nextValue;
    public final int mode;
    public final ItemSequence source;
    public final Iterator iterator;
    public int state;

    public SequenceIterator(MappingSequence sequence) {
        this.mode = 1;
        this.source = sequence;
        this.iterator = sequence.sequence.iterator();
        this.state = -1;
    }

    public SequenceIterator(FilterSequence sequence) {
        this.mode = 0;
        this.source = sequence;
        // Filter mode reads through a ChainedIterator over the inner sequence, which must be a
        // MappingSequence or this cast throws ClassCastException.
        this.iterator = new ChainedIterator((MappingSequence) sequence.sequence);
        this.state = -1;
    }

    public void computeNextUnmatched() {
        FilterSequence filter = (FilterSequence) this.source;
        while (this.iterator.hasNext()) {
            Object item = this.iterator.next();
            // Keeps the items the predicate rejects: with predicate x > 2 over 1, 5, 2, 7, the
            // iterator yields 1 and 2.
            if (!((Boolean) ((FilterPredicate) filter.predicate).invoke(item)).booleanValue()) {
                this.nextValue = item;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    public void computeNextMatched() {
        // Examines a single item per call. With a transformer x < 3 over 1, 2, 5, 1 it yields 1
        // and 2, then state 0 sticks, so the last 1 is never reached.
        if (this.iterator.hasNext()) {
            Object item = this.iterator.next();
            if (((Boolean) ((MappingSequence) this.source).transformer.invoke(item)).booleanValue()) {
                this.state = 1;
                this.nextValue = item;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public boolean hasNext() {
        if (this.mode == 0) {
            if (this.state == -1) {
                computeNextUnmatched();
            }
            return this.state == 1;
        }
        if (this.state == -1) {
            computeNextMatched();
        }
        return this.state == 1;
    }

    @Override
    public Object next() {
        if (this.mode == 0) {
            if (this.state == -1) {
                computeNextUnmatched();
            }
            Object result;
            if (this.state == 0) {
                Errors.noSuchElement();
                result = null;
            } else {
                result = this.nextValue;
                // Clearing nextValue stops the iterator from holding on to an item it has already
                // handed out.
                this.nextValue = null;
                this.state = -1;
            }
            return result;
        }
        if (this.state == -1) {
            computeNextMatched();
        }
        Object result;
        if (this.state == 0) {
            Errors.noSuchElement();
            result = null;
        } else {
            result = this.nextValue;
            this.nextValue = null;
            this.state = -1;
        }
        return result;
    }

    @Override
    public void remove() {
        if (mode == 0) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
