/*
 * Draws a fixed dial: a full ring, then 101 ticks spanning 240° clockwise from 150°, with a longer
 * tick and a number at every tenth step. onSizeChanged sets the unit, radius and text size that
 * onDraw relies on. setUnits switches the numbers between the raw scale and values multiplied by
 * 3.28084, the feet-per-metre factor.
 */
package com.mellaren.gpswidget.accuracy

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_UNDEFINED
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

class AccuracyView(context: Context, attr: AttributeSet) : View(context, attr) {

    internal var context: Context
    private val bounds = RectF()
    private val arcBounds = RectF()
    private val tickPaint: Paint
    private val textPaint: Paint
    private val arcPath: Path
    private var unit = 0f
    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var units = 1
    private val nightMode: Boolean

    init {
        this.context = context
        tickPaint = Paint().apply {
            isAntiAlias = true
        }
        textPaint = Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            style = Paint.Style.FILL
            typeface = Typeface.DEFAULT
        }
        arcPath = Path()
        nightMode = resources.configuration.uiMode.and(UI_MODE_NIGHT_MASK).run {
            when (this) {
                UI_MODE_NIGHT_YES -> true
                UI_MODE_NIGHT_NO -> false
                UI_MODE_NIGHT_UNDEFINED -> false
                else -> false
            }
        }
        textPaint.color = if (nightMode) -0x5f000001 else -0x1000000
    }

    private fun drawScale(canvas: Canvas): Unit = with(canvas) {
        arcPath.reset()
        tickPaint.style = Paint.Style.STROKE
        tickPaint.color = if (nightMode) 0x80444444.toInt() else 0x80d3d3d3.toInt()
        // A 3-unit stroke centred 1.5 units in fills the outer band from radius minus 3 units to
        // the edge, and the ticks below are drawn inside it.
        tickPaint.strokeWidth = 3 * unit.toFloat()
        arcBounds.set(-radius + 1.5f * unit, -radius + 1.5f * unit, radius - 1.5f * unit, radius - 1.5f * unit)
        arcPath.addArc(arcBounds, 270f, 360f)
        drawPath(arcPath, tickPaint)

        tickPaint.style = Paint.Style.STROKE
        save()
        rotate(150f)
        arcPath.reset()
        // The canvas turns 2.4° after each of the 101 steps, so step 0 sits at 150° and step 100
        // at 390°, which is 30°.
        for (scale in 0..100) {
            if (scale % 10 == 0) {
                tickPaint.color = if (nightMode) 0xc0ffffff.toInt() else 0xff000000.toInt()
                tickPaint.strokeWidth = .15f * unit
                drawLine(radius - 2.5f * unit, 0f, radius - .5f * unit, 0f, tickPaint)
                // When units is not 1, the label is converted to feet and truncated: step 50 shows
                // 164.
                val limit = if (units == 1) scale.toString() else (scale * 3.28084f).toInt().toString()
                arcPath.reset()
                arcBounds.set(-radius + 6 * unit, -radius + 6 * unit, radius - 6 * unit, radius - 6 * unit)
                // The path lies in the rotated frame, so a 40° arc from -20° centres the label on
                // the current tick, 6 units in from the edge.
                arcPath.addArc(arcBounds, -20f, 40f)
                drawTextOnPath(limit, arcPath, 0f, 0f, textPaint)
            } else {
                tickPaint.color = if (nightMode) 0x80ffffff.toInt() else 0xff000000.toInt()
                tickPaint.strokeWidth = .1f * unit
                drawLine(radius - 1.5f * unit, 0f, radius - .5f * unit, 0f, tickPaint)
            }
            rotate(2.4f)
        }
        restore()
    }

    /**
     * Redraws only when the value changes; a value of 1 keeps the raw scale numbers.
     */
    fun setUnits(units: Int) {
        if (this.units != units) {
            this.units = units
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(centerX, centerY)
        drawScale(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        centerX = (w / 2).toFloat()
        centerY = (w / 2).toFloat()
        // Integer division truncates the unit: w=520 and w=549 both give 10. The center uses the
        // width for both axes, so the dial is laid out as a square of side w.
        unit = (w/50).toFloat()
        radius = w/2f
        bounds.set(-w/2f, -w/2f, w/2f, w/2f)
        textPaint.textSize = 2f * unit
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
