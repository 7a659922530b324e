/*
 * Draws a round satellite sky plot: a filled dial with a dashed cross, a centre dot that shows a
 * fix, tick marks and compass letters, then one ring per satellite placed by azimuth and
 * elevation. Each ring has a signal arc and a number label. The constructor reads theme colours.
 * onSizeChanged derives the geometry that every draw step scales by. setSatellites supplies the
 * data and asks for a redraw. One Paint and one Path are shared by all draw steps, so each step
 * sets its own style, colour, width and path effect before drawing.
 */
package com.mellaren.gpswidget.sat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.mellaren.gpswidget.R;
import com.mellaren.gpswidget.SatelliteInfo;

import java.util.Iterator;
import java.util.List;

public class SatView extends View {
    Path path;
    RectF rect = new RectF();
    Paint paint = new Paint(), textPaint = new Paint();
    float unit, centerX, centerY, radius;
    List<SatelliteInfo> satellites;
    Boolean hasFix = false;
    int backgroundColor;
    private int primaryColor;
    private int secondaryColor;
    boolean lightTheme;
    DashPathEffect dashEffect;

    public SatView(Context context, AttributeSet attrs) {
        super(context, attrs);

        textPaint.setAntiAlias(true);
        path = new Path();

        paint.setAntiAlias(true);
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();

        theme.resolveAttribute(R.attr.color_canvas, typedValue, true);
        backgroundColor = typedValue.data;
        theme.resolveAttribute(R.attr.scope_primary_color, typedValue, true);
        primaryColor = typedValue.data;
        theme.resolveAttribute(R.attr.scope_secondary_color, typedValue, true);
        secondaryColor = typedValue.data;
        theme.resolveAttribute(R.attr.light_theme, typedValue, true);
        // If the attribute does not resolve to a string, typedValue.string is null and equals
        // returns false, so the view then takes the dark-theme branches.
        lightTheme = context.getString(R.string.light).equals(typedValue.string);
    }

    /**
     * Coordinates are relative to the dial centre because onDraw has already translated the canvas
     * there; N is drawn in the primary colour and the other letters in the secondary colour.
     */
    private void drawDirections(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(unit * 2.5f);
        textPaint.setColor(primaryColor);
        canvas.drawText("N", 0, -radius + unit * 6, textPaint);
        textPaint.setColor(secondaryColor);
        canvas.drawText("E", radius - unit * 5, unit * 1f, textPaint);
        canvas.drawText("W", -radius + unit * 5, unit * 1f, textPaint);
        canvas.drawText("S", 0, radius - unit * 4, textPaint);
    }

