/*
 * Applies an alpha and a shader to text drawn through a TextPaint. The constructor keeps the brush
 * and alpha, creates a mutable state holding a packed size, and creates a derived state from a
 * lambda over this object. updateDrawState reads that derived value on each draw.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public
final
class GradientTextStyle
     extends CharacterStyle
  implements UpdateAppearance
{
    public final float alpha;

    public final
    MutableValue colorState;

    public final GradientBrush brush;

    public final DerivedValue
            shader;

    public
    GradientTextStyle(
               final GradientBrush brush,
               final float alpha)
    {
        super();

        this.brush =
            brush;

        this.alpha = alpha;

        this.colorState =
            Snapshots
                .mutableStateOf(
                    new
                    PackedSize(
                        9205357640488583168L));

        this.shader = Snapshots.derivedStateOf(
                new KindedLambda(23, this));
    }


    @Override
    public
    final
    void
    updateDrawState(
        final TextPaint textPaint)
    {
        ComposeUtils
            .setAlpha(
                textPaint,
                this.alpha);

        // The derived value is cast to Shader, so the lambda behind it must yield a Shader or
        // null.
        textPaint.setShader((Shader) shader.getValue());
    }



}
