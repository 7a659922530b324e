/*
 * A compound layout that inflates its child views into itself and fills four text fields through
 * the generated binding.
 */
package com.mellaren.gpswidget.sig

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.mellaren.gpswidget.R
import com.mellaren.gpswidget.databinding.LocViewBinding

class LocView(context: Context, set: AttributeSet) : ConstraintLayout(context, set) {
    private val binding: LocViewBinding

    init {
        binding = LocViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.loc_view_layout, this))
    }

    /**
     * Each argument defaults to an empty string, so any field left out of a call is cleared, not
     * kept.
     */
    fun setValues(valueLat: String = "", valueLong: String = "", valueGpstime: String = "", valueAccuracy: String = "") {
        binding.latValue.text = valueLat
        binding.longValue.text = valueLong
        binding.gpsTimeValue.text = valueGpstime
        binding.accuracyValue.text = valueAccuracy
    }
}
