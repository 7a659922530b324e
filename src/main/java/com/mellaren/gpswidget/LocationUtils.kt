/*
 * Shared helpers for the worker, the activities and the screens. They cover the permission check,
 * the stop code and event that end LocationWorker, and the mapping from view ids to screen tags
 * and fragment classes.
 */
package com.mellaren.gpswidget

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Location permission, the worker's state and the main screen's destinations. */
object LocationUtils {

    /** Kept true by [LocationWorker] while it runs. */
    @JvmStatic
    var isWorkerRunning = false

    /**
     * The only status that onStatusEvent acts on; any other value is ignored.
     */
    const val STOP_WORKER = 1

    /** Posted on EventBus to the running [LocationWorker]. */
    class StatusEvent(val status: Int)

    val locationPermission: String = Manifest.permission.ACCESS_FINE_LOCATION

    /**
     * Only fine location counts, so a grant of coarse location alone returns false.
     */
    fun checkLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, locationPermission) == PackageManager.PERMISSION_GRANTED

    fun getLocationRationaleTag(): String = "location_rationale"

    fun getMainFragTag(): String = "main_fragment"

    fun getNavFragState(): String = getDestinationState(R.id.navfrag)

    /** The tag of the screen that [id] leads to in R.id.main. */
    fun getDestinationState(id: Int): String = when (id) {
        R.id.navfrag -> "navfrag"
        R.id.satfrag -> "satfrag"
        R.id.faqs -> "faqs"
        R.id.widget_holder -> "widgetfrag"
        else -> id.toString()
    }

    /** The fragment class that [id] leads to. */
    fun getDestinationFragClass(id: Int): String = when (id) {
        R.id.satfrag -> "com.mellaren.gpswidget.sig.SigFragment"
        R.id.faqs -> FragmentNames.forId(R.id.faqsfrag)
        else -> "com.mellaren.gpswidget.comp.CompassFragment"
    }
}
