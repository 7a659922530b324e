/*
 * Shared rounded corner shapes at fixed sizes, each built once when the class initializes.
 */
package unnamed;

public abstract class Dimens {
    public static final CornerShape corner48 = CornerShapes.rounded(48.0F);
    public static final CornerShape corner28 = CornerShapes.rounded(28.0F);
    public static final CornerShape corner32 = CornerShapes.rounded(32.0F);
    public static final CornerShape corner4 = CornerShapes.rounded(4.0F);
    public static final CornerShape corner16 = CornerShapes.rounded(16.0F);
    public static final CornerShape corner20 = CornerShapes.rounded(20.0F);
    public static final CornerShape corner12 = CornerShapes.rounded(12.0F);
    public static final CornerShape corner8 = CornerShapes.rounded(8.0F);
    /**
     * Holds the zero-size corner value built in the static block.
     */
    public static final CornerSizeValue cornerZero;

    static {
        // Builds corner size values for the same sizes as the shapes, plus zero; only the
        // zero-size value is assigned to a field.
        new CornerSizeValue(48.0F);
        new CornerSizeValue(28.0F);
        new CornerSizeValue(32.0F);
        new CornerSizeValue(4.0F);
        new CornerSizeValue(16.0F);
        new CornerSizeValue(20.0F);
        new CornerSizeValue(12.0F);
        cornerZero = new CornerSizeValue(0.0F);
        new CornerSizeValue(8.0F);
    }
}
