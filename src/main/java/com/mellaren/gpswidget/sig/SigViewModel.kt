/*
 * Registers itself with EventBus on creation and unregisters when cleared. Each LocationSnapshot
 * arrives on the main thread and becomes a Compass state followed by a Signal state, both set on
 * the same LiveData. The display mode is separate in-memory state that the snapshots never touch.
 */
package com.mellaren.gpswidget.sig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mellaren.gpswidget.Satellite
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LocationSnapshot
import java.util.concurrent.CopyOnWriteArrayList

/** Turns the snapshots that LocationWorker posts into the signal screen's states. */
class SigViewModel : ViewModel(), SigViewModelInterface {

    private val state = MutableLiveData<SigState>()
    /**
     * Starts at 1, the bar chart. It lives only as long as this view model, so it outlasts a
     * rotation but not the process.
     */
    private var mode = 1

    init {
        EventBus.getDefault().register(this)
    }

    override fun state(): LiveData<SigState> = state

    override fun mode() = mode

    override fun setMode(mode: Int) {
        this.mode = mode
    }

    /**
     * Because the subscription is sticky, registering in init delivers the last posted snapshot at
     * once, so a new screen fills without waiting. ThreadMode.MAIN is needed because
     * LiveData.value may only be set on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSnapshot(snapshot: LocationSnapshot) {
        // The heading goes first, so a screen that starts later still gets the satellites and
        // location, the last value.
        state.value = SigState.Compass(snapshot.azimuth.toFloat())
        val fix = snapshot.hasFix
        // Worked example: an accuracy of 35 m gives 35 * 2.4 = 84 degrees, and 150 m is capped at
        // 100, giving 240. format uses the default locale, so the coordinates' decimal separator
        // follows the device, as in 59.329323 or 59,329323.
        state.value = SigState.Signal(
                // the accuracy dial runs from 0 to 100 m over 240 degrees; no fix (-1) gives 0
                snapshot.accuracy.coerceIn(0f, 100f) * 2.4f, fix,
                snapshot.satellites.mapTo(CopyOnWriteArrayList()) {
                    Satellite(it.elevation, it.azimuth, it.hasEphemeris, it.hasAlmanac, it.cn0)
                },
                if (fix) "%.6f".format(snapshot.latitude) else "",
                if (fix) "%.6f".format(snapshot.longitude) else "",
                if (fix) "%.0f m".format(snapshot.accuracy) else "",
                snapshot.fixTime ?: "")
    }

    /**
     * Unregistering stops EventBus from holding and calling this view model once its owner is
     * gone.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }
}
