/*
 * Provides empty, a shared zero-length float array. The static block also sizes and marks a
 * bit-word table for a zero request before assigning it.
 */
package unnamed;

import java.util.Arrays;

public abstract class FloatArrays {

    public static final float[] empty;

    static {
        long[] bits = BitSetUtils.EMPTY_BITS;
        int last = BitSetUtils.lastSetBit(0);
        int cap;
        if (last > 0) {
            cap = Math.max(7, BitSetUtils.bitCapacity(last));
        } else {
            cap = 0;
        }
        // Fill the metadata words with the empty marker, then set the sentinel byte at index cap
        if (cap != 0) {
            // Counts the words needed for cap bytes plus padding: cap 7 gives (7 + 15) & ~7 = 16
            // bytes, so 2 longs.
            int words = (cap + 15 & ~7) >> 3;
            long[] newBits = new long[words];
            Arrays.fill(newBits, 0, words, -9187201950435737472L);
            bits = newBits;
        }
        int word = cap >> 3;
        int shift = (cap & 7) << 3;
        long w = bits[word];
        long mask = 255L << shift;
        bits[word] = w & ~mask | mask;
        float[] arr = new float[cap];

        empty = new float[0];
    }
}
