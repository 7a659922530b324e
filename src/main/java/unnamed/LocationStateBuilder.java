/*
 * Collects the tracker's state in plain public fields that callers set one by one before passing
 * them to a LocationSnapshot. Numbers start at zero, booleans at false and fixTime at null; only
 * accuracy starts at -1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The mutable state OrientationTracker gathers; a LocationSnapshot is taken of it. */
public final class LocationStateBuilder {
    public double azimuth;
    public float bearing;
    public float speed;
    public double altitude;
    public double latitude;
    public double longitude;
    public float accuracy = -1.0f;
    public int averageCn0;
    public boolean hasFix;
    public String fixTime;
    public int satelliteCount;
    /**
     * The list is final, so it is cleared and refilled in place rather than replaced.
     */
    public final List<SatelliteInfo> satellites = new ArrayList<>();
    public int compassAccuracy;
    public boolean providerEnabled;
    public int options;
    public final boolean fineLocation;
    public final boolean coarseLocation;

    /** defaults: which of the fields keep their initial values (all of them, here). */
    public LocationStateBuilder(int defaults, boolean fineLocation, boolean coarseLocation) {
        this.fineLocation = fineLocation;
        this.coarseLocation = coarseLocation;
    }
}
