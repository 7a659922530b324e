/*
 * The activity implements it; PermissionRationaleFragment calls onFragmentResult with its tag and
 * its arguments.
 */
package com.mellaren.gpswidget

import android.os.Bundle

/** What a fragment reports to its activity: an event while it runs, or its result. */
interface ResultListener {
    fun onFragmentEvent(tag: String?, b: Bundle?)
    fun onFragmentResult(tag: String?, b: Bundle?)
}
