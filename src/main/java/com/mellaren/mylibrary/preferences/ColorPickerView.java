/*
 * An HSV color picker with a square saturation/brightness panel, a vertical hue strip to its right
 * and a horizontal transparency bar below. onSizeChanged fits all three rectangles into a centered
 * square sized to the shorter side and builds the gradients that depend on them. onTouchEvent
 * hit-tests each event against the rectangles, and ACTION_DOWN chooses which component a drag
 * edits. It then rebuilds the ARGB color, notifies the listener and redraws. setcolor loads the
 * alpha and HSV state from a color without notifying the listener.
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

public final class ColorPickerView extends View {
    private ColorChangedListener listener;
    private int color;
    private int alpha;
    private float hue;
    private float saturation;
    private float value;
    private float indicatorSize;
    /**
     * These are set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL. A component changes
     * only while the finger stays inside the region where its drag started.
     */
    private boolean draggingHue;
    private boolean draggingSaturation;
    private boolean draggingAlpha;
    private Shader hueShader;
    private Shader valueShader;
    /**
     * Stops for the hue strip from top to bottom. The first and last colors are the same, so both
     * ends of the strip match.
     */
    private final int[] hueColors;
    /**
     * Scratch array for converting between HSV and color ints, reused on every touch event and
     * setcolor call.
     */
    private float[] hsvValues;
    private final Paint indicatorPaint;
    private final Paint textPaint;
    private final RectF satValRect;
    private final RectF hueRect;
    private final RectF alphaRect;
    private final Paint fillPaint;

    public ColorPickerView(Context context) {
        this(context, null, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hueColors = new int[]{0xffff0000, 0xffff00ff, 0xff0000ff, 0xff00ffff, 0xff00ff00, 0xffffff00, 0xffff0000};
        this.hsvValues = new float[]{0.0F, 0.0F, 0.0F};
        this.indicatorPaint = new Paint();
        this.textPaint = new Paint();
        this.satValRect = new RectF();
        this.hueRect = new RectF();
        this.alphaRect = new RectF();
        this.indicatorPaint.setAntiAlias(true);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTypeface(Typeface.DEFAULT);
        this.textPaint.setTextSize(18.0F);
        this.textPaint.setAntiAlias(true);
        // A software layer, because the square uses a ComposeShader of two
        // LinearGradients, which older hardware renderers cannot draw.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The indicator is at the top for hue 360 and at the bottom for hue 0. For a strip 400 tall,
     * hue 90 puts it at top + 300. The label is rotated to read bottom-to-top. The rotation is
     * undone before the translation so that the reverse translate runs in unrotated coordinates.
     */
    private final void drawHueSlider(Canvas canvas) {
        this.fillPaint.setShader(this.hueShader);
        canvas.drawRect(this.hueRect.left, this.hueRect.top, this.hueRect.right, this.hueRect.bottom, this.fillPaint);
        float x = this.hueRect.left + this.hueRect.width() / 2;
        float y = this.hueRect.top + this.hueRect.height() * (360.0F - this.hue) / 360.0F;
        this.indicatorPaint.setStyle(Paint.Style.STROKE);
        this.indicatorPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, this.indicatorSize / 2, this.indicatorPaint);
        this.indicatorPaint.setColor(Color.BLACK);
        canvas.drawLine(x, y - this.indicatorSize / 8, x, y + this.indicatorSize / 8, this.indicatorPaint);
        canvas.drawLine(x - this.indicatorSize / 8, y, x + this.indicatorSize / 8, y, this.indicatorPaint);
        canvas.translate(this.hueRect.left + this.indicatorSize * 2 / 3, this.hueRect.bottom - this.indicatorSize / 8);
        canvas.rotate(-90.0F);
        canvas.drawText("Hue", 0.0F, 0.0F, this.textPaint);
        canvas.rotate(90.0F);
        canvas.translate(-(this.hueRect.left + this.indicatorSize * 2 / 3), -(this.hueRect.bottom - this.indicatorSize / 8));
    }

    private final void drawSatValPanel(Canvas canvas) {
        // This shader is rebuilt on every draw because it depends on the current hue. Multiplying
        // a vertical white-to-black gradient by a horizontal white-to-pure-hue gradient gives
        // white at top-left, the pure hue at top-right and black along the bottom.
        this.fillPaint.setShader(new ComposeShader(this.valueShader, new LinearGradient(this.satValRect.left, this.satValRect.top, this.satValRect.right, this.satValRect.top, Color.WHITE, Color.HSVToColor(new float[]{this.hue, 1.0F, 1.0F}), Shader.TileMode.CLAMP), PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(this.satValRect, this.fillPaint);
        // Saturation 0 is the left edge and 1 is the right edge. Brightness 1 is the top edge and
        // 0 is the bottom edge.
        float x = this.satValRect.left + this.saturation * this.satValRect.width();
        float y = this.satValRect.top + this.satValRect.height() * (1.0F - this.value);
        this.indicatorPaint.setStyle(Paint.Style.STROKE);
        this.indicatorPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, this.indicatorSize / 2, this.indicatorPaint);
        this.indicatorPaint.setColor(Color.BLACK);
        canvas.drawLine(x, y - this.indicatorSize / 8, x, y + this.indicatorSize / 8, this.indicatorPaint);
        canvas.drawLine(x - this.indicatorSize / 8, y, x + this.indicatorSize / 8, y, this.indicatorPaint);
        // Moves the origin near the panel's bottom-left corner. The saturation label runs along
        // the bottom, and the brightness label, rotated -90, runs up the left side. The rotation
        // and translation are both reversed afterwards.
        canvas.translate(this.satValRect.left + this.indicatorSize / 2, this.satValRect.bottom - this.indicatorSize / 2);
        canvas.drawText("    Saturation", 0.0F, 0.0F, this.textPaint);
        canvas.rotate(-90.0F);
        canvas.drawText("    Brightness", 0.0F, 0.0F, this.textPaint);
        canvas.rotate(90.0F);
        canvas.translate(-(this.satValRect.left + this.indicatorSize / 2), -(this.satValRect.bottom - this.indicatorSize / 2));
    }

    private final void drawAlphaSlider(Canvas canvas) {
        this.indicatorPaint.setColor(Color.GRAY);
        this.indicatorPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(this.alphaRect, this.indicatorPaint);
        // The bar is a plain gray rectangle. Alpha 0 puts the indicator at the left edge and 255
        // at the right edge, and the float width keeps the division from truncating.
        float x = this.alphaRect.left + this.alphaRect.width() * this.alpha / 255;
        float y = this.alphaRect.bottom - this.alphaRect.height() / 2;
        this.indicatorPaint.setStyle(Paint.Style.STROKE);
        this.indicatorPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, this.indicatorSize / 2, this.indicatorPaint);
        this.indicatorPaint.setColor(Color.BLACK);
        canvas.drawLine(x, y - this.indicatorSize / 8, x, y + this.indicatorSize / 8, this.indicatorPaint);
        canvas.drawLine(x - this.indicatorSize / 8, y, x + this.indicatorSize / 8, y, this.indicatorPaint);
        canvas.drawText("<< Transparency",
                this.alphaRect.left + this.indicatorSize / 2,
                this.alphaRect.bottom - this.indicatorSize / 3,
                this.textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each helper undoes its own translate and rotate, so the next helper starts from the
        // untransformed canvas.
        this.drawHueSlider(canvas);
        this.drawSatValPanel(canvas);
        this.drawAlphaSlider(canvas);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        float dimen;
        // dimen is the shorter side, so the whole layout is a square that fits in the view.
        if (height > width) {
            dimen = width;
        } else if (height <= width) {
            dimen = height;
        } else {
            dimen = 0.0F;
        }

        int midx = width / 2;
        int midy = height / 2;
        // Worked example for 500x400: dimen = 400, mid = (250, 200) and indicatorSize = 40. The
        // hue strip is x 410..450, y 0..400. The panel is x 50..370, y 0..320. The alpha bar is x
        // 50..370, y 360..400. This leaves a 40-pixel gap between the panel and each slider.
        this.indicatorSize = (int)(dimen * 0.1);
        this.hueRect.left = midx + dimen / 2 - this.indicatorSize;
        this.hueRect.top = midy - dimen / 2;
        this.hueRect.bottom = midy + dimen / 2;
        this.hueRect.right = midx + dimen / 2;
        this.satValRect.left = midx - dimen / 2;
        this.satValRect.top = midy - dimen / 2;
        this.satValRect.bottom = midy + dimen / 2 - this.indicatorSize * 2;
        this.satValRect.right = midx + dimen / 2 - this.indicatorSize * 2;
        this.alphaRect.left = midx - dimen / 2;
        this.alphaRect.top = midy + dimen / 2 - this.indicatorSize;
        this.alphaRect.bottom = midy + dimen / 2;
        this.alphaRect.right = midx + dimen / 2 - this.indicatorSize * 2;
        // Label text is half the indicator size, 20 in the example above.
        this.textPaint.setTextSize(this.indicatorSize / 2);
        // Both gradients span the rectangles just computed, so they must be rebuilt whenever the
        // size changes.
        this.hueShader = new LinearGradient(this.hueRect.left, this.hueRect.top, this.hueRect.left, this.hueRect.bottom, this.hueColors, null, Shader.TileMode.CLAMP);
        this.valueShader = new LinearGradient(this.satValRect.left, this.satValRect.top, this.satValRect.left, this.satValRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        super.onSizeChanged(width, height, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x;
        float y;
        // If reading the coordinates fails, the event is reported as not handled and no state
        // changes.
        try {
            x = event.getX();
            y = event.getY();
        } catch (Exception e) {
            return false;
        }

        boolean touchedHue;
        boolean touchedSatVal;
        boolean touchedAlpha;
        // Hit tests include the edges. A point on a shared edge could match more than one region.
        if(x >= this.hueRect.left && x <= this.hueRect.right && y >= this.hueRect.top && y <= this.hueRect.bottom) {
            touchedHue = true;
        } else {
            touchedHue = false;
        }

        if(x >= this.satValRect.left && x <= this.satValRect.right && y >= this.satValRect.top && y <= this.satValRect.bottom) {
            touchedSatVal = true;
        } else {
            touchedSatVal = false;
        }

        if(x >= this.alphaRect.left && x <= this.alphaRect.right && y >= this.alphaRect.top && y <= this.alphaRect.bottom) {
            touchedAlpha = true;
        } else {
            touchedAlpha = false;
        }

        // Other actions, such as moves, leave the drag flags unchanged.
        switch(event.getAction()) {
            // When the down lands in more than one region, hue takes priority, then the panel,
            // then alpha. A down outside every region leaves the drag flags as they were.
            case MotionEvent.ACTION_DOWN:
                if(touchedHue) {
                    this.draggingHue = true;
                    this.draggingSaturation = false;
                } else if(touchedSatVal) {
                    this.draggingSaturation = true;
                    this.draggingHue = false;
                } else if(touchedAlpha) {
                    this.draggingAlpha = true;
                    this.draggingHue = false;
                    this.draggingSaturation = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.draggingHue = false;
                this.draggingSaturation = false;
                this.draggingAlpha = false;
                break;
            default:
                break;
        }

        // Example: in a 400-tall strip, y = top + 100 gives hue 270. In a 320-wide alpha bar, x =
        // left + 160 gives (int) 127.5 = 127. Saturation and brightness are fractions of the
        // panel's width and height, with brightness inverted so the top is 1.
        if(touchedHue && this.draggingHue) {
            this.hue = 360.0F - (y - this.hueRect.top) * 360.0F / this.hueRect.height();
        } else if(touchedSatVal && this.draggingSaturation) {
            this.saturation = (x - this.satValRect.left) * 1.0F / this.satValRect.width();
            this.value = 1.0F - (y - this.satValRect.top) * 1.0F / this.satValRect.height();
        } else if(touchedAlpha && this.draggingAlpha) {
            this.alpha = (int)((x - this.alphaRect.left) / this.alphaRect.width() * 255);
        }

        // The color is rebuilt and the listener is called on every event, even when nothing
        // changed, such as a touch outside all regions.
        this.hsvValues[0] = this.hue;
        this.hsvValues[1] = this.saturation;
        this.hsvValues[2] = this.value;
        this.color = Color.HSVToColor(this.alpha, this.hsvValues);
        if(this.listener != null) {
            this.listener.onColorChanged(this.color);
        }

        this.invalidate();
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    /**
     * Sets all state from an ARGB color and redraws, without calling the listener.
     */
    public final void setcolor(int color) {
        this.color = color;
        this.alpha = Color.alpha(this.color);
        Color.colorToHSV(this.color, this.hsvValues);
        this.hue = this.hsvValues[0];
        this.saturation = this.hsvValues[1];
        this.value = this.hsvValues[2];
        this.invalidate();
    }

    public final void setlistener(ColorChangedListener l) {
        this.listener = l;
    }

    /**
     * Receives the new ARGB color after each touch event the view handles.
     */
    public interface ColorChangedListener {
        void onColorChanged(int color);
    }
}
