/*
 * Gathers compass heading, GNSS satellite data and location fixes into one shared
 * LocationStateBuilder. Sensor callbacks keep the latest accelerometer and magnetometer readings
 * and turn them into an azimuth, corrected by the magnetic declination at the last location.
 * Location callbacks fill or clear the position fields and refresh that declination source. Only
 * satellite updates, accepted at most once per 300 ms, copy the state into a LocationSnapshot for
 * the listener, so changes from other callbacks reach it at the next accepted satellite update. A
 * disabled provider swaps in a fresh builder that keeps only the options.
 */
package unnamed;

import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class OrientationTracker extends GnssStatus.Callback implements SensorEventListener, LocationListener {

    /**
     * Elapsed-realtime millis at which the last location was processed.
     */
    public long lastFixTime;
    /**
     * Elapsed-realtime millis of the last accepted satellite update, used to throttle updates to
     * one per 300 ms.
     */
    public long lastSatelliteTime;
    /**
     * Mutable state shared by all callbacks; it is replaced wholesale when the provider is
     * disabled, so code must read it through this field each time.
     */
    public LocationStateBuilder state;
    /**
     * Latest accelerometer and magnetometer readings, three axes each, kept between events so that
     * either sensor's event recomputes the heading from both.
     */
    public final float[] gravity;
    public final float[] geomagnetic;
    /**
     * The 3x3 rotation matrix and the orientation angles in radians, both filled in place by
     * SensorManager on every sensor event.
     */
    public final float[] rotationMatrix;
    public final float[] orientationAngles;
    /**
     * Null until the first location arrives; until then no declination is applied to the heading.
     */
    public GeomagneticField geomagneticField;

    public final SnapshotCallback listener;

    public OrientationTracker(LocationPermissions config, SnapshotCallback listener) {
        config.getClass();
        this.listener = listener;
        // The builder starts with the fine and coarse location flags read from config.
        this.state = new LocationStateBuilder(8191, config.hasFineLocation(), config.hasCoarseLocation());
        this.gravity = new float[3];
        this.geomagnetic = new float[3];
        this.rotationMatrix = new float[9];
        this.orientationAngles = new float[3];
    }

    public void onSatelliteStatusChanged(GnssStatus status) {
        status.getClass();
        long now = SystemClock.elapsedRealtime();
        // Updates arriving less than 300 ms after the last accepted one are dropped, and the
        // timestamp moves only when an update is accepted.
        if (now - this.lastSatelliteTime < 300) {
            return;
        }
        this.lastSatelliteTime = now;
        ArrayList<SatelliteInfo> list = new ArrayList<>();
        int count = status.getSatelliteCount();

        for (int i = 0; i < count; i++) {
            // Satellites whose C/N0 is exactly zero are skipped, so they count neither in the list
            // nor in the average.
            if (status.getCn0DbHz(i) != 0.0f) {
                list.add(new SatelliteInfo(status.hasEphemerisData(i), status.hasAlmanacData(i), status.getCn0DbHz(i), status.getElevationDegrees(i), status.getAzimuthDegrees(i)));
            }
        }

        int size = list.size();
        float snr = 0.0f;

        for (SatelliteInfo satellite : list) {
            snr += satellite.cn0;
        }

        // The list is cleared before refilling, so the snapshot carries only this update's
        // satellites.
        this.state.satellites.clear();
        LocationStateBuilder current = this.state;
        // The average C/N0 is truncated to an int and is 0 when there are no satellites; signals
        // of 30.5, 41 and 25 sum to 96.5 and give 32.
        current.averageCn0 = (size > 0 ? (int) (snr / size) : 0);
        current.satelliteCount = size;
        current.satellites.addAll(list);
        LocationSnapshot snapshot = new LocationSnapshot(current.azimuth, current.bearing, current.speed, current.altitude,
                current.latitude, current.longitude, current.accuracy, current.averageCn0, current.hasFix,
                current.fixTime, current.satelliteCount, current.satellites, current.compassAccuracy,
                current.providerEnabled, current.options);
        this.listener.onSnapshot(snapshot);
    }

    /**
     * Clears the position to the same values a stale fix gives, leaving azimuth, satellites and
     * provider state untouched, and sends no snapshot.
     */
    public void onStopped() {
        LocationStateBuilder stopped = this.state;
        stopped.hasFix = false;
        stopped.bearing = 0.0f;
        stopped.speed = 0.0f;
        stopped.altitude = 0.0;
        stopped.latitude = 0.0;
        stopped.longitude = 0.0;
        stopped.accuracy = -1.0f;
        stopped.fixTime = null;
    }

    public void onSensorChanged(SensorEvent event) {
        // With no type, neither array changes, but orientation is still recomputed from the stored
        // readings.
        Integer type = (event != null && event.sensor != null ? event.sensor.getType() : null);
        float[] gravity = this.gravity;
        float[] geo = this.geomagnetic;
        if (type != null && type == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, gravity.length);
        } else if (type != null && type == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geo, 0, geo.length);
        }

        float[] rotation = this.rotationMatrix;
        SensorManager.getRotationMatrix(rotation, null, gravity, geo);
        float[] ori = this.orientationAngles;
        SensorManager.getOrientation(rotation, ori);
        // Index 0 of the orientation is the azimuth in radians from -π to π, so the degrees fall
        // between -180 and 180 before the corrections below.
        double azimuth = Math.toDegrees(ori[0]);
        GeomagneticField geo1 = this.geomagneticField;
        Double dec = (geo1 != null ? (double) geo1.getDeclination() : null);
        if (dec != null) {
            // Adding the declination turns the magnetic heading into a true heading.
            azimuth += dec;
        }

        // Only negative values are wrapped, so -30 becomes 330, while a declination that pushes
        // the heading past 360 leaves it above 360.
        if (azimuth < 0.0) {
            azimuth += 360.0;
        }

        this.state.azimuth = azimuth;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Integer type = sensor != null ? sensor.getType() : null;
        // Only the magnetometer's accuracy is kept, as the compass accuracy.
        if (type != null && type == Sensor.TYPE_MAGNETIC_FIELD) {
            this.state.compassAccuracy = accuracy;
        }
    }

    public void onProviderEnabled(String s) {
        // Throws NullPointerException on a null provider name.
        s.getClass();
        this.state.providerEnabled = true;
    }

    public void onProviderDisabled(String s) {
        s.getClass();
        // The new builder has both permission flags false, so position and satellite data are
        // dropped and only the options carry over.
        LocationStateBuilder disabled = new LocationStateBuilder(32767, false, false);
        disabled.options = this.state.options;
        disabled.providerEnabled = false;
        this.state = disabled;
    }

    public void onLocationChanged(Location location) {
        location.getClass();
        LocationStateBuilder current = this.state;
        // hasFix is true only if this location was fixed within the last 4000 ms, so a stale one
        // clears position instead of applying it.
        current.hasFix = SystemClock.elapsedRealtime() - location.getElapsedRealtimeNanos() / 1000000L < 4000;
        // The fix's age is measured in elapsed-realtime millis after dividing its nanos, so a fix
        // 3500 ms old is applied and one 4500 ms old is cleared.
        if (!current.hasFix) {
            current.bearing = 0.0f;
            current.speed = 0.0f;
            current.altitude = 0.0;
            current.latitude = 0.0;
            current.longitude = 0.0;
            current.accuracy = -1.0f;
            current.fixTime = null;
        } else {
            current.bearing = location.getBearing();
            current.speed = location.getSpeed();
            current.altitude = location.getAltitude();
            current.latitude = location.getLatitude();
            current.longitude = location.getLongitude();
            current.accuracy = location.getAccuracy();
            // Fix time is formatted as 24-hour time in the default time zone with US digits, for
            // example 14:05:09.
            current.fixTime = (new SimpleDateFormat("HH:mm:ss", Locale.US)).format(location.getTime());
        }

        // The declination source is refreshed from every location, stale or not, using the current
        // wall-clock time.
        this.geomagneticField = new GeomagneticField((float) location.getLatitude(), (float) location.getLongitude(), (float) location.getAltitude(), System.currentTimeMillis());
        // Recorded after the location is applied, whether or not it counted as a fix.
        this.lastFixTime = SystemClock.elapsedRealtime();
    }

    /**
     * A batch is applied in order, so the newest entry is the one that stays.
     */
    public void onLocationChanged(List<Location> locations) {
        for (Location location : locations) {
            this.onLocationChanged(location);
        }
    }

    /**
     * Status and flush callbacks are ignored and leave the state unchanged.
     */
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    public void onFlushComplete(int event) {
    }
}
