/*
 * Wraps one two-argument function in an immutable holder object.
 */
package unnamed;

public final class ActionHolder {
    public final Function2 action;

    public ActionHolder(Function2 action) {
        this.action = action;
    }
}
