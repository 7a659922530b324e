/*
 * Draws a thick arc that starts at 150° and sweeps clockwise by a settable angle. onSizeChanged
 * sizes the stroke and arc bounds from the width, and onDraw rebuilds arcPath around the centre on
 * every draw.
 */
package com.mellaren.gpswidget.speed

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep

class SpeedSweepView(context: Context, attr: AttributeSet) : View(context, attr) {
    private var center: Float = 0f
    private val arcPaint = Paint()
    private val arcBounds = RectF()
    private val arcPath = Path()
    private val dark: Boolean

    init {
        arcPaint.isAntiAlias = true
        arcPaint.style = Paint.Style.STROKE
        dark = resources.configuration.uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES
        arcPaint.color = 0xffff4081.toInt()
    }

    @Keep
    fun getSweep() = sweep

    @Keep
    fun setSweep(value: Float) {
        sweep = value
        invalidate()
    }

    fun resetSweep() {
        setSweep(0f)
    }

    /**
     * Returns the live path, which is reset and rebuilt on each draw in coordinates relative to
     * the view centre.
     */
    fun getPath() = arcPath

    private var sweep: Float = 0f

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(center, center)
        arcPath.reset()
        // 150° matches the start of SpeedView's tick ring, whose 240° span is covered by a sweep
        // of 240.
        arcPath.addArc(arcBounds, 150f, sweep)
        canvas.drawPath(arcPath, arcPaint)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val sweepLength = w.toFloat() / 50 * 3
        center = w / 2.toFloat()
        // The bounds are inset by half the stroke width (3/50 of the width), so the stroke's outer
        // edge meets the view edge. Both axes use the width, so the arc assumes a square view.
        arcBounds.set(-center + (sweepLength / 2f), -center + (sweepLength / 2f), center - (sweepLength / 2f), center - (sweepLength / 2f))
        arcPaint.strokeWidth = sweepLength
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
