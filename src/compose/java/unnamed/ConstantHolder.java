package unnamed;

/**
 * DEFAULT_VALUE is always 0, whatever ConstantSource.value holds.
 */
public abstract class ConstantHolder {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // reading the field makes sure the other class is initialized
        int sourceValue = ConstantSource.value;
    }
}
