/*
 * Builds two static defaults once at class load: a cache over a factory created with 20, and a
 * style pairing one color with its 0.4-alpha copy.
 */
package unnamed;

public abstract class DefaultStyles {

    public static final Cache cache;
    public static final ColorStyle defaultStyle;

    static {
        DefaultValueFactory factory = new DefaultValueFactory(20);
        cache = new Cache(factory);
        long color1 = ColorUtils.colorOf(4282550004L);
        float opacity = 0.4f;
        long color2 = ColorFactory.withAlpha(opacity, color1);
        defaultStyle = new ColorStyle(color1, color2);
    }
}
