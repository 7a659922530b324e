/*
 * An element encoder that holds one mutable long value field.
 */
package unnamed;

public final class LongArrayWriter extends ElementEncoder {
    public long value;
}
