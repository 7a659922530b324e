/*
 * Draws an HSV colour picker made of three areas: a vertical hue strip on the right, a
 * saturation/brightness square, and an alpha bar below the square. The hue, saturation, value and
 * alpha fields are the single source of truth. onDraw reads these fields to place the markers,
 * touch handling writes them, and each touch rebuilds the ARGB colour and hands it to the
 * listener. onSizeChanged must run before drawing or touching, because it lays out the three
 * rectangles and builds the two gradient shaders that drawing depends on.
 */
package com.mellaren.mylibrary.preferences;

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

public final class ColorPicker extends View {

    /**
     * These flags record which area the current gesture started in. They persist across move
     * events and are cleared on up or cancel.
     */
    private boolean draggingHue, draggingSaturation, draggingAlpha;

    /**
     * Gradient stops for the hue strip, listed from top to bottom so that the top matches hue 360
     * and the bottom hue 0.
     */
    private final int[] hueColors = {0xffff0000, 0xffff00ff, 0xff0000ff,
            0xff00ffff, 0xff00ff00, 0xffffff00, 0xffff0000,
    };

    /**
     * Both shaders are rebuilt in onSizeChanged, because they are fixed to the rectangle
     * coordinates.
     */
    private Shader hueShader, valueShader;
    /**
     * Scratch array reused for every HSV conversion.
     */
    private float[] hsv;
    /**
     * The hue ranges over 0..360, while saturation and value range over 0..1.
     */
    private float markerSize, hue, saturation, value;
    private int color, alpha;
    private final Paint paint, textPaint, gradientPaint;
    private final RectF hueRect, saturationValueRect, alphaRect;
    private OnColorChangedListener listener;

    /**
     * Splits the colour into alpha and HSV and redraws. The listener is not notified.
     */
    public final void setcolor(int color) {
        this.color = color;
        this.alpha = Color.alpha(color);
        Color.colorToHSV(this.color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        value = hsv[2];
        invalidate();
    }

    public final void setlistener(OnColorChangedListener l) {
        listener = l;
    }

    private void drawHueSlider(Canvas canvas) {
        gradientPaint.setShader(hueShader);
        canvas.drawRect(hueRect.left, hueRect.top, hueRect.right, hueRect.bottom, gradientPaint);
        float x = hueRect.left + hueRect.width() / 2.f;
        // The hue maps inversely to height. With a strip 800 high, a hue of 270 puts the marker
        // 200 below the top.
        float y = hueRect.top + (360f - hue) * hueRect.height() / 360f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, markerSize / 2.f, paint);
        paint.setColor(Color.BLACK);
        canvas.drawLine(x, y - markerSize / 8.f, x, y + markerSize / 8.f, paint);
        canvas.drawLine(x - markerSize / 8.f, y, x + markerSize / 8.f, y, paint);
        // Moves the origin to the bottom-left of the strip and rotates it, so the label reads
        // upward. The transform is then undone in reverse order, which keeps later drawing in the
        // unrotated coordinates.
        canvas.translate(hueRect.left + markerSize * 2.f / 3.f, hueRect.bottom - markerSize / 8.f);
        canvas.rotate(-90f);
        canvas.drawText("Hue", 0.f, 0.f, textPaint);
        canvas.rotate(90f);
        canvas.translate(-(hueRect.left + markerSize * 2.f / 3.f), -(hueRect.bottom - markerSize / 8.f));
    }

