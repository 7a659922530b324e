/*
 * Each field is public and final and is set once by the constructor, so readers use the fields
 * directly and none can be reassigned. The snapshot owns its own satellites list, while the
 * SatelliteInfo elements are shared with the source list; they have only final primitive fields,
 * so they cannot change under either list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An immutable copy of OrientationTracker's state at one satellite update. */
public final class LocationSnapshot {
    public final double azimuth;
    public final float bearing;
    public final float speed;
    public final double altitude;
    public final double latitude;
    public final double longitude;
    public final float accuracy;
    public final int averageCn0;
    public final boolean hasFix;
    public final String fixTime;
    public final int satelliteCount;
    public final List<SatelliteInfo> satellites;
    public final int compassAccuracy;
    public final boolean providerEnabled;
    public final int options;

    /**
     * A null satellites list throws NullPointerException from the ArrayList copy; satelliteCount
     * is stored as given, not taken from that list's size.
     */
    public LocationSnapshot(double azimuth, float bearing, float speed, double altitude, double latitude,
                            double longitude, float accuracy, int averageCn0, boolean hasFix, String fixTime,
                            int satelliteCount, List<SatelliteInfo> satellites, int compassAccuracy,
                            boolean providerEnabled, int options) {
        this.azimuth = azimuth;
        this.bearing = bearing;
        this.speed = speed;
        this.altitude = altitude;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.averageCn0 = averageCn0;
        this.hasFix = hasFix;
        this.fixTime = fixTime;
        this.satelliteCount = satelliteCount;
        // the tracker clears and refills its list: keep a copy
        this.satellites = new ArrayList<>(satellites);
        this.compassAccuracy = compassAccuracy;
        this.providerEnabled = providerEnabled;
        this.options = options;
    }
}
