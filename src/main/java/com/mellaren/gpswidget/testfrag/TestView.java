/*
 * Draws a circular sky plot of satellites: a dark dial with dashed cross and chord guides, a
 * status dot in the centre, twelve ticks and compass letters, then a ring for each satellite whose
 * yellow arc grows with signal strength and whose number is coloured by state. onSizeChanged
 * derives the scale unit, centre and radius. setSatellites stores the data and asks for a redraw.
 * onDraw moves the origin to the centre and paints the dial, labels and satellites in that order,
 * and all three share one Paint, Path and RectF.
 */
package com.mellaren.gpswidget.testfrag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mellaren.gpswidget.SatelliteInfo;

import java.util.List;

public class TestView extends View {

    /**
     * One fiftieth of the shorter side, used to scale every size and offset in the drawing; it
     * stays zero until onSizeChanged runs.
     */
    float unit;
    float translateX;
    float translateY;
    float radius;
    /**
     * Reused for each satellite's ring bounds in drawSatellites.
     */
    RectF arcBounds = new RectF();
    Paint paint = new Paint();
    Paint textPaint = new Paint();
    Path path;

    /**
     * Chooses the status dot colour in drawDial together with whether satellites is null.
     */
    Boolean fixed = false;
    List<SatelliteInfo> satellites;

