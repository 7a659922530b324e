/*
 * A single helper that reads the screen size through the window manager's default display.
 * Display.getSize is deprecated, hence the suppressed warning.
 */
package com.mellaren.mylibrary.preferences

import android.app.Activity
import android.graphics.Point

object ImageTools {
    /** The default display's size in pixels. */
    @Suppress("DEPRECATION")
    fun getDefaultDisplaySize(activity: Activity): Point = Point().also { activity.windowManager.defaultDisplay.getSize(it) }
}
