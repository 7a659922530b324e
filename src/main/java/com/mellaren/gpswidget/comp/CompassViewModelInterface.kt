/*
 * Lets the screen work against any implementation. CompassViewModel implements it, and its setters
 * emit state again in the new units.
 */
package com.mellaren.gpswidget.comp

import androidx.lifecycle.LiveData

/** What the compass screen asks of its view model: the state to show and the units to show it in. */
interface CompassViewModelInterface {
    fun state(): LiveData<CompassState>
    fun setMetric(metric: Boolean)
    fun isMetric(): Boolean
    fun setKnots(knots: Boolean)
    fun isKnots(): Boolean
}
