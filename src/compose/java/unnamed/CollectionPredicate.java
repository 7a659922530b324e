/*
 * Wraps a collection as a one-argument function chosen by mode. Modes 0 and 1 test whether the
 * argument is in the collection. Any other mode treats the argument as a List and keeps only the
 * elements also in the collection, and every mode returns a Boolean.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class CollectionPredicate implements ObjectFunction {
    public final int mode;
    public final Collection collection;

    public CollectionPredicate(int mode, Collection collection) {
        this.mode = mode;
        this.collection = collection;
    }

    @Override // unnamed.ObjectFunction
    public final Object apply(Object obj) {
        boolean z;
        int i = this.mode;
        Collection collection = this.collection;
        switch (i) {
            case 0:
                z = collection.contains(obj);
                return Boolean.valueOf(z);
            case 1:
                z = collection.contains(obj);
                return Boolean.valueOf(z);
            default:
                // Mutates the argument list in place; the result is true only if retainAll removed
                // something, and a non-List argument throws ClassCastException.
                z = ((List) obj).retainAll(collection);
                return Boolean.valueOf(z);
        }
    }
}
