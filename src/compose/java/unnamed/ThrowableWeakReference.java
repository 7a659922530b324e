/*
 * Weak reference to a tracked referent that also holds a strong reference to a Throwable, so the
 * throwable stays reachable after the referent is collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ThrowableWeakReference extends WeakReference {
    public final Object throwable;

    public ThrowableWeakReference(TrackedReferent referent, Throwable t) {
        super(referent);
        this.throwable = t;
    }
}
