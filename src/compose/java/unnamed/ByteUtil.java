/*
 * Holds shared byte helpers: an empty byte array, the UTF-8 charset resolved once, a null check
 * whose failure goes to NullChecks.fail, and a hash that folds a long into an int.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ByteUtil {

    public static final byte[] EMPTY_BYTES = {};
    public static final Charset UTF_8;

    // Loads the charsets and checks an empty reader once at class initialization.
    static {
        Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        ByteBuffer.wrap(EMPTY_BYTES);
        try {
            // A DecodeException from the empty reader is rethrown unchecked, so class
            // initialization fails instead of going on.
            new ByteArrayReader(EMPTY_BYTES, 0, 0, false).pushLimit(0);
        } catch (DecodeException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            NullChecks.fail(str);
        }
    }

    public static int hashLong(long j) {
        // XORs the high 32 bits into the low 32 bits before truncating; for example 0x100000001
        // becomes 0x100000000, which truncates to 0.
        return (int) (j ^ (j >>> 32));
    }
}