    public TestView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        textPaint.setAntiAlias(true);
        path = new Path();
        paint.setAntiAlias(true);
    }

    private void drawCardinalLabels(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize( 2.5f * unit);
        textPaint.setColor(0xff00ff00);
        // The origin is the view centre and y grows downward, so -radius is the top edge; each
        // letter is pulled a few units inward so it sits inside the dial.
        canvas.drawText("N", 0, -radius + 5f * unit, textPaint);
        textPaint.setColor(0xff757575);
        canvas.drawText("E", radius - 4f * unit, 1f * unit, textPaint);
        canvas.drawText("W", -radius + 4f * unit, 1f * unit, textPaint);
        canvas.drawText("S", 0, radius - 3f * unit, textPaint);
    }

    private void drawSatellites(Canvas canvas) {
        if (satellites != null) {
            paint.setStyle(Paint.Style.STROKE);
            textPaint.setColor(0xffcccccc);
            textPaint.setTextSize( 1.5f * unit);
            textPaint.setTextAlign(Paint.Align.CENTER);
            int x, y;
            for ( SatelliteInfo satellite : satellites) {
                float azi = satellite.azimuth;
                float snr = satellite.snr;
                float elev = satellite.elevation;
                // Elevation sets the distance from the centre: 90 degrees gives cos 0 = 0, the
                // centre; 0 degrees gives the full radius; 60 degrees gives half the radius.
                float dist = (float)Math.cos( Math.toRadians(elev)) * radius;
                // Subtracting 90 puts azimuth 0 at the top: azimuth 0 gives angle -90, so x = 0
                // and y = -dist; azimuth 90 gives x = dist and y = 0, the right (E) side. The int
                // casts drop the fraction toward zero.
                y = (int)( Math.sin(Math.toRadians(azi - 90f)) * dist);
                x = (int)( Math.cos(Math.toRadians(azi - 90f)) * dist);
                arcBounds.set( x - 1.5f * unit,
                        y - 1.5f * unit,
                        x + 1.5f * unit,
                        y + 1.5f * unit);
                path.reset();
                paint.setColor(0xff888888);
                paint.setStrokeWidth(0.1f * unit);
                // Android arc angles run clockwise from 3 o'clock, so 270 starts at the top; this
                // full grey circle is the track under the signal arc.
                path.addArc(arcBounds, 270f, 360f);
                canvas.drawPath(path, paint);
                path.reset();
                paint.setColor(0xffffff00);
                paint.setStrokeWidth(0.2f * unit);
                // A SNR of 40 fills the ring: 20 gives 180 degrees, and 50 gives 450, which the
                // next line caps to 360.
                float sweep = 360f * ( snr / 40f);
                sweep = sweep > 360f ? 360f : sweep;
                path.addArc(arcBounds, 270f, sweep);
                canvas.drawPath(path, paint);
                // Text colour priority: green if used in the fix, otherwise orange if it has
                // ephemeris, otherwise red.
                if ( satellite.usedInFix ) {
                    textPaint.setColor(0xff00ff00);
                } else if ( satellite.hasEphemeris ) {
                    textPaint.setColor(0xfff08000);
                } else {
                    textPaint.setColor(0xffff0000);
                }
                // Text is centred horizontally on the ring, with the baseline half a unit below
                // the centre so the number sits roughly in the middle.
                canvas.drawText( Integer.toString(satellite.prn), x, y + 0.5f * unit, textPaint);
            }
        }
    }

    private void drawDial(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff191919);
        canvas.drawCircle( 0, 0, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.2f * unit);
        paint.setColor(0xff444444);
        // Inset by half the 0.2-unit stroke so the border ring stays inside the filled disc.
        canvas.drawCircle( 0, 0, radius - 0.1f * unit, paint);

        path.reset();
        paint.setColor(0x88d3d3d3);
        paint.setStrokeWidth(0.05f * unit);
        // Dashes of 0.4 units on and 0.4 off; the effect stays on the shared paint until it is
        // cleared below.
        paint.setPathEffect( new DashPathEffect( new float[] { 0.4f * unit, 0.4f * unit}, 0));
        path.moveTo( - radius, 0);
        path.lineTo( radius, 0);
        canvas.drawPath( path, paint);

        path.reset();
        path.moveTo( 0, - radius);
        path.lineTo( 0, radius);
        canvas.drawPath( path, paint);

        // Now the chord between 210 and 330 deg
        path.reset();
        // sin 210 is -0.5, so the endpoints are about (-0.87r, -0.5r) and (0.87r, -0.5r), a
        // horizontal chord half a radius above the centre; the chords that follow sit at -0.87r,
        // +0.5r and +0.87r.
        int y = (int)( Math.sin(Math.toRadians(210f)) * radius);
        int x = (int)( Math.cos(Math.toRadians(210f)) * radius);
        int y1 = (int)( Math.sin(Math.toRadians(330f)) * radius);
        int x1 = (int)( Math.cos(Math.toRadians(330f)) * radius);
        path.moveTo( x, y);
        path.lineTo( x1, y1);
        canvas.drawPath( path, paint);

        // Now the chord between 240 and 300 deg
        path.reset();
        y = (int)( Math.sin(Math.toRadians(240f)) * radius);
        x = (int)( Math.cos(Math.toRadians(240f)) * radius);
        y1 = (int)( Math.sin(Math.toRadians(300f)) * radius);
        x1 = (int)( Math.cos(Math.toRadians(300f)) * radius);
        path.moveTo( x, y);
        path.lineTo( x1, y1);
        canvas.drawPath( path, paint);

        // Now the chord between 30 and 150 deg
        path.reset();
        y = (int)( Math.sin(Math.toRadians(30f)) * radius);
        x = (int)( Math.cos(Math.toRadians(30f)) * radius);
        y1 = (int)( Math.sin(Math.toRadians(150f)) * radius);
        x1 = (int)( Math.cos(Math.toRadians(150f)) * radius);
        path.moveTo( x, y);
        path.lineTo( x1, y1);
        canvas.drawPath( path, paint);

        // Now the chord between 60 and 120 deg
        path.reset();
        y = (int)( Math.sin(Math.toRadians(60f)) * radius);
        x = (int)( Math.cos(Math.toRadians(60f)) * radius);
        y1 = (int)( Math.sin(Math.toRadians(120f)) * radius);
        x1 = (int)( Math.cos(Math.toRadians(120f)) * radius);
        path.moveTo( x, y);
        path.lineTo( x1, y1);
        canvas.drawPath( path, paint);


        // The dash must be cleared here, because the ticks below and the satellite rings drawn
        // after the dial reuse this paint and would otherwise come out dashed.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);

        // Status dot: green when fixed, orange when satellites are known but there is no fix, red
        // when the list is null.
        if ( fixed ) {
            paint.setColor(0xff609000);
        } else if ( satellites != null ) {
            paint.setColor(0xfff08000);
        } else {
            paint.setColor(0xffd32f2f);
        }
        canvas.drawCircle(0, 0, 2f * unit, paint);

        paint.setColor(0xffcccccc);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.1f * unit);
        // Rotating to 270 and then adding 30 before each tick draws ticks at 300, 330 and so on
        // through 270 (the top), one every 30 degrees; restore undoes all the rotations.
        canvas.save();
        canvas.rotate(270f);
        for (int angle = 0; angle < 12; angle++) {
            canvas.rotate(30f);
            canvas.drawLine( radius - 1.5f * unit, 0, radius - 0.5f * unit, 0, paint);
        }
        canvas.restore();
    }

    /**
     * Keeps the given list and flag, then invalidate schedules onDraw; a null list draws no
     * satellites and makes the dot red unless fixed is true.
     */
    public void setSatellites(List<SatelliteInfo> satellites, Boolean fixed) {
        this.satellites = satellites;
        this.fixed = fixed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Every drawing helper uses centre-based coordinates from here; labels and satellites come
        // after the dial so they are painted on top of it.
        canvas.translate(translateX, translateY);
        drawDial(canvas);
        drawCardinalLabels(canvas);
        drawSatellites(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Integer division on ints: for 320 by 480, unit = 320 / 50 = 6 (not 6.4), radius = 160
        // and the centre is (160, 240).
        unit = (h > w ? w : h) / 50;
        translateX = w / 2;
        translateY = h / 2;
        radius = (h > w ? w : h) / 2;
        super.onSizeChanged(w, h, oldw, oldh);
    }

}
