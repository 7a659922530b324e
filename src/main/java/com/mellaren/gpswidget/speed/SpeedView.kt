/*
 * Draws a speedometer dial: a background ring, then a 240° scale of ticks with a speed label on
 * every tenth tick. setParams changes the top speed and mode and redraws only when either differs.
 * onSizeChanged derives every size from the width, and onDraw centres the canvas before drawing.
 */
package com.mellaren.gpswidget.speed

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

class SpeedView(context: Context, attr: AttributeSet) : View(context, attr) {
    private var maxSpeed = 0
    internal lateinit var context: Context
    private var mode = 0

    private var unit = 0f
    private var radius = 0f
    private val dark: Boolean
    private var centerX = 0f
    private var centerY = 0f
    private val outerBounds = RectF()
    private val arcBounds = RectF()
    private val arcPaint = Paint()
    private val textPaint = Paint()
    private val textPath = Path()

    init {
        this.context = context
        arcPaint.isAntiAlias = true
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.style = Paint.Style.FILL
        textPaint.typeface = Typeface.DEFAULT
        // This is the top speed until setParams is called, so the labels run from 0 to 300.
        maxSpeed = 300
        dark = resources.configuration.uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES
        textPaint.color = when (dark) {
            true -> 0xa0ffffff.toInt()
            else -> 0xff000000.toInt()
        }
    }

    fun setParams(maxValue: Int, newMode: Int) {
        // Equal values skip invalidate, so repeated calls with the same parameters cost no redraw.
        if (maxSpeed != maxValue || mode != newMode) {
            maxSpeed = maxValue
            mode = newMode
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(centerX, centerY)
        drawDial(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        centerX = (w / 2).toFloat()
        // Both centre coordinates come from the width, which places a square dial at the top of a
        // view taller than it is wide.
        centerY = (w / 2).toFloat()
        // Integer division: widths under 50 give unit 0, and a width of 130 gives 2.
        unit = (w / 50).toFloat()
        outerBounds.left = -w.toFloat() / 2
        outerBounds.top = -w.toFloat() / 2
        outerBounds.right = w.toFloat() / 2
        outerBounds.bottom = w.toFloat() / 2
        radius = outerBounds.width() / 2
        textPaint.textSize = unit * 2.0f
        super.onSizeChanged(w, h, oldw, oldh)
    }

    private fun drawDial(canvas: Canvas) {
        textPath.reset()
        arcPaint.style = Paint.Style.STROKE
        arcPaint.color =  when (dark) {
            true -> 0x80444444.toInt()
            else -> 0x80d3d3d3.toInt()
        }
        arcPaint.strokeWidth = unit * 3.0f
        // A 3-unit stroke on bounds inset 1.5 units puts the ring's outer edge on the radius,
        // covering the band where the ticks are drawn.
        arcBounds.set(-radius + unit * 1.5f, -radius + unit * 1.5f, radius - unit * 1.5f, radius - unit * 1.5f)
        textPath.addArc(arcBounds, 270f, 360f)
        canvas.drawPath(textPath, arcPaint)
        arcPaint.style = Paint.Style.STROKE
        canvas.save()
        // Rotating to 150° starts the scale at the lower left; the 120 steps of 2° end it at 390°,
        // which leaves a 120° opening at the bottom.
        canvas.rotate(150f)
        textPath.reset()
        // 121 ticks, 2 degrees apart, with a speed label on every tenth
        for (i in 0..120) {
            if (i % 10 == 0) {
                arcPaint.color = when (dark) {
                    true -> 0xc0ffffff.toInt()
                    else -> 0xff000000.toInt()
                }
                arcPaint.strokeWidth = 0.15f * unit
                canvas.drawLine(radius - 2.5f * unit, 0f, radius - 0.5f * unit, 0f, arcPaint)

                // Every mode yields maxSpeed times i/120, truncated to an integer; with a top
                // speed of 300, tick 10 reads 25 and tick 120 reads 300.
                val speed = when(mode) {
                    0 -> (maxSpeed * i / 120f).toInt().toString()
                    1 -> (maxSpeed * i / 120f).toInt().toString()
                    else -> (maxSpeed * (i / 120f)).toInt().toString()
                }

                textPath.reset()
                // Labels sit on an arc 6 units inside the radius, spanning 20° either side of the
                // current tick direction, so each reads along the curve beside its tick. arcBounds
                // and textPath are reused here because the ring that used them is already drawn.
                arcBounds.set(-radius + unit * 6, -radius + unit * 6, radius - unit * 6, radius - unit * 6)
                textPath.addArc(arcBounds, -20f, 40f)
                canvas.drawTextOnPath(speed, textPath, 0f, 0f, textPaint)
            } else {
                arcPaint.color = when (dark) {
                    true -> 0x80ffffff.toInt()
                    else -> 0xff000000.toInt()
                }
                arcPaint.strokeWidth = 0.1f * unit
                canvas.drawLine(radius - 1.5f * unit, 0f, radius - 0.5f * unit, 0f, arcPaint)
            }
            canvas.rotate(2f)
        }
        canvas.restore()
    }
}
