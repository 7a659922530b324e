/*
 * An HSV colour picker view: a vertical hue bar on the right, a saturation/brightness square at
 * the top left, and a transparency bar along the bottom. onSizeChanged lays out the three
 * rectangles from the smaller side of the view and builds the gradients that onDraw fills them
 * with. onTouchEvent turns touch positions inside the control where the gesture began into hue,
 * saturation, value or alpha. It then rebuilds the ARGB color, notifies the listener and redraws.
 * setcolor goes the other way, from an int colour to these fields.
 */
package com.mellaren.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    /**
     * Stops for the vertical hue gradient; the first and last entries are equal, so both ends of
     * the bar show the same colour.
     */
    private final int[] hueColors;
    float hue, saturation, value;
    int alpha;
    public int color;
    float barWidth;
    Shader hueShader, brightnessShader;
    public OnColorChangedListener listener = null;
    float[] hsv = new float[3];
    /**
     * Records which control the current gesture started in, so moving a finger across one control
     * does not change another.
     */
    boolean draggingHue = false, draggingSv = false, draggingAlpha = false;
    private RectF svRect = new RectF(), hueRect = new RectF(), alphaRect = new RectF();
    private Paint paint = new Paint();
    private Paint fillPaint;
    private Paint textPaint;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hueColors = new int[]{0xffff0000, 0xffff00ff, 0xff0000ff, 0xff00ffff, 0xff00ff00, 0xffffff00, 0xffff0000,};
        paint.setAntiAlias(true);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(18f);
        textPaint.setAntiAlias(true);

        // Forces software rendering for this view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void drawHueSlider(Canvas canvas) {

        fillPaint.setShader(hueShader);
        canvas.drawRect(hueRect.left, hueRect.top, hueRect.right, hueRect.bottom, fillPaint);
        float hx = hueRect.left + hueRect.width() / 2;
        // Hue 360 is at the top and 0 at the bottom, matching onTouchEvent; hue 180 lands halfway
        // down.
        float hy = hueRect.top + hueRect.height() * (360 - hue) / 360;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffffffff);
        canvas.drawCircle(hx, hy, barWidth / 2, paint);
        paint.setColor(0xff000000);
        canvas.drawLine(hx, hy - barWidth / 8, hx, hy + barWidth / 8, paint);
        canvas.drawLine(hx - barWidth / 8, hy, hx + barWidth / 8, hy, paint);
        // Moves and rotates the canvas to draw the label vertically, then undoes both in reverse
        // order. There is no save and restore, so the later draw methods depend on this exact
        // undo.
        canvas.translate(hueRect.left + (barWidth * 2 / 3), hueRect.bottom - barWidth / 8);
        canvas.rotate(-90f);
        canvas.drawText("Hue", 0, 0, textPaint);
        canvas.rotate(90f);
        canvas.translate(-(hueRect.left + (barWidth * 2 / 3)), -(hueRect.bottom - barWidth / 8));
    }

    private void drawSvPanel(Canvas canvas) {

        // The pure colour of the current hue at full saturation and value forms the right end of
        // the horizontal gradient.
        int hueColor = Color.HSVToColor(new float[]{hue, 1f, 1f});
        LinearGradient lg1 = new LinearGradient(svRect.left, svRect.top, svRect.right, svRect.top, 0xffffffff, hueColor, Shader.TileMode.CLAMP);
        // Multiplying the vertical white-to-black gradient by the horizontal white-to-hue gradient
        // gives white at the top left, the pure hue at the top right and black along the bottom.
        ComposeShader shader = new ComposeShader(brightnessShader, lg1, PorterDuff.Mode.MULTIPLY);
        fillPaint.setShader(shader);
        canvas.drawRect(svRect, fillPaint);
        // Saturation runs from 0 at the left edge to 1 at the right; value runs from 1 at the top
        // to 0 at the bottom.
        float pntx = svRect.left + saturation * svRect.width();
        float pnty = svRect.top + (1 - value) * svRect.height();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffffffff);
        canvas.drawCircle(pntx, pnty, barWidth / 2, paint);
        paint.setColor(0xff000000);
        canvas.drawLine(pntx, pnty - barWidth / 8, pntx, pnty + barWidth / 8, paint);
        canvas.drawLine(pntx - barWidth / 8, pnty, pntx + barWidth / 8, pnty, paint);
        canvas.translate(svRect.left + (barWidth / 2), svRect.bottom - barWidth / 2);
        canvas.drawText("    Saturation", 0, 0, textPaint);
        canvas.rotate(-90f);
        canvas.drawText("    Brightness", 0, 0, textPaint);
        canvas.rotate(90f);
        canvas.translate(-(svRect.left + (barWidth / 2)), -(svRect.bottom - barWidth / 2));
    }

    private void drawAlphaSlider(Canvas canvas) {
        paint.setColor(0xff888888);
        paint.setStyle(Paint.Style.FILL);
        // The transparency bar is a flat grey fill; only the marker position shows alpha.
        canvas.drawRect(alphaRect, paint);
        // Alpha 0 puts the marker at the left edge and 255 at the right; with a width of 400,
        // alpha 128 is about 200 px in.
        float ax = alphaRect.left + alphaRect.width() * alpha / 255;
        float ay = alphaRect.bottom - alphaRect.height() / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffffffff);
        canvas.drawCircle(ax, ay, barWidth / 2, paint);
        paint.setColor(0xff000000);
        canvas.drawLine(ax, ay - barWidth / 8, ax, ay + barWidth / 8, paint);
        canvas.drawLine(ax - barWidth / 8, ay, ax + barWidth / 8, ay, paint);
        canvas.drawText("<< Transparency", alphaRect.left + (barWidth / 2), alphaRect.bottom - (barWidth / 3), textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        drawHueSlider(canvas);

        drawSvPanel(canvas);

        drawAlphaSlider(canvas);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Takes the smaller of width and height, so the whole picker fits in a centred square.
        float size = (h > w ? w : (h <= w ? h : 0));
        int centerX = w / 2;
        int centerY = h / 2;
        // The bar thickness is 10% of the square, cut down to a whole number; a size of 505 gives
        // 50.
        barWidth = (int) (size * 0.10);

        // The hue bar is the rightmost barWidth-wide strip, running the full height of the square.
        hueRect.left = centerX + size / 2 - barWidth;
        hueRect.top = centerY - size / 2;
        hueRect.bottom = centerY + size / 2;
        hueRect.right = centerX + size / 2;

        svRect.left = centerX - size / 2;
        svRect.top = centerY - size / 2;
        // The SV square leaves two bar widths free on the right and at the bottom, for the hue bar
        // and the alpha bar.
        svRect.bottom = centerY + size / 2 - (barWidth * 2);
        svRect.right = centerX + size / 2 - (barWidth * 2);

        alphaRect.left = centerX - size / 2;
        alphaRect.top = centerY + size / 2 - barWidth;
        alphaRect.bottom = centerY + size / 2;
        alphaRect.right = size / 2 + centerX - (barWidth * 2);

        textPaint.setTextSize(barWidth / 2);

        // Both gradients are tied to rectangle positions, so they are rebuilt whenever the layout
        // changes.
        hueShader = new LinearGradient(hueRect.left, hueRect.top, hueRect.left, hueRect.bottom, hueColors, null, Shader.TileMode.CLAMP);
        brightnessShader = new LinearGradient(svRect.left, svRect.top, svRect.left, svRect.bottom, 0xffffffff, 0xff000000, Shader.TileMode.CLAMP);

        super.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x;
        float y;
        try {
            x = event.getX();
            y = event.getY();
        } catch (Exception e) {
            return false;
        }

        // Hit tests are redone on every event, so a value changes only while the pointer stays
        // inside the control its drag started in.
        boolean validHue = x >= hueRect.left && x <= hueRect.right && y >= hueRect.top && y <= hueRect.bottom;
        boolean validSv = x >= svRect.left && x <= svRect.right && y >= svRect.top && y <= svRect.bottom;
        boolean validAlpha = x >= alphaRect.left && x <= alphaRect.right && y >= alphaRect.top && y <= alphaRect.bottom;
        // ACTION_DOWN picks the control for the gesture, checking hue, then SV, then alpha; UP and
        // CANCEL end all drags.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (validHue) {
                    draggingHue = true;
                    draggingSv = false;
                    validAlpha = false;
                } else if (validSv) {
                    draggingSv = true;
                    draggingHue = false;
                    validAlpha = false;
                } else if (validAlpha) {
                    draggingAlpha = true;
                    draggingHue = false;
                    draggingSv = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingHue = false;
                draggingSv = false;
                draggingAlpha = false;
                break;
        }

        if (validHue && draggingHue) {
            // The top edge gives hue 360 and the bottom gives 0; with height 500, a touch 125 px
            // below the top gives 360 - 90 = 270.
            hue = 360 - (y - hueRect.top) * 360 / hueRect.height();
        } else if (validSv && draggingSv) {
            saturation = (x - svRect.left) * 1.0f / svRect.width();
            value = 1 - ((y - svRect.top) * 1.0f / svRect.height());
        } else if (validAlpha && draggingAlpha) {
            // The left edge gives alpha 0 and the right edge 255; the float result is truncated to
            // an int.
            alpha = (int) (((x - alphaRect.left) / alphaRect.width()) * 255);
        }

        hsv[0] = hue;
        hsv[1] = saturation;
        hsv[2] = value;

        // The colour is rebuilt and the listener called on every handled event, even one that
        // changed no field, such as a tap outside all controls.
        color = Color.HSVToColor(alpha, hsv);

        if (listener != null)
            listener.onColorChanged(color);


        invalidate();
        return true;
    }

    /**
     * Sets alpha, hue, saturation and value from the int colour so the markers move to match. The
     * listener is not notified.
     */
    public void setcolor(int intcolor) {
        color = intcolor;
        alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        value = hsv[2];
        invalidate();
    }

    public void setlistener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /*******
     * COLOR CHANGE LISTENER INTERFACE
     *******/
    public interface OnColorChangedListener {

        /*******
         * Called whenever the color changes.
         * @param color The new color selected.
         */
        void onColorChanged(int color);
    }
}
