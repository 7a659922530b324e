/*
 * Draws a bar chart of satellite signal strengths with dB grid lines and a legend. onSizeChanged
 * sets a unit of one fiftieth of the width and an inner bounds rectangle, and onDraw shifts the
 * origin one unit in, so bounds keeps a one-unit margin on every side. Grid lines, bars and labels
 * are drawn in that order and share fillPaint; setSatellites replaces the list and schedules a
 * redraw.
 */
package com.mellaren.gpswidget.sig

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.mellaren.gpswidget.R
import com.mellaren.gpswidget.Satellite
import java.util.concurrent.CopyOnWriteArrayList

class BarView(activityContext: Context, attrs: AttributeSet) : View(activityContext, attrs) {
    private var unit = 0f
    /**
     * True only for UI_MODE_NIGHT_YES; it picks nothing but the label text colour.
     */
    private val dark: Boolean
    private val bounds = RectF()
    private val barRect = RectF()
    private val fillPaint = Paint()
    private val textPaint = Paint()
    private val textBounds = Rect()
    private var cursorX = 0f
    private var count = 0
    private var barWidth = 0f
    private var barHeight = 0f
    private var barGap = 0f
    private var satellites: CopyOnWriteArrayList<Satellite>? = null

    init {
        fillPaint.isAntiAlias = true
        textPaint.isAntiAlias = true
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
        canvas.translate(unit, unit)
        drawGridLines(canvas)
        drawBars(canvas)
        drawLabels(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Float division is used, so widths under 50 still give a nonzero unit.
        unit = w.toFloat() / 50
        bounds.set(0f, 0f, w.toFloat() - 2 * unit, h.toFloat() - 2 * unit)
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * The lines sit at 20%, 60% and 80% of the height, where the tops of 40, 20 and 10 dB bars
     * fall. They stop at 80% of the width to leave room for the dB labels.
     */
    private fun drawGridLines(canvas: Canvas) {
        fillPaint.style = Paint.Style.STROKE
        fillPaint.strokeWidth = 0f
        fillPaint.color = 0x80888888.toInt()
        canvas.drawLine(bounds.left, bounds.height() * 0.2f,
                bounds.right - bounds.width() * 0.2f, bounds.height() * 0.2f, fillPaint)
        canvas.drawLine(bounds.left, bounds.height() * 0.6f,
                bounds.right - bounds.width() * 0.2f, bounds.height() * 0.6f, fillPaint)
        canvas.drawLine(bounds.left, bounds.height() * 0.8f,
                bounds.right - bounds.width() * 0.2f, bounds.height() * 0.8f, fillPaint)
    }

    private fun drawBars(canvas: Canvas) {
        val tempSatellites = satellites ?: return
        count = 0
        tempSatellites.forEach { count++ }
        // The width is split among all satellites, counted before zero-SNR ones are skipped, so
        // 75% goes to bars and 25% to gaps when every bar shows. With bounds 480 wide and 12
        // satellites, bars are 30 and gaps 10. An empty list divides floats by zero without
        // throwing and draws nothing.
        barWidth = bounds.width() * 0.75f / count
        barGap = (bounds.width() * 0.25f) / count
        // Few satellites would give wide bars, so the width is capped at 4 units with a one-unit
        // gap; at unit 10 with 6 satellites, 60 becomes 40.
        if (barWidth > 4 * unit) {
            barWidth = 4 * unit
            barGap = unit
        }
        fillPaint.style = Paint.Style.FILL
        cursorX = 0f
        tempSatellites.forEach {
            // satellites without signal get no bar
            if (it.snr != 0f) {
                fillPaint.color = when {
                    it.hasEphemeris -> 0xff0288d1.toInt()
                    it.hasAlmanac -> 0xfff57c00.toInt()
                    else -> 0xffaeaeae.toInt()
                }
                // Height is snr/50 of the bounds, so 40 dB reaches the 20% line, 20 dB the 60%
                // line and 10 dB the 80% line. Anything above 40 is held at 80% of the height.
                barHeight = when {
                    it.snr <= 40f -> it.snr * bounds.height() / 50
                    else -> bounds.height() * 0.8f
                }
                barRect.set(cursorX, bounds.height() - barHeight, cursorX + barWidth, bounds.height())
                canvas.drawRect(barRect, fillPaint)
                // The cursor advances only for drawn bars, so bars pack to the left with no holes
                // for skipped satellites.
                cursorX += barWidth + barGap
            }
        }
    }

    private fun drawLabels(canvas: Canvas) {
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.textSize = 1.5f * unit
        textPaint.color = when (dark) {
            true -> 0x50ffffff
            else -> 0x50000000
        }
        // Legend text ends 5 units from the right and its dot is centred 3 units in, with a
        // half-unit radius, so the two never overlap. fillPaint's style is not set here, so the
        // dots take the style left by drawBars, or drawGridLines' stroke when there is no list.
        var text = context.getString(R.string.ephimeris)
        fillPaint.color = 0xff0288d1.toInt()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        canvas.drawText(text, bounds.width() - textBounds.width() - 5 * unit, bounds.height() * 0.05f, textPaint)
        canvas.drawCircle(bounds.width() - 3 * unit, bounds.height() * 0.05f - unit / 2, unit / 2, fillPaint)

        text = context.getString(R.string.almanac)
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        fillPaint.color = 0xfff57c00.toInt()
        canvas.drawText(text, bounds.width() - textBounds.width() - 5 * unit, bounds.height() * 0.1f, textPaint)
        canvas.drawCircle(bounds.width() - 3 * unit, bounds.height() * 0.1f - unit / 2, unit / 2, fillPaint)

        // The dB labels end 2 units from the right, and their baselines sit on the matching grid
        // lines.
        text = "40 dB"
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        canvas.drawText(text, bounds.width() - textBounds.width() - 2 * unit, bounds.height() * 0.2f, textPaint)
        text = "20 dB"
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        canvas.drawText(text, bounds.width() - textBounds.width() - 2 * unit, bounds.height() * 0.6f, textPaint)
        text = "10 dB"
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        canvas.drawText(text, bounds.width() - textBounds.width() - 2 * unit, bounds.height() * 0.8f, textPaint)
    }
}
