/*
 * Reads and writes a TimePicker's hour and minute through its hour and minute properties
 * (available from API 23). The hour runs 0 to 23 whether or not the picker shows 24-hour time.
 */
package com.mellaren.mylibrary.preferences

import android.widget.TimePicker

object TimePickerCompat {
    fun setHour(picker: TimePicker, hour: Int) { picker.hour = hour }
    fun setMinute(picker: TimePicker, minute: Int) { picker.minute = minute }
    fun getHour(picker: TimePicker): Int = picker.hour
    fun getMinute(picker: TimePicker): Int = picker.minute
}
