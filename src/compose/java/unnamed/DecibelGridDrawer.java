/*
 * Renders a padded bar chart into a Compose DrawScope each time it is invoked. Padding comes from
 * the canvas size and the canvas is shifted by it. Then three guide lines, one bar per nonzero
 * data point, two legend entries and the dB labels are drawn. Shapes go through DrawScope helpers,
 * while text goes through the native android Canvas with strokePaint. The shift is undone both
 * after normal drawing and when anything throws.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ListIterator;

// Draws a decibel bar chart with reference lines at 40/20/10 dB, a two-entry legend and the dB labels.
public final class DecibelGridDrawer implements Function1 {

    /**
     * Mutable rect reset at the start of every invoke to (0, 0, totalWidth, totalHeight). In the
     * drawing code its left and top are therefore 0, and its width and height equal right and
     * bottom.
     */
    public final FloatRect area;
    public final Paint labelPaint;
    public final DataPointList segments;
    public final Paint strokePaint;
    public final float width;
    public final float height;
    public final boolean enabled;
    public final Bounds textBounds;
    public final String topLabel;
    public final String bottomLabel;

    public DecibelGridDrawer(
            FloatRect area,
            Paint labelPaint,
            DataPointList segments,
            Paint strokePaint,
            float width,
            float height,
            boolean enabled,
            Bounds textBounds,
            String topLabel,
            String bottomLabel
    ) {
        this.area = area;
        this.labelPaint = labelPaint;
        this.segments = segments;
        this.strokePaint = strokePaint;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.textBounds = textBounds;
        this.topLabel = topLabel;
        this.bottomLabel = bottomLabel;
    }

    @Override
    public Object invoke(Object param) {
        DrawScope drawScope = (DrawScope) param;
        DrawStyle drawStyle = DrawStyle.Stroke;

        long size = drawScope.getSize();
        // The packed size holds the width bits in the high 32 bits and the height bits in the low
        // 32. For a 500 by 300 canvas this gives 10 here and 6 for the height share.
        int widthBits = (int) (size >> 32);
        float leftPadding = Float.intBitsToFloat(widthBits) / 50.0f;
        long size2 = drawScope.getSize();
        int heightBits = (int) (size2 & 4294967295L);
        float topPadding = Float.intBitsToFloat(heightBits) / 50.0f;
        // Padding is the mean of width/50 and height/50: (10 + 6) / 2 = 8 for a 500 by 300 canvas.
        float padding = (leftPadding + topPadding) / 2.0f;

        long size3 = drawScope.getSize();
        int widthBits2 = (int) (size3 >> 32);
        // Padding is removed on both sides, so the chart area becomes 484 by 284 in that example.
        float totalWidth = Float.intBitsToFloat(widthBits2) - (padding * 2.0f);
        long size4 = drawScope.getSize();
        int heightBits2 = (int) (size4 & 4294967295L);
        float totalHeight = Float.intBitsToFloat(heightBits2) - (padding * 2.0f);

        FloatRect area = this.area;
        area.set(0.0f, 0.0f, totalWidth, totalHeight);

        DrawContext drawContext = drawScope.getDrawContext();
        CanvasTransform canvasTransform = (CanvasTransform) drawContext.transform;
        // Moves the origin to (padding, padding); every coordinate below is relative to the chart
        // area's top left.
        canvasTransform.translate(padding, padding);

        try {
            Paint paint = this.labelPaint;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(0.0f);
            paint.setColor(-2138535800);

            long lineColor1 = ColorUtils.colorOf(2156431496L);
            // Guide lines stop 20% short of the right edge, leaving space for the dB labels drawn
            // there. At width 484 they end at x 387.2.
            float r = area.right - (area.right - area.left) * 0.2f;
            float f = (area.bottom - area.top) * 0.2f;
            // Points pack as x float bits in the high word and y bits in the low word, the same
            // layout as the size value.
            long pair1 = (long) Float.floatToRawIntBits(r) << 32 | Float.floatToRawIntBits(f) & 4294967295L;
            DrawScope.drawLineImpl(drawScope, lineColor1, (long) Float.floatToRawIntBits(area.left) << 32 | Float.floatToRawIntBits((area.bottom - area.top) * 0.2f) & 4294967295L, pair1, 0.0f, 496);

            long lineColor2 = ColorUtils.colorOf(2156431496L);
            float r2 = area.right - (area.right - area.left) * 0.2f;
            float f2 = (area.bottom - area.top) * 0.6f;
            long pair2 = (long) Float.floatToRawIntBits(r2) << 32 | Float.floatToRawIntBits(f2) & 4294967295L;
            f = (area.bottom - area.top) * 0.6f;
            DrawScope.drawLineImpl(drawScope, lineColor2, (long) Float.floatToRawIntBits(area.left) << 32 | Float.floatToRawIntBits(f) & 4294967295L, pair2, 0.0f, 496);

            long lineColor3 = ColorUtils.colorOf(2156431496L);
            float r3 = area.right - (area.right - area.left) * 0.2f;
            float f3 = (area.bottom - area.top) * 0.8f;
            long pair3 = (long) Float.floatToRawIntBits(r3) << 32 | Float.floatToRawIntBits(f3) & 4294967295L;
            f2 = (area.bottom - area.top) * 0.8f;
            DrawScope.drawLineImpl(drawScope, lineColor3, (long) Float.floatToRawIntBits(area.left) << 32 | Float.floatToRawIntBits(f2) & 4294967295L, pair3, 0.0f, 496);

            int segCount = this.segments.size();
            float innerWidth = area.right - area.left;
            // Three quarters of the width is shared among bars and a quarter among gaps. With
            // width 484 and 4 segments, each bar is 90.75 wide with 30.25 spacing.
            float segmentWidth = 0.75f * innerWidth / segCount;
            float segmentSpacing = innerWidth * 0.25f / segCount;

            float effectiveSpacing = segmentSpacing;
            float effectiveWidth = segmentWidth;
            float maxSegWidth = padding * 4.0f;
            // Wide bars are capped at 4 × padding, with padding as the spacing. In the example
            // 90.75 > 32, so bars become 32 wide and 8 apart. An empty list divides by zero to
            // infinity, takes this branch and draws no bars.
            if (segmentWidth > maxSegWidth) {
                effectiveSpacing = padding;
                effectiveWidth = maxSegWidth;
            }

            this.labelPaint.setStyle(Paint.Style.FILL);

            float xOffset = 0.0f;
            DataPointList segments = this.segments;

            ListIterator it = segments.listIterator();
            while (it.hasNext()) {
                Object dp = it.next();
                DataPoint dataPoint = (DataPoint) dp;
                // Zero values draw nothing and do not advance xOffset, so the next bar takes their
                // place with no gap.
                if (dataPoint.value != 0.0f) {
                    // Muted wins over highlighted; only unmuted points choose between the
                    // highlighted and the normal color.
                    int colorInt = -16611119;
                    if (!dataPoint.isMuted) {
                        colorInt = dataPoint.isHighlighted ? -689152 : -5329234;
                    }
                    long color = ColorUtils.fromArgb(colorInt);

                    float topOffset = area.bottom - area.top;
                    float baseHeight = dataPoint.value;
                    // Bar height maps 50 dB to the full area height, so bar tops land on the
                    // guides. 40 gives 0.8 × height with its top at 0.2, on the 40 dB line; 20
                    // tops out at 0.6 and 10 at 0.8. Values above 40 are clamped to the 40 dB
                    // height.
                    if (baseHeight <= 40.0f) {
                        baseHeight = (area.bottom - area.top) * baseHeight / 50.0f;
                    } else {
                        baseHeight = (area.bottom - area.top) * 0.8f;
                    }
                    long offset = (long) Float.floatToRawIntBits(xOffset) << 32;
                    long height = Float.floatToRawIntBits(topOffset - baseHeight) & 4294967295L;
                    long leftHeight = offset | height;
                    float barHeightValue = area.bottom - area.top;
                    long widthVal = (long) Float.floatToRawIntBits(effectiveWidth) << 32;
                    long barHeight = Float.floatToRawIntBits(barHeightValue);
                    DrawScope.drawBar(drawScope, color, leftHeight, widthVal | (barHeight & 4294967295L), 0.0f, 104);

                    // Advances by one bar plus one gap, e.g. 32 + 8 = 40 in the capped example.
                    xOffset += effectiveWidth + effectiveSpacing;
                }
            }

            this.strokePaint.setTextAlign(Paint.Align.LEFT);
            // Text size is 14 scaled by the product of the width and height fields.
            this.strokePaint.setTextSize(14.0f * this.width * this.height);

            int textColor = this.enabled ? 1358954495 : 1342177280;
            this.strokePaint.setColor(textColor);

            // Seeded from textBounds, then overwritten by each getTextBounds call below, which
            // writes the measured text bounds into it.
            Rect rect = new Rect((int) this.textBounds.left, (int) this.textBounds.top, (int) this.textBounds.right, (int) this.textBounds.bottom);
            this.strokePaint.getTextBounds(this.topLabel, 0, this.topLabel.length(), rect);

            android.graphics.Canvas canvasObj = CanvasHelper.getNativeCanvas(drawScope.getDrawContext().getCanvas());
            // The top label starts at x = 2 × padding, to the right of the first legend dot, with
            // its baseline at y = padding.
            canvasObj.drawText(this.topLabel, padding * 2.0f, padding, this.strokePaint);

            long color3 = ColorUtils.fromArgb(-16611119);
            float squareHalf = padding / 2.0f;
            float squareRight = padding * 0.5f;
            long firstDotPos = (long) Float.floatToRawIntBits(squareRight) << 32 | Float.floatToRawIntBits(squareRight) & 4294967295L;
            // The first legend dot is centered at (padding/2, padding/2), with padding/2 as its
            // size argument. It uses the muted bar color and the Stroke style chosen at the top.
            DrawScope.drawDot(drawScope, color3, squareHalf, firstDotPos, drawStyle, 104);

            this.strokePaint.getTextBounds(this.bottomLabel, 0, this.bottomLabel.length(), rect);
            canvasObj = CanvasHelper.getNativeCanvas(drawScope.getDrawContext().getCanvas());

            float bottomHalfTextWidth = (area.right - area.left) / 2.0f;
            // The second legend entry starts at half the chart width, with the same 2 × padding
            // gap after its dot.
            canvasObj.drawText(this.bottomLabel, bottomHalfTextWidth + padding * 2.0f, padding, this.strokePaint);

            this.labelPaint.setColor(-689152);
            // This dot takes the highlighted bar color, so the two legend entries match the muted
            // and highlighted bars.
            long color5 = ColorUtils.fromArgb(-689152);
            float bottomSquareOffset = (area.right - area.left) / 2.0f;
            float bottomSquarePad = padding * 0.5f;

            long dotPos = (long) Float.floatToRawIntBits(bottomSquareOffset + bottomSquarePad) << 32 | Float.floatToRawIntBits(bottomSquarePad) & 4294967295L;

            DrawScope.drawDot(drawScope, color5, squareHalf, dotPos, drawStyle, 104);

            this.strokePaint.getTextBounds("40 dB", 0, 5, rect);
            android.graphics.Canvas labelCanvas = CanvasHelper.getNativeCanvas(drawScope.getDrawContext().getCanvas());
            // Labels are right aligned by hand because the paint aligns left: x = width − text
            // width − 2 × padding, e.g. 484 − 40 − 16 = 428.
            float textWidth1 = (area.right - area.left) - rect.width();
            float dbYOffset = (area.bottom - area.top) * 0.2f;
            // The baseline sits on the 40 dB guide line at 0.2 of the height.
            labelCanvas.drawText("40 dB", textWidth1 - padding * 2.0f, dbYOffset, this.strokePaint);

            this.strokePaint.getTextBounds("20 dB", 0, 5, rect);
            labelCanvas = CanvasHelper.getNativeCanvas(drawScope.getDrawContext().getCanvas());
            textWidth1 = (area.right - area.left) - rect.width();
            float dbYOffset2 = (area.bottom - area.top) * 0.6f;
            labelCanvas.drawText("20 dB", textWidth1 - padding * 2.0f, dbYOffset2, this.strokePaint);

            this.strokePaint.getTextBounds("10 dB", 0, 5, rect);
            labelCanvas = CanvasHelper.getNativeCanvas(drawScope.getDrawContext().getCanvas());
            textWidth1 = (area.right - area.left) - rect.width();
            float dbYOffset3 = (area.bottom - area.top) * 0.8f;
            labelCanvas.drawText("10 dB", textWidth1 - padding * 2.0f, dbYOffset3, this.strokePaint);

        } catch (Throwable th) {
            // Undo the shift before rethrowing, so a failed draw leaves the canvas transform as it
            // was for later drawing in the same scope.
            DrawContext drawContext2 = drawScope.getDrawContext();
            CanvasTransform canvasTransform2 = (CanvasTransform) drawContext2.transform;
            canvasTransform2.translate(-padding, -padding);
            throw th;
        }

        DrawContext drawContext3 = drawScope.getDrawContext();
        CanvasTransform canvasTransform3 = (CanvasTransform) drawContext3.transform;
        canvasTransform3.translate(-padding, -padding);

        return Unit.INSTANCE;
    }
}
