/*
 * The two kinds of update the signal screen observes through a single LiveData. Signal carries the
 * receiver's data already formatted for display, and Compass carries only the heading, so an
 * observer branches on the subclass it receives.
 */
package com.mellaren.gpswidget.sig

import com.mellaren.gpswidget.Satellite
import java.util.concurrent.CopyOnWriteArrayList

sealed class SigState {
    /** The receiver's state: location fields are empty without a fix. */
    class Signal(private val sweep: Float, private val fix: Boolean,
                 private val satellites: CopyOnWriteArrayList<Satellite>?, private val latitude: String,
                 private val longitude: String, private val accuracy: String, private val time: String) : SigState() {
        /**
         * The accuracy dial's angle in degrees, 0 to 240 as SigViewModel fills it.
         */
        fun sweep() = sweep
        fun fix() = fix
        fun satellites() = satellites
        fun latitude() = latitude
        fun longitude() = longitude
        fun accuracy() = accuracy
        fun time() = time
    }

    /** The heading that turns the sky plot. */
    class Compass(private val azimuth: Float) : SigState() {
        fun azimuth() = azimuth
    }
}
