/*
 * Turns GPS provider updates into a cold Flow: each collection registers a listener that sends
 * every fix's accuracy as a LocationEvent and remembers it in listener, and stop unregisters it
 * from the LocationManager and clears the field. stop runs from awaitClose when the collector is
 * cancelled, and callers may also call it directly on the manager.
 */
package gps

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import utils.LocationEvent

/** The service's names for the widget's state and the service's state. */
typealias WidgetState = LocationEvent
typealias ServiceState = utils.ServiceState

/** GPS fixes from the LocationManager, as the widget's state. */
class GpsManager private constructor(context: Context) {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var listener: LocationListener? = null

    /** No fix yet, then each fix's accuracy, until [stop] or the collector ends. */
    @SuppressLint("MissingPermission")
    fun stateFlow(): Flow<LocationEvent> = callbackFlow {
        val fixes = LocationListener { location -> trySend(LocationEvent(location.accuracy)) }
        listener = fixes
        // Asks for fixes at least 1000 ms apart with no minimum distance, delivered on the main
        // thread's looper.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, fixes, Looper.getMainLooper())
        trySend(LocationEvent())
        awaitClose { stop() }
    }

    fun stop() {
        listener?.let { locationManager.removeUpdates(it) }
        listener = null
    }

    companion object {
        /** A new manager for each collector. */
        fun getInstance(context: Context) = GpsManager(context.applicationContext)
    }
}
