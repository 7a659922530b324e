/*
 * Holds one satellite's ephemeris and almanac flags, its cn0, elevation and azimuth, all final and
 * set once by the constructor, so an instance never changes.
 */
package unnamed;

/** One satellite of a GNSS status, as OrientationTracker keeps it. */
public final class SatelliteInfo {
    public final boolean hasEphemeris;
    public final boolean hasAlmanac;
    public final float cn0;
    public final float elevation;
    public final float azimuth;

    public SatelliteInfo(boolean hasEphemeris, boolean hasAlmanac, float cn0, float elevation, float azimuth) {
        this.hasEphemeris = hasEphemeris;
        this.hasAlmanac = hasAlmanac;
        this.cn0 = cn0;
        this.elevation = elevation;
        this.azimuth = azimuth;
    }
}
