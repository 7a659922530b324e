/*
 * Presents a read-only reversed view of a backing list. Size comes straight from the backing list,
 * and index i maps to lastIndex minus i, so changes to the backing list show through the view.
 * Iteration is handed to ReversedListIterator, starting at position 0 unless another start is
 * given.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ReversedList extends ReadOnlyListBase {
    public final List backingList;

    public ReversedList(List list) {
        super(0);
        this.backingList = list;
    }

    @Override
    public final int getSize() {
        return this.backingList.size();
    }

    @Override // java.util.List
    public final Object get(int i) {
        // Indices outside 0 to lastIndex throw with the valid range in the message; for a backing
        // list whose last index is 3, get(0) reads backing index 3 and get(3) reads index 0.
        if (i < 0 || i > ListIndices.lastIndex(this)) {
            StringBuilder message = Texts.builderOf(i, "Element index ", " must be in range [");
            message.append(new IndexRange(0, ListIndices.lastIndex(this), 1));
            message.append("].");
            throw new IndexOutOfBoundsException(message.toString());
        }
        return this.backingList.get(ListIndices.lastIndex(this) - i);
    }

    @Override // java.util.List
    public final Iterator iterator() {
        return listIterator();
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final ListIterator listIterator(int i) {
        return new ReversedListIterator(this, i);
    }
}
