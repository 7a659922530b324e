/*
 * Draws a small filled triangle at the top centre of the view, pointing up. Sizes come from
 * onSizeChanged: w=500 gives unit 10, an apex at (250, 10) and a base from (235, 30) to (265, 30).
 */
package com.mellaren.gpswidget.comp

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class MagView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    val path: Path

    private val paint: Paint
    private var unit = 0f
    private var centerX = 0f
    private var centerY = 0f

    init {
        paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = 0xffff0000.toInt()
        }
        path = Path()
    }

    override fun onDraw(canvas: Canvas) {
        path.reset()
        path.moveTo(centerX, 1.0f * unit)
        path.lineTo(centerX + 1.5f * unit, 3.0f * unit)
        path.lineTo(centerX - 1.5f * unit, 3.0f * unit)
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Integer division truncates the unit to whole pixels before the conversion to float.
        unit = (w/50).toFloat()
        centerX = (w/2).toFloat()
        centerY = (h/2).toFloat()
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
