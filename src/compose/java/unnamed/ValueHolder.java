/*
 * Mutable, serializable box for one object; toString gives the value's string form, or "null" when
 * no value is set.
 */
package unnamed;

import java.io.Serializable;

public final class ValueHolder implements Serializable {
    public Object value;

    @Override // java.lang.Object
    public final String toString() {
        return String.valueOf(this.value);
    }
}
