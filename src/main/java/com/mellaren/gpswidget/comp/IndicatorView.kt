/*
 * Draws a compass needle and its hub. The canvas is moved to the center and turned 90° clockwise,
 * so the shape on the negative x side points up and the one on positive x points down. Each half
 * tapers from a rounded tip near the rim to a 7-unit circle around the center. A thick 6-unit ring
 * and a thin outer circle are then stroked, with colours picked once from the night-mode setting
 * at construction.
 */
package com.mellaren.gpswidget.comp

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_UNDEFINED
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class IndicatorView(ctxt: Context, attr: AttributeSet) : View(ctxt, attr) {

    private val paint: Paint
    private val bounds = RectF()
    private val path = Path()
    private val colors = intArrayOf(0, 0, 0)
    private var radius = 0f
    private var unit = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var width  = 0f
    private val nightMode: Boolean
    init {
        paint = Paint().apply {
            isAntiAlias = true
        }
        nightMode = resources.configuration.uiMode.and(UI_MODE_NIGHT_MASK).run {
            when (this) {
                UI_MODE_NIGHT_YES -> true
                UI_MODE_NIGHT_NO -> false
                UI_MODE_NIGHT_UNDEFINED -> false
                else -> false
            }
        }
        colors[0] = if (nightMode) 0xA0ff7876.toInt() else 0xffff7876.toInt()
        colors[1] = if (nightMode) 0x80888888.toInt() else 0xffd3d3d3.toInt()
        colors[2] = if (!nightMode) 0xffd3d3d3.toInt() else 0x80888888.toInt()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(centerX, centerY)

        canvas.rotate(90f)

        // Needle half on the negative x side
        paint.color = colors[0]
        paint.style = Paint.Style.FILL
        path.reset()
        // The tip cap is a half circle 0.6 units across, centred 1.3 units in from the rim. The
        // path starts at the cap's bottom point (90°) and sweeps 180° clockwise through its
        // outermost point.
        path.moveTo(-radius + 1.3f * unit, .3f * unit)
        bounds.set(-radius + unit, -.3f * unit, -radius + 1.6f * unit, .3f * unit)
        path.arcTo(bounds, 90f, 180f)
        bounds.set(-7f * unit, -7f * unit, 7f * unit, 7f * unit)
        // A line joins the cap to 205° on the 7-unit circle, then the arc runs back 50° to 155°,
        // and close returns to the start, giving the wide base.
        path.arcTo(bounds, 205f, -50f)
        path.close()
        canvas.drawPath(path, paint)

        // Needle half on the positive x side
        paint.color = colors[1]
        paint.style = Paint.Style.FILL
        path.reset()
        path.moveTo(radius - 1.3f * unit, -.3f * unit)
        bounds.set(radius - 1.6f * unit, -.3f * unit, radius - unit, .3f * unit)
        path.arcTo(bounds, 270f, 180f)
        bounds.set(-7f * unit, -7f * unit, 7f * unit, 7f * unit)
        path.arcTo(bounds, 25f, -50f)
        path.close()
        canvas.drawPath(path, paint)

        // Circles
        paint.color = colors[1]
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = unit
        canvas.drawCircle(0f, 0f, 6f * unit, paint)

        paint.strokeWidth = unit/4
        paint.color = colors[2]
        canvas.drawCircle(0f, 0f, radius, paint)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        width = w.toFloat()
        centerX = width/2f
        centerY = width/2f
        unit = width/50f
        // The outer circle sits one unit inside the edge. unit becomes 1 only when the width is 0,
        // and this happens after radius is set.
        radius = width/2f - unit
        if (unit == 0f) unit = 1f
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