    private void drawSatellites(Canvas canvas) {
        // Nothing is plotted until setSatellites has supplied a list.
        if (satellites == null) return;
        // Clears the dash effect that drawDial may leave on the shared paint, so rings and arcs
        // are drawn solid.
        paint.setPathEffect(null);

        textPaint.setColor(Color.LTGRAY);
        textPaint.setTextSize(unit * 1.5f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (Iterator<SatelliteInfo> iterator = satellites.iterator(); iterator.hasNext(); ) {
            SatelliteInfo satellite = iterator.next();
            float snr = satellite.snr;
            // The plotted distance from the centre shrinks with elevation: at elevation 0 a
            // satellite sits on the rim, and at 90 it sits at the centre. With radius 200 and
            // elevation 60, cos 60 = 0.5 gives 100.
            float adjustedRadius = radius * (float) Math.cos(Math.toRadians(satellite.elevation));
            // Azimuth 0 gives satY = -radius and satX = 0, which is the top (north). Azimuth 90
            // gives the right edge (east). The int cast truncates toward zero.
            int satY = (int) (adjustedRadius * Math.sin(Math.toRadians(satellite.azimuth - 90)));
            int satX = (int) (adjustedRadius * Math.cos(Math.toRadians(satellite.azimuth - 90)));
            // Builds a square three units wide centred on the satellite; both the ring and the
            // signal arc are drawn inside it.
            rect.set(satX - unit * 1.5f, satY - unit * 1.5f, satX + unit * 1.5f, satY + unit * 1.5f);

            path.reset();
            // In the light theme the ring is a filled dark disc; otherwise it is an outline in the
            // secondary colour.
            paint.setStyle(lightTheme ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(lightTheme ? 0xff424242 : secondaryColor);
            if (!lightTheme) paint.setStrokeWidth(unit * 0.1f);
            // In Android arc angles 270 is the top of the oval, so each arc starts at 12 o'clock
            // and runs clockwise.
            path.addArc(rect, 270, 360);
            canvas.drawPath(path, paint);

            path.reset();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.YELLOW);
            paint.setStrokeWidth(unit * 0.2f);
            // Maps SNR onto a sweep angle, where 40 or more gives a full circle; for example SNR
            // 20 gives 20/40*360 = 180 degrees.
            float scaledSnr = (((snr / 40) * 360) > 360 ? 360 : ((snr / 40) * 360));
            path.addArc(rect, 270, scaledSnr);
            canvas.drawPath(path, paint);

            // A satellite used in the fix is labelled green; otherwise one with ephemeris gets the
            // amber constant; any other is white.
            if (satellite.usedInFix) textPaint.setColor(Color.GREEN);
            else if (satellite.hasEphemeris) textPaint.setColor(0xffffc107);
            else textPaint.setColor(Color.WHITE);

            canvas.drawText(Integer.toString(satellite.prn), satX, satY + unit * 0.5f, textPaint);
        }
    }

    private void drawDial(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawCircle(0, 0, radius, paint);

        path.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(secondaryColor);
        paint.setStrokeWidth(unit * 0.05f);
        paint.setPathEffect(dashEffect);
        path.moveTo(-radius, 0);
        path.lineTo(radius, 0);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(0, -radius);
        path.lineTo(0, radius);
        canvas.drawPath(path, paint);
        // The dash effect is only for the two axis lines, so it is removed before the centre dot
        // and ticks are drawn.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit * 0.2f);
        // Without a fix the centre dot is drawn transparent, so it does not show.
        if (hasFix) paint.setColor(Color.GREEN);
        else paint.setColor(Color.TRANSPARENT);
        canvas.drawCircle(0, 0, unit * 1f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit * 0.1f);
        // The loop's rotations add up, so save and restore bring the canvas back to the
        // centre-translated state that drawDirections and drawSatellites expect.
        canvas.save();
        // Rotating by 270 puts the first tick at the top; 120 steps of 3 degrees go once round the
        // dial. Every tenth tick, one each 30 degrees, starts 2.5 units in from the rim instead of
        // 1.5, so it is longer.
        canvas.rotate(270);
        for (int i = 0; i < 120; i++) {
            if (i % 10 == 0) {
                paint.setColor(secondaryColor);
                canvas.drawLine(radius - unit * 2.5f, 0, radius - unit * 0.5f, 0, paint);
            } else {
                paint.setColor(secondaryColor);
                canvas.drawLine(radius - unit * 1.5f, 0, radius - unit * 0.5f, 0, paint);
            }
            canvas.rotate(3);
        }
        canvas.restore();
    }

    /**
     * Keeps the given list reference as it is and calls invalidate, so the next onDraw plots it.
     */
    public void setSatellites(List<SatelliteInfo> satlist, Boolean fix) {
        satellites = satlist;
        hasFix = fix;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Moves the origin to the view centre; all draw helpers use coordinates relative to it.
        // The helper order is the paint order, so satellites end up on top of the dial.
        canvas.translate(centerX, centerY);
        drawDial(canvas);
        drawDirections(canvas);
        drawSatellites(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // w / 50 is integer division before widening to float; a width of 1080 gives 21, not 21.6.
        // The radius uses only the width, so the dial assumes the view is at least as tall as it
        // is wide.
        unit = w / 50;
        centerX = w / 2;
        centerY = h / 2;
        radius = w / 2;
        // The dash pattern scales with unit, so it is rebuilt on every size change.
        dashEffect = new DashPathEffect(new float[]{unit * 0.4F, unit * 0.4F}, 0);
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
