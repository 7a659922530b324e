/*
 * Shows a NumberPicker dialog bounded by the "pref_start_num" and "pref_end_num" arguments and
 * starting at "number", and on OK passes the picked value to listener. The picker is created in
 * onCreateDialog and read back in onClick, with value holding the latest figure. Only
 * setSelectionListener sets listener, so without that call OK reports nothing.
 */
package com.mellaren.mylibrary.preferences

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mellaren.mylibrary.R

class NumberPrefDlgFragment : DialogFragment(), DialogInterface.OnClickListener {

    private lateinit var numberPicker: NumberPicker

    private var listener: TimeSetListener? = null

    /** The rows' IntSelectionListener hears what OK reports through [TimeSetListener.onValueSet]. */
    fun setSelectionListener(listener: IntSelectionListener) {
        this.listener = object : TimeSetListener {
            override fun onValueSet(value: Int) = listener.onIntSelected(value)
        }
    }

    private var value: Int = 0
    private var startNum: Int = 0
    private var endNum: Int = 0

    override fun onStart() {
        super.onStart()
        adjustDialogSize()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val activity = activity!!

        val alertDlg = AlertDialog.Builder(activity)
        val parms = arguments
        val title = parms!!.getString("pref_title")
        startNum = parms.getInt("pref_start_num")
        endNum = parms.getInt("pref_end_num")
        value = parms.getInt("number")
        alertDlg.setTitle(title)
        val view = View.inflate(activity, R.layout.ml_num_picker_dlg_layout, null)

        numberPicker = view.findViewById(R.id.numpick1) as NumberPicker
        numberPicker.maxValue = endNum
        numberPicker.minValue = startNum
        // Wrapping is turned off before value is set, so an out-of-range start value clamps to the
        // nearest bound; with bounds 1 to 10, a "number" of 15 shows as 10.
        numberPicker.wrapSelectorWheel = false
        numberPicker.value = value

        alertDlg.setView(view)
        alertDlg.setNegativeButton(android.R.string.cancel, this)
        alertDlg.setPositiveButton(android.R.string.ok, this)
        return alertDlg.create()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Clearing focus commits a number still being typed in the picker's text field before
            // value is read.
            numberPicker.clearFocus()
            value = numberPicker.value
            listener?.onValueSet(value)
        }
    }

    private fun adjustDialogSize() {

        val activity = requireActivity()

        val dialog = dialog ?: return
        // Returns early while no dialog exists or on SDK levels below HONEYCOMB_MR2, so the layout
        // change applies only to the older, tablet-sized case below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) return
        val window = dialog.window
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.resources.configuration.smallestScreenWidthDp >= 600) {
            val dialogDimension = ImageTools.getDefaultDisplaySize(activity).x * 0.7f
            val height = ImageTools.getDefaultDisplaySize(activity).y * 0.7f
            window!!.setLayout(dialogDimension.toInt(), height.toInt())
        }
    }
}
