/*
 * Draws one stroked arc that starts at 150°, with its length in degrees given by sweep, inside a
 * square sized from the view's width. Setting sweep redraws the view. onSizeChanged must have run
 * first so the bounds and stroke width exist.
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
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep

class AccuracySweepView(context: Context, attr: AttributeSet) : View(context, attr) {

    private val arcBounds = RectF()
    private val paint: Paint
    val path: Path
    private var radius = 0f
    private val nightMode: Boolean

    init {
        paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
        path = Path()
        nightMode = resources.configuration.uiMode.and(UI_MODE_NIGHT_MASK).run {
            when (this) {
                UI_MODE_NIGHT_YES -> true
                UI_MODE_NIGHT_NO -> false
                UI_MODE_NIGHT_UNDEFINED -> false
                else -> false
            }
        }
        paint.color = 0xFFFF4081.toInt()
    }

    fun resetSweep() {
        sweep = 0f
    }

    /**
     * Keep stops code shrinkers from removing or renaming these accessors, so lookups of the
     * property by name still work.
     */
    @get:Keep
    @set:Keep
    var sweep: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(radius, radius)

        path.reset()
        // Angles run clockwise from the x axis, so 150° is lower left, the same start as
        // AccuracyView's scale.
        path.addArc(arcBounds, 150f, sweep)

        canvas.drawPath(path, paint)

        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The stroke is 3/50 of the width, and the arc is inset by half of it so the stroke stays
        // inside: w=500 gives unit 30, radius 250 and bounds ±235.
        val unit = w/50f * 3
        radius = w/2f
        arcBounds.set(-radius + unit/2f, -radius + unit/2f, radius - unit/2f, radius - unit/2f)
        paint.strokeWidth = unit
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
