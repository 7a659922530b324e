/*
 * Keeps a checked flag across recreation so the permission is not checked again once it has been
 * granted. onStart records the permission in checked and calls the listener while R.id.main is
 * empty. setListener must be called before onStart, or the call is skipped.
 */
package com.mellaren.gpswidget.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.mellaren.gpswidget.LocationUtils
import com.mellaren.gpswidget.R

/**
 * Headless fragment that asks its listener, each time the activity starts, to check the location
 * permission (which fills R.id.main with the first screen), until the permission is granted and
 * R.id.main holds a screen.
 */
class MainFragment : Fragment() {

    interface MainFragmentListener {
        fun onLocationPermissionCheck()
    }

    private var listener: MainFragmentListener? = null
    /**
     * Turns true only when the permission is granted; a refusal leaves it false, so the next
     * onStart asks again.
     */
    private var checked = false

    fun setListener(listener: MainFragmentListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh start with no saved state begins unchecked.
        checked = savedInstanceState?.getBoolean(CHECKED_KEY) ?: false
    }

    override fun onStart() {
        super.onStart()
        if (!checked) {
            checked = LocationUtils.checkLocationPermission(requireContext())
            // Calls the listener only while no screen fills R.id.main. The listener is not saved
            // with the fragment, so after recreation it stays null until it is set again.
            if (parentFragmentManager.findFragmentById(R.id.main) == null) listener?.onLocationPermissionCheck()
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
