/*
 * The contract of the signal screen's view model: a LiveData of states to observe, plus a mode the
 * screen reads and sets.
 */
package com.mellaren.gpswidget.sig

import androidx.lifecycle.LiveData

interface SigViewModelInterface {
    fun state(): LiveData<SigState>
    /** 1, 2 or 3: the bar chart, the sky plot or the location is shown. */
    fun mode(): Int
    fun setMode(mode: Int)
}
