/*
 * Reads the pool size once, when the class loads, from a system property. It falls back to 2097152
 * when the property is missing, is not a valid integer, or reading it throws.
 */
package unnamed;

public abstract class JsonPoolSizeHolder {
    public static final int POOL_SIZE;

    static {
        Object result, value;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            if (property != null) {
                result = StringUtils.toIntOrNull(property);
            } else {
                result = null;
            }
        } catch (Throwable th) {
            // The failure is wrapped and then treated as null, so any exception falls through to
            // the default.
            result = new Failure(th);
        }
        if (result instanceof Failure) {
            value = null;
        } else {
            value = result;
        }
        Integer num = (Integer) value;
        POOL_SIZE = num != null ? num.intValue() : 2097152;
    }
}
