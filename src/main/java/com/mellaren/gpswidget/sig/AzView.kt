/*
 * Draws a circular sky plot of satellites as a custom view. onSizeChanged derives the centre,
 * radius and a scale unit from the width, and onDraw moves the origin to the centre before drawing
 * the dashed cross axes and tick ring, then the four compass letters, then one dot per satellite.
 * setSatellites swaps in a new list and schedules a redraw; a null list draws the dial alone.
 * tickPaint is shared by the dial and the dots, so each step sets the style, colour and path
 * effect it needs before drawing.
 */
package com.mellaren.gpswidget.sig

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.mellaren.gpswidget.Satellite
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.cos
import kotlin.math.sin

class AzView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var dashEffect: DashPathEffect? = null
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private var unit = 0f
    /**
     * True only when the night-mode bits equal UI_MODE_NIGHT_YES; an undefined night mode draws
     * the light colours.
     */
    private val dark: Boolean
    private val tickPaint = Paint()
    private val textPaint = Paint()
    private var satellites: CopyOnWriteArrayList<Satellite>? = null
    private val axisPath = Path()

    init {
        textPaint.isAntiAlias = true
        tickPaint.isAntiAlias = true
        dark = (resources.configuration.uiMode and UI_MODE_NIGHT_MASK).let {
            when (it != UI_MODE_NIGHT_NO && it == UI_MODE_NIGHT_YES) {
                true -> true
                else -> false
            }
        }
    }

    fun setSatellites(satellites: CopyOnWriteArrayList<Satellite>?) {
        this.satellites = satellites
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(centerX, centerY)
        drawDial(canvas)
        drawCompassLetters(canvas)
        drawSatellites(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Integer division happens before conversion: a 120 px width gives a unit of 2, and widths
        // under 50 give 0, which collapses every unit-based size. The radius comes from the width
        // alone, so a view shorter than it is wide clips the dial.
        unit = (w / 50).toFloat()
        centerX = (w / 2).toFloat()
        centerY = (h / 2).toFloat()
        radius = centerX
        // Dash and gap are each 0.4 units, so the effect is rebuilt here whenever the width
        // changes.
        dashEffect = DashPathEffect(floatArrayOf(0.4f * unit, 0.4f * unit), 0f)
        super.onSizeChanged(w, h, oldw, oldh)
    }

    private fun drawDial(canvas: Canvas) {
        axisPath.reset()
        tickPaint.style = Paint.Style.STROKE
        tickPaint.color = when (dark) {
            true -> 0x50ffffff
            else -> 0x50000000
        }
        tickPaint.strokeWidth = 0.05f * unit
        tickPaint.pathEffect = dashEffect
        axisPath.moveTo(-radius, 0f)
        axisPath.lineTo(radius, 0f)
        canvas.drawPath(axisPath, tickPaint)
        axisPath.reset()
        axisPath.moveTo(0f, -radius)
        axisPath.lineTo(0f, radius)
        canvas.drawPath(axisPath, tickPaint)
        tickPaint.pathEffect = null
        tickPaint.style = Paint.Style.STROKE
        canvas.save()
        // Turning to 270° points the first tick straight up, so the long ticks fall every 30° with
        // one at north.
        canvas.rotate(270f)
        // 120 ticks, 3 degrees apart; every tenth is a long one
        for (i in 0..119) {
            if (i % 10 == 0) {
                tickPaint.color = when (dark) {
                    true -> 0xc0ffffff.toInt()
                    else -> 0xc0000000.toInt()
                }
                tickPaint.strokeWidth = 0.15f * unit
                canvas.drawLine(radius - 2.5f * unit, 0f, radius - 0.5f * unit, 0f, tickPaint)
            } else {
                tickPaint.color = when (dark) {
                    true -> 0x80ffffff.toInt()
                    else -> 0x80000000.toInt()
                }
                tickPaint.strokeWidth = 0.1f * unit
                canvas.drawLine(radius - 1.5f * unit, 0f, radius - 0.5f * unit, 0f, tickPaint)
            }
            canvas.rotate(3f)
        }
        canvas.restore()
    }

    private fun drawCompassLetters(canvas: Canvas) {
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = when (dark) {
            true -> 0xa0ffffff.toInt()
            else -> 0xa0000000.toInt()
        }
        textPaint.textSize = 2.5f * unit
        canvas.drawText("N", 0f, -radius + 6 * unit, textPaint)
        canvas.drawText("E", radius - 5f * unit, 1f * unit, textPaint)
        canvas.drawText("W", -radius + 5f * unit, 1f * unit, textPaint)
        canvas.drawText("S", 0f, radius - 4f * unit, textPaint)
    }

    private fun drawSatellites(canvas: Canvas) {
        // Iterating a CopyOnWriteArrayList reads a snapshot, so a list changed by another thread
        // during the draw does not throw.
        val tempSatellites = satellites ?: return
        tickPaint.pathEffect = null
        for (sat in tempSatellites) {
            // Elevation sets the distance from the centre: 90° puts the dot at the centre, 0° puts
            // it on the rim, and 60° gives half the radius.
            val sat_dist = cos(Math.toRadians(sat.elevation.toDouble())).toFloat() * radius
            val sat_x = (sat_dist * sin(Math.toRadians((sat.azimuth - 90).toDouble()))).toFloat()
            val sat_y = (sat_dist * cos(Math.toRadians((sat.azimuth - 90).toDouble()))).toFloat()

            tickPaint.style = Paint.Style.FILL
            // Ephemeris is checked first, so a satellite with both flags takes the ephemeris
            // colour.
            tickPaint.color = when {
                sat.hasEphemeris -> 0xff0288d1.toInt()
                sat.hasAlmanac -> 0xfff57c00.toInt()
                else -> 0xffaeaeae.toInt()
            }
            // The coordinates are passed swapped so that azimuth reads clockwise from north.
            // Azimuth 0 gives sat_x = -dist and sat_y = 0, which draws at (0, -dist), the top;
            // azimuth 90 lands at (dist, 0), on the right.
            canvas.drawCircle(sat_y, sat_x, 1f * unit, tickPaint)
        }
    }
}
