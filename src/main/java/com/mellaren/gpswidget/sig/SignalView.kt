/*
 * A text view whose fix property, when assigned, swaps both its text and its color between the fix
 * and no-fix resources.
 */
package com.mellaren.gpswidget.sig

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.mellaren.gpswidget.R

/** Says whether the receiver has a fix. */
class SignalView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    /**
     * The initial false does not run the setter, so the view shows the layout's own text until the
     * first assignment.
     */
    var fix = false
        set(value) {
            field = value
            setText(if (value) R.string.fix else R.string.no_fix)
            setTextColor(ContextCompat.getColor(context, if (value) R.color.fix_on else R.color.fix_off))
        }
}
