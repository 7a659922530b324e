/*
 * Shows the dialog before location is asked for. On OK it passes the location_rationale tag and
 * the fragment's unchanged arguments to the listener's onFragmentResult.
 */
package com.mellaren.gpswidget.activities

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mellaren.gpswidget.LocationUtils
import com.mellaren.gpswidget.R
import com.mellaren.gpswidget.ResultListener

/** Explains why the location permission is needed; OK hands its arguments back to request it. */
class PermissionRationaleFragment : DialogFragment() {

    /**
     * Not saved with the fragment: after recreation it is null until set again, and OK then only
     * closes the dialog.
     */
    private var listener: ResultListener? = null

    fun setListener(listener: ResultListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.rationale_title)
            .setMessage(R.string.loc_rationale)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener?.onFragmentResult(LocationUtils.getLocationRationaleTag(), arguments)
            }
            .create()
}
