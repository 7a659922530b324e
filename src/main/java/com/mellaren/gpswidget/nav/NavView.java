/*
 * Draws a compass dial of crosshair lines, a ring of 120 tick marks and the letters N, E, S and W,
 * with every size derived from the view's width. onSizeChanged computes the center, radius and
 * tick unit. onDraw then moves the canvas origin to the center and draws the ticks and then the
 * labels, so both helpers use coordinates relative to the center. Canvas y grows downward, so
 * negative y is toward the top.
 */
package com.mellaren.gpswidget.nav;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mellaren.gpswidget.R;

public final class NavView extends View {
    private float centerX;
    private float centerY;
    private float radius;
    private float tickUnit;
    private Paint strokePaint = new Paint();
    private Paint textPaint = new Paint();
    private final int primaryColor;
    private final int secondaryColor;

    public NavView(Context activityContext, AttributeSet attrs) {
        super(activityContext, attrs);
        textPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        primaryColor = ContextCompat.getColor(activityContext, R.color.scope_primary_color);
        secondaryColor = ContextCompat.getColor(activityContext, R.color.scope_secondary_color);
    }

    /**
     * Places each letter just inside the tick ring, at a text size of five tick units. N is drawn
     * in the primary color and the other three in the secondary color.
     */
    private final void drawLabels(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(tickUnit * 5);
        textPaint.setColor(primaryColor);
        canvas.drawText("N", 0.0F, -radius + 6 * tickUnit, textPaint);
        textPaint.setColor(secondaryColor);
        canvas.drawText("E", radius - tickUnit * 5, tickUnit * 2, textPaint);
        canvas.drawText("W", -radius + tickUnit * 5, tickUnit * 2, textPaint);
        canvas.drawText("S", 0.0F, radius - 4 * tickUnit, textPaint);
    }

    private final void drawTicks(Canvas canvas) {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(secondaryColor);
        strokePaint.setStrokeWidth(0.05F * tickUnit);
        canvas.drawLine(-radius, 0.0F, radius, 0.0F, strokePaint);
        canvas.drawLine(0.0F, -radius, 0.0F, radius, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0.1F * tickUnit);
        canvas.save();
        // A positive rotation on the canvas turns clockwise, so 270 degrees makes the +x axis
        // point up (north). Each tick is drawn along that axis and then the canvas turns another 3
        // degrees, and 120 times 3 covers the full 360.
        canvas.rotate(270.0F);

        // 120 ticks, 3 degrees apart; every tenth tick is longer
        for (int i = 0; i <= 119; i++) {
            // This holds for i = 0, 10, ..., 110, which gives a long tick (2 units) every 30
            // degrees, starting at north. Every other tick is 1 unit long.
            if(i % 10 == 0) {
                strokePaint.setColor(secondaryColor);
                canvas.drawLine(radius - 2.5F * tickUnit, 0.0F, radius - 0.5F * tickUnit, 0.0F, strokePaint);
            } else {
                strokePaint.setColor(secondaryColor);
                canvas.drawLine(radius - 1.5F * tickUnit, 0.0F, radius - 0.5F * tickUnit, 0.0F, strokePaint);
            }

            canvas.rotate(3.0F);
        }

        // Undoes the 270-degree turn and all 120 loop rotations, so the labels are drawn
        // unrotated.
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(this.centerX, this.centerY);
        this.drawTicks(canvas);
        this.drawLabels(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        // Integer division happens before the float conversion. For width 301, centerX is 150,
        // tickUnit is 6 and radius is 150.5 - 18.06 = 132.44. Any width under 50 gives a tickUnit
        // of 0, which shrinks the ticks and labels to nothing.
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.tickUnit = width / 50;
        this.radius = width / 2F - width * 0.06F;
        super.onSizeChanged(width, height, oldw, oldh);
    }
}
