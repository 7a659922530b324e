/*
 * Holds three int constants under the names shown, each fixed at compile time.
 */
package androidx.work.constants;

/**
 * Compile-time constants: callers inline these values, so changing one needs those callers
 * rebuilt.
 */
public final class IntConstants {
    public static final int OXNWZNJZKJ = -1162054781;
    public static final int SNKQVDQIMC = 2069127024;
    public static final int XXSYWSXLHU = 438379556;
}