    private void drawSaturationValuePanel(Canvas canvas) {
        // Takes the current hue at full saturation and brightness, which serves as the colour at
        // the square's right edge.
        int color = Color.HSVToColor(new float[]{hue, 1f, 1f});
        Shader shader1 = new LinearGradient(saturationValueRect.left, saturationValueRect.top,
                saturationValueRect.right, saturationValueRect.top, 0xffffffff, color, Shader.TileMode.CLAMP);
        // Multiplying the vertical white-to-black gradient by the horizontal white-to-hue gradient
        // darkens toward the bottom and saturates toward the right.
        Shader panelShader = new ComposeShader(valueShader, shader1, PorterDuff.Mode.MULTIPLY);
        // Draw
        gradientPaint.setShader(panelShader);
        canvas.drawRect(saturationValueRect, gradientPaint);
        // Draw thumb
        float x = saturationValueRect.left + saturation * saturationValueRect.width();
        float y = saturationValueRect.top + (1f - value) * saturationValueRect.height();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, markerSize / 2.f, paint);
        paint.setColor(Color.BLACK);
        canvas.drawLine(x, y - markerSize / 8.f, x, y + markerSize / 8.f, paint);
        canvas.drawLine(x - markerSize / 8.f, y, x + markerSize / 8.f, y, paint);
        // Labels
        canvas.translate(saturationValueRect.left + markerSize / 2.f,
                saturationValueRect.bottom - markerSize / 2.f);
        // This label is drawn along the bottom edge before rotation. The label after it, drawn
        // once the canvas is rotated, runs up the left edge.
        canvas.drawText("    Saturation", 0.f, 0.f, textPaint);
        canvas.rotate(-90f);
        canvas.drawText("    Brightness", 0.f, 0.f, textPaint);
        canvas.rotate(90f);
        // Reverses the earlier translate so that drawAlphaSlider starts from the original canvas.
        canvas.translate(-(saturationValueRect.left + markerSize / 2.f),
                -(saturationValueRect.bottom - markerSize / 2.f));
    }

    private void drawAlphaSlider(Canvas canvas) {
        // Draw rect and thumb
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(alphaRect, paint);
        // Alpha 0 places the thumb at the left edge and 255 at the right.
        float x = alphaRect.left + alphaRect.width() * alpha / 0xFF;
        float y = alphaRect.bottom - alphaRect.height() / 2.f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, markerSize / 2.f, paint);
        paint.setColor(Color.BLACK);
        canvas.drawLine(x, y - markerSize / 8.f, x, y + markerSize / 8.f, paint);
        canvas.drawLine(x - markerSize / 8.f, y, x + markerSize / 8.f, y, paint);
        // Label
        canvas.drawText("<< Transparency", alphaRect.left + markerSize / 2.f, alphaRect.bottom - markerSize / 3.f, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawHueSlider(canvas);
        drawSaturationValuePanel(canvas);
        drawAlphaSlider(canvas);
    }

    @Override
    protected void onSizeChanged(int width, int height,
                                    int oldWidth, int oldHeight) {
        // This is simply the smaller of width and height, so the picker fits in a centred square.
        float sizeMain = height > width ? width : height <= width ? height : 0.f;
        int centerX = width / 2;
        int centerY = height / 2;
        // The marker size is truncated to whole pixels. In a 1000×800 view, sizeMain is 800 and
        // markerSize is 80.
        markerSize = (int) (sizeMain * 0.1);
        // With those numbers, the hue strip spans x 820..900 and y 0..800, using the square's
        // right column.
        hueRect.left = centerX + sizeMain / 2.f - markerSize;
        hueRect.top = centerY - sizeMain / 2.f;
        hueRect.right = centerX + sizeMain / 2.f;
        hueRect.bottom = centerY + sizeMain / 2.f;

        // The panel spans x 100..740 and y 0..640, which leaves two marker widths free on the
        // right and at the bottom.
        saturationValueRect.left = centerX - sizeMain / 2.f;
        saturationValueRect.top = centerY - sizeMain / 2.f;
        saturationValueRect.right = centerX + sizeMain / 2.f - markerSize * 2.f;
        saturationValueRect.bottom = centerY + sizeMain / 2.f - markerSize * 2.f;

        // The alpha bar spans x 100..740 and y 720..800, which leaves a gap one marker high
        // between it and the panel.
        alphaRect.left = centerX - sizeMain / 2.f;
        alphaRect.top = centerY + sizeMain / 2.f - markerSize;
        alphaRect.right = centerX + sizeMain / 2.f - markerSize * 2.f;
        alphaRect.bottom = centerY + sizeMain / 2.f;

        textPaint.setTextSize(markerSize / 2.f);
        // A null positions array spreads the seven stops evenly along the strip.
        hueShader = new LinearGradient(hueRect.left, hueRect.top, hueRect.left, hueRect.bottom, hueColors, null, Shader.TileMode.CLAMP);
        valueShader = new LinearGradient(saturationValueRect.left, saturationValueRect.top,
                saturationValueRect.left, saturationValueRect.bottom, 0xffffffff, 0xff000000, Shader.TileMode.CLAMP);

        // Every touch event is consumed. Each one recomputes the colour from the current fields
        // and passes it to the listener, even when nothing moved.
        super.onSizeChanged(width, height, oldWidth, oldHeight);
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

        // These bounds checks are inclusive, and each area is checked separately for the current
        // point.
        boolean insideHue = x >= hueRect.left && x <= hueRect.right && y >= hueRect.top && y <= hueRect.bottom;
        boolean insideSaturationValue = x >= saturationValueRect.left && x <= saturationValueRect.right && y >= saturationValueRect.top && y <= saturationValueRect.bottom;
        boolean insideAlpha = x >= alphaRect.left && x <= alphaRect.right && y >= alphaRect.top && y <= alphaRect.bottom;

        switch (event.getAction()) {
            // The area under the finger at press time decides which value the gesture edits.
            case MotionEvent.ACTION_DOWN:
                if (insideHue) {
                    draggingHue = true;
                    draggingSaturation = false;
                    insideAlpha = false;
                } else if (insideSaturationValue) {
                    draggingSaturation = true;
                    draggingHue = false;
                    insideAlpha = false;
                } else if (insideAlpha) {
                    draggingAlpha = true;
                    draggingHue = false;
                    draggingSaturation = false;
                }
                break;

            // Moves keep the existing drag flags.
            case MotionEvent.ACTION_MOVE:
                break;

            // The flags are cleared before the update below runs, so the release point itself
            // changes nothing.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingHue = false;
                draggingSaturation = false;
                draggingAlpha = false;
                break;
        }

        // A value is updated only while the finger stays inside the area where the drag began.
        // Leaving it freezes the value, which keeps the value within its range.
        if (insideHue && draggingHue) {
            // On an 800-high strip starting at top 0, a touch at y 200 gives 360 - 90 = 270.
            hue = 360.f - (y - hueRect.top) * 360.f / hueRect.height();
        } else if (insideSaturationValue && draggingSaturation) {
            saturation = (x - saturationValueRect.left) * 1.f / saturationValueRect.width();
            value = 1.f - (y - saturationValueRect.top) * 1.f / saturationValueRect.height();
        } else if (insideAlpha && draggingAlpha) {
            // A touch at the horizontal centre of the bar gives (int)(0.5 × 255) = 127.
            alpha = (int) ((x - alphaRect.left) / alphaRect.width() * 255);
        }

        hsv[0] = hue;
        hsv[1] = saturation;
        hsv[2] = value;
        // This combines the edited alpha with the HSV fields to form the reported ARGB colour.
        int newColor = Color.HSVToColor(alpha, hsv);
        color = newColor;
        if (listener != null) {
            listener.onColorChanged(newColor);
        }
        invalidate();
        return true;
    }

    public interface OnColorChangedListener {
        public void onColorChanged(int color);
    }

    {
        // Instance initialisers run before the constructor body, so paint and textPaint exist by
        // the time they are configured below.
        hsv = new float[3];
        paint = new Paint();
        textPaint = new Paint();
        saturationValueRect = new RectF();
        hueRect = new RectF();
        alphaRect = new RectF();
    }

    public ColorPicker(Context context) {
        this(context, null, 0);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        this.gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(18f);
        textPaint.setAntiAlias(true);
        // Puts the view on a software layer. The composed gradient panel is drawn there.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
