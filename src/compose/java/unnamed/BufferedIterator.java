/*
 * Tracks a position in a MapStore. moveToNextValid advances index past slots whose presence value
 * is negative, and hasNext compares index with the store length. remove deletes the slot in
 * lastIndex after confirming that the store's modCount still equals expectedModCount. getShortAt
 * instead treats source as a ByteBuffer, reading a short at lastIndex plus offset when offset is
 * below expectedModCount and returning 0 otherwise. The constructor creates the shared Utf8Holder
 * instance the first time it is needed.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class BufferedIterator {
    public int index;
    public int lastIndex;
    public int expectedModCount;
    public Object source;

    public BufferedIterator() {
        if (Utf8Holder.instance == null) {
            Utf8Holder.instance = new Utf8Holder(8);
        }
    }

    public int getShortAt(int offset) {
        if (offset < this.expectedModCount) {
            return ((ByteBuffer) this.source).getShort(this.lastIndex + offset);
        }
        return 0;
    }

    public void checkForComodification() {
        if (((MapStore) this.source).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public void moveToNextValid() {
        while (true) {
            int i = this.index;
            MapStore map = (MapStore) this.source;
            // Stops at the end of the store or at the first slot with a non-negative presence
            // value.
            if (i >= map.length || map.presenceArray[i] >= 0) {
                return;
            }
            this.index = i + 1;
        }
    }

    public boolean hasNext() {
        return this.index < ((MapStore) this.source).length;
    }

    public void remove() {
        MapStore map = (MapStore) this.source;
        checkForComodification();
        // lastIndex is -1 until next() returns a slot and again after a removal, so a second
        // remove in a row reaches illegalState.
        if (this.lastIndex != -1) {
            map.checkMutable();
            map.removeEntryAt(this.lastIndex);
            this.lastIndex = -1;
            // The expected count is resynced after this iterator's own removal, so the next
            // comodification check does not throw.
            this.expectedModCount = map.modCount;
            return;
        }
        StateChecks.illegalState("Call next() before removing element from the iterator.");
    }

    public BufferedIterator(int ignored) {}
}
