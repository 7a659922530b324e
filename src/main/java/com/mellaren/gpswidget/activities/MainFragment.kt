package com.mellaren.gpswidget.activities

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Headless fragment that asks its listener, once the activity first starts, to check the location
 * permission (which fills R.id.main with the first screen).
 */
class MainFragment : Fragment() {

    interface MainFragmentListener {
        fun onLocationPermissionCheck()
    }

    private var listener: MainFragmentListener? = null
    private var checked = false

    fun setListener(listener: MainFragmentListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checked = savedInstanceState?.getBoolean(CHECKED_KEY) ?: false
    }

    override fun onStart() {
        super.onStart()
        if (!checked) {
            checked = true
            listener?.onLocationPermissionCheck()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(CHECKED_KEY, checked)
    }

    private companion object {
        const val CHECKED_KEY = "permission_checked"
    }
}
