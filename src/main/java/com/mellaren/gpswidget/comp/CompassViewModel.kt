/*
 * Registers on EventBus when created and unregisters in onCleared. Each snapshot sets state twice
 * on the main thread, first to Motion and then to Heading, so an observer that is inactive at that
 * moment gets only the Heading. setMetric and setKnots emit Motion again from the last snapshot.
 */
package com.mellaren.gpswidget.comp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mellaren.gpswidget.LocationWorker
import com.mellaren.gpswidget.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LocationSnapshot
import kotlin.math.roundToInt

/**
 * Formats the snapshots that [LocationWorker] posts: the heading (declination already applied),
 * and speed, course, altitude and position in metric or imperial units, speed in knots if chosen.
 */
class CompassViewModel(application: Application) : AndroidViewModel(application), CompassViewModelInterface {

    private val state = MutableLiveData<CompassState>()
    private var metric = true
    private var knots = false
    /**
     * Kept so that a change of units can redraw without waiting for a new snapshot.
     */
    private var last: LocationSnapshot? = null

    init {
        // sticky: the last snapshot comes at once
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSnapshot(snapshot: LocationSnapshot) {
        last = snapshot
        showMotion(snapshot)
        val degrees = snapshot.azimuth.toFloat()
        state.value = CompassState.Heading(degrees, degreesText(degrees))
    }

    private fun showMotion(s: LocationSnapshot) {
        val app = getApplication<Application>()
        // speed comes in m/s, altitude in m
        val (speed, speedLabel) = when {
            // Knots take priority over metric, e.g. 10 m/s gives 19.4 kn; otherwise it gives 36.0
            // km/h or 22.4 mph.
            knots -> s.speed * 1.943844f to R.string.unit_knots
            metric -> s.speed * 3.6f to R.string.unit_kmh
            else -> s.speed * 2.236936f to R.string.unit_mph
        }
        // Converts metres to feet, e.g. 100 m / 0.3048 = 328.08, shown as 328.
        val altitude = if (metric) s.altitude else s.altitude / 0.3048
        // %.1f uses the default locale, so some locales show a comma, e.g. 19,4.
        state.value = CompassState.Motion(String.format("%.1f", speed), app.getString(speedLabel),
                degreesText(s.bearing), altitude.roundToInt().toString(),
                app.getString(if (metric) R.string.unit_m else R.string.unit_ft), s.latitude, s.longitude)
    }

    /**
     * Rounds, then wraps: 359.6 rounds to 360 and shows 0°, but a negative input keeps its sign,
     * e.g. -3 gives -3°.
     */
    private fun degreesText(degrees: Float) = "${degrees.roundToInt() % 360}°"

    override fun state(): LiveData<CompassState> = state

    override fun setMetric(metric: Boolean) {
        this.metric = metric
        // Emits again at once in the new units; before the first snapshot nothing is emitted.
        last?.let { showMotion(it) }
    }

    override fun isMetric() = metric

    override fun setKnots(knots: Boolean) {
        this.knots = knots
        last?.let { showMotion(it) }
    }

    override fun isKnots() = knots

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }
}
