/*
 * Draws a compass card: an outer ring with 120 ticks every 3°, three-digit bearings every 30°, and
 * N, E, S and W in the brand_blue colour further in. Drawing starts at 270°, which is straight up,
 * and runs clockwise, so bearing 000 is at the top. onSizeChanged fills in the unit, radius and
 * center that onDraw uses. Each drawing step resets the shared bounds rectangle and path before
 * using them.
 */
package com.mellaren.gpswidget.comp

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_UNDEFINED
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.mellaren.gpswidget.R

class CompView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val bounds = RectF()
    private val tickPaint: Paint
    private val textPaint: Paint
    private val arcPath: Path
    private var tickUnit = 0f
    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var dashEffect: DashPathEffect? = null
    private val nightMode: Boolean

    init {
        tickPaint = Paint().apply {
            isAntiAlias = true
        }
        textPaint = Paint().run {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            this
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
    }

    private fun drawTicks(canvas: Canvas): Unit = with(canvas) {
        arcPath.reset()
        tickPaint.color = if (nightMode) 0xff444444.toInt() else 0xffd3d3d3.toInt()
        tickPaint.style = Paint.Style.STROKE
        // A 3-unit stroke 1.5 units in covers the outermost 3 units, where the ticks of 1 or 2
        // units in length are drawn.
        tickPaint.strokeWidth = tickUnit * 3f
        bounds.apply {
            set(-radius + 1.5f * tickUnit, -radius + 1.5f * tickUnit,
                    radius - 1.5f * tickUnit, radius - 1.5f * tickUnit
            )
        }
        arcPath.addArc(bounds, 270f, 360f)
        drawPath(arcPath, tickPaint)
        tickPaint.style = Paint.Style.STROKE
        save()
        // Each of the 120 steps turns 3°, making a full circle, so every tenth step gives a longer
        // tick at each 30° bearing.
        rotate(270f)
        (0..119).forEach {scale ->
            if (scale % 10 == 0) {
                tickPaint.color = if (nightMode) 0xc0ffffff.toInt() else 0xff000000.toInt()
                tickPaint.strokeWidth = .15f * tickUnit
                drawLine(radius - 2.5f * tickUnit, 0f, radius - .5f * tickUnit, 0f, tickPaint)
            } else {
                tickPaint.color = if (nightMode) 0x80ffffff.toInt() else 0xff000000.toInt()
                tickPaint.strokeWidth = .1f * tickUnit
                drawLine(radius - 1.5f * tickUnit, 0f, radius - .5f * tickUnit, 0f, tickPaint)
            }
            rotate(3f)
        }
        restore()
    }

    private fun drawLabels(canvas: Canvas) {
        // arcStart tracks the screen angle of the current bearing and moves 30° per quad.
        var arcStart = 270f
        (0..11).forEach { quad ->
            textPaint.textSize = 2 * tickUnit
            textPaint.color = if (nightMode) 0xA0ffffff.toInt() else 0xff000000.toInt()
            bounds.set(-radius + 5f * tickUnit, -radius + 5f * tickUnit,
                    radius - 5f * tickUnit, radius - 5f * tickUnit
            )
            // Zero-pads to three digits: quad 1 gives "030" and quad 11 gives "330".
            val bearing = String.format("%03d", 30 * quad)
            arcPath.reset()
            // With centred text alignment, the label sits at the middle of a 60° arc from arcStart
            // minus 30, which is arcStart itself: quad 0 lands at 270° (top) and quad 3 at 360°
            // (right).
            arcPath.addArc(bounds, arcStart - 30, 60f)
            canvas.drawTextOnPath(bearing, arcPath, 0f, 0f, textPaint)
            // The four cardinal letters use a larger size on a circle 9.5 units in, inside the
            // bearing numbers at 5 units.
            if (quad in listOf(0, 3, 6, 9)) {
                textPaint.textSize = 3.5f * tickUnit
                textPaint.color = ContextCompat.getColor(context, R.color.brand_blue)
                bounds.set(-radius + 9.5f * tickUnit, -radius + 9.5f * tickUnit,
                        radius - 9.5f * tickUnit, radius - 9.5f * tickUnit
                )
                arcPath.reset()
                val direction = when (quad) {
                    0 -> "N"
                    3 -> "E"
                    6 -> "S"
                    9 -> "W"
                    else -> ""
                }
                arcPath.addArc(bounds, arcStart - 30, 60f)
                canvas.drawTextOnPath(direction, arcPath, 0f, 0f, textPaint)
            }
            arcStart += 30
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(centerX, centerY)
        drawTicks(canvas)
        drawLabels(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Integer division truncates the unit to a whole pixel count, so w=520 gives 10. Unlike
        // the radius, the center's y comes from the height.
        tickUnit = (w/50).toFloat()
        centerX = (w/2).toFloat()
        centerY = (h/2).toFloat()
        radius = (w/2).toFloat()
        bounds.set(-radius, -radius, radius, radius)
        dashEffect = DashPathEffect(floatArrayOf(.4f * tickUnit, .4f * tickUnit), 0f)
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
