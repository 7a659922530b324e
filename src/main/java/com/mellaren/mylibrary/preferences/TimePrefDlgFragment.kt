/*
 * Shows a 24-hour time picker dialog seeded from the "time" argument ("HH:mm") and reports OK
 * presses to listener as a zero-padded "HH:mm" string. onCreateDialog must run first, since it
 * sets picker, which onClick reads.
 */
package com.mellaren.mylibrary.preferences

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mellaren.mylibrary.R

class TimePrefDlgFragment : DialogFragment(), DialogInterface.OnClickListener {

    /**
     * When null, the chosen time is silently dropped.
     */
    var listener: TimeSetListener? = null
    private var selectedTime = "23:00"
    private lateinit var picker: TimePicker

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = activity!!
        val builder = AlertDialog.Builder(ctx)
        val args = arguments!!
        val title = args.getString("pref_title")
        // Both arguments are expected; a missing "time" throws here, while a missing title only
        // leaves the dialog untitled.
        selectedTime = args.getString("time")!!
        builder.setTitle(title)
        val view = View.inflate(ctx, R.layout.ml_time_picker_dlg_layout, null)
        picker = view.findViewById<View>(R.id.timepick) as TimePicker
        picker.setIs24HourView(true)
        // Stored time is "HH:mm"
        val times = selectedTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // A non-numeric part leaves the picker at its default time; fewer than two parts, such as
        // "7", throws an index error that is not caught.
        try {
            val hour = times[0].toInt()
            val minute = times[1].toInt()
            TimePickerCompat.setHour(picker, hour)
            TimePickerCompat.setMinute(picker, minute)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        builder.setView(view)
        // Both buttons route to onClick, which ignores everything but the positive button.
        builder.setNegativeButton(android.R.string.cancel, this)
        builder.setPositiveButton(android.R.string.ok, this)
        return builder.create()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val hour = TimePickerCompat.getHour(picker)
            val minute = TimePickerCompat.getMinute(picker)
            // Pads single digits, so hour 7 and minute 5 become "07:05".
            val hourStr = if (hour < 10) "0" + hour.toString() else hour.toString()
            val mins = if (minute < 10) "0" + minute.toString() else minute.toString()
            selectedTime = "$hourStr:$mins"
            listener?.onTimeSet(selectedTime)
        }
    }
}
