/*
 * Highlights the bottom-bar item of the current screen. Each holder is selected only when its
 * destination's tag equals the given tag, and holders missing from the view are skipped.
 */
package com.mellaren.gpswidget

import android.view.View

object ViewUtils {
    /** Marks, in the bottom bar inside [view], the holder of the screen tagged [tag]. */
    fun setupView(view: View, tag: String) {
        for ((holder, destination) in listOf(R.id.compass_holder to R.id.navfrag,
                R.id.signal_holder to R.id.satfrag, R.id.widget_holder to R.id.widget_holder))
            view.findViewById<View>(holder)?.isSelected = LocationUtils.getDestinationState(destination) == tag
    }
}
