/*
 * Returns the fragment's host as MainActivity, or null when the fragment is detached or hosted by
 * another activity.
 */
package com.mellaren.gpswidget

import androidx.fragment.app.Fragment
import com.mellaren.gpswidget.activities.MainActivity

object FragmentUtils {
    /** The fragment's host when it is the main activity. */
    @JvmStatic
    fun getMainActivity(fragment: Fragment): MainActivity? = fragment.activity as? MainActivity
}
