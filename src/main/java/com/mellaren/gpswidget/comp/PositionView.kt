/*
 * Shows latitude and longitude as absolute values with hemisphere letters. Zero counts as N or E,
 * and String.format uses the default locale's decimal separator.
 */
package com.mellaren.gpswidget.comp

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import kotlin.math.abs

/** The position as latitude and longitude in degrees, e.g. "48.85837° N  2.29448° E". */
class PositionView(context: Context, attrs: AttributeSet) : TextView(context, attrs) {
    fun setPosition(latitude: Double, longitude: Double) {
        text = String.format("%.5f° %s  %.5f° %s", abs(latitude), if (latitude < 0) "S" else "N",
                abs(longitude), if (longitude < 0) "W" else "E")
    }
}
