/*
 * Runs the location and sensor feed. start registers the worker on EventBus and the tracker with
 * the LocationManager on the main looper. Screens then switch the compass sensors through
 * FragmentEvent and ViewEvent. A StatusEvent carrying STOP_WORKER undoes all of it in stop. The
 * tracker reports back through onSnapshot, which hands each snapshot to EventBus.
 */
package com.mellaren.gpswidget

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.LocationPermissions
import unnamed.LocationSnapshot
import unnamed.OrientationTracker
import unnamed.SnapshotCallback

/**
 * Drives [OrientationTracker] from the LocationManager (GPS fixes, GNSS status) and the
 * SensorManager (accelerometer, magnetometer) while the main screen is in front, and posts each
 * snapshot on EventBus (sticky, so a screen made later gets the last one). The compass sensors
 * run while a screen wants the heading ([FragmentEvent], [ViewEvent]). Stops on
 * [LocationUtils.STOP_WORKER].
 */
class LocationWorker(context: Context) : SnapshotCallback {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Both permissions are read once, at construction, so a grant made later is not seen by the
     * tracker.
     */
    private val tracker = OrientationTracker(LocationPermissions(LocationUtils.checkLocationPermission(context),
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED), this)
    // kept per screen: a screen that goes may report after the next one has come
    private var compassWantsHeading = false
    private var signalWantsHeading = false
    /**
     * Records whether the tracker is registered with the SensorManager, so that updateSensors
     * registers or unregisters only on a change.
     */
    private var sensorsOn = false

    @SuppressLint("MissingPermission")
    fun start() {
        // isWorkerRunning turns true here and turns false again only in stop.
        LocationUtils.isWorkerRunning = true
        EventBus.getDefault().register(this)
        val looper = Looper.getMainLooper()
        // Asks for GPS fixes at intervals of at least 1000 ms with no minimum distance (0f),
        // delivered on the main thread.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, tracker, looper)
        locationManager.registerGnssStatusCallback(tracker, Handler(looper))
    }

    @Subscribe
    fun onFragmentEvent(event: FragmentEvent) {
        // Any state other than 0 clears the wish whatever headingWanted says, e.g. state 1 with
        // headingWanted true gives false.
        compassWantsHeading = event.state == 0 && event.headingWanted
        updateSensors()
    }

    @Subscribe
    fun onViewEvent(event: ViewEvent) {
        signalWantsHeading = event.state == 0 && event.headingWanted
        updateSensors()
    }

    private fun updateSensors() {
        val wanted = compassWantsHeading || signalWantsHeading
        // Returns when nothing changes, so the listeners are never registered twice, e.g. when the
        // compass and signal screens both want the heading.
        if (wanted == sensorsOn) return
        sensorsOn = wanted
        // Unregistering without naming a sensor drops both sensors at once.
        if (!wanted) sensorManager.unregisterListener(tracker)
        else for (type in intArrayOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD))
            // A device that lacks one of these sensors skips it, and the other is still
            // registered.
            sensorManager.getDefaultSensor(type)?.let {
                sensorManager.registerListener(tracker, it, SensorManager.SENSOR_DELAY_UI)
            }
    }

    @Subscribe
    fun onStatusEvent(event: LocationUtils.StatusEvent) {
        if (event.status == LocationUtils.STOP_WORKER) stop()
    }

    private fun stop() {
        // Undoes start and any sensor registration, then tells the tracker it has stopped;
        // isWorkerRunning turns false last.
        EventBus.getDefault().unregister(this)
        locationManager.removeUpdates(tracker)
        locationManager.unregisterGnssStatusCallback(tracker)
        sensorManager.unregisterListener(tracker)
        tracker.onStopped()
        LocationUtils.isWorkerRunning = false
    }

    override fun onSnapshot(snapshot: LocationSnapshot) {
        // postSticky replaces the snapshot EventBus kept before, so only the newest one is held.
        EventBus.getDefault().postSticky(snapshot)
    }
}
