/*
 * Carries two location grants as immutable flags: the constructor sets both once, and the getters
 * only read them.
 */
package unnamed;

/** The location permissions the app holds when OrientationTracker is made. */
public final class LocationPermissions {
    private final boolean fineLocation;
    private final boolean coarseLocation;

    public LocationPermissions(boolean fineLocation, boolean coarseLocation) {
        this.fineLocation = fineLocation;
        this.coarseLocation = coarseLocation;
    }

    public boolean hasFineLocation() {
        return fineLocation;
    }

    public boolean hasCoarseLocation() {
        return coarseLocation;
    }
}
