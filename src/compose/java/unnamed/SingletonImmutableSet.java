/*
 * An immutable set holding exactly one element. Its size is 1, contains and hashCode delegate to
 * that element, and iteration uses a SingletonIterator.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableSetBase {
    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        super(1);
        this.element = element;
    }

    /**
     * The destination must have a slot at index 0; the method returns the number of items written,
     * which is always 1.
     */
    @Override
    public final int copyIntoArray(Object[] destination) {
        destination[0] = this.element;
        return 1;
    }

    @Override
    public final boolean contains(Object o) {
        return this.element.equals(o);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        // Renders like a one-item list; for example, element x prints as [x].
        return CommonUtils.concat("[", this.element.toString(), "]");
    }
}
