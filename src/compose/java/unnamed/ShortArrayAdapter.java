/*
 * Serializes short arrays on top of PrimitiveArraySerializerBase. Decoding goes through a builder
 * that appends each decoded short at its current position. Encoding writes each element's index
 * followed by its value.
 */
package unnamed;

public final class ShortArrayAdapter extends PrimitiveArraySerializerBase {
    public static final ShortArrayAdapter INSTANCE = new ShortArrayAdapter(ShortSerializer.INSTANCE);

    @Override
    public final int sizeOf(Object array) {
        short[] shorts = (short[]) array;
        shorts.getClass();
        return shorts.length;
    }

    public ShortArrayAdapter(ElementSerializer serializer) {
        super(serializer);
    }

    @Override
    public final void readAndAppend(ElementDecoder reader, int index, Object builder) {
        ShortArrayBuilder shortArrayBuilder = (ShortArrayBuilder) builder;
        shortArrayBuilder.getClass();
        ArrayDescriptor descriptor = this.descriptor;
        short shortValue = reader.decodeShortElement(descriptor, index);
        // Capacity is ensured before writing, so buffer[position] is in range; position then
        // counts the shorts stored.
        ArrayBuilderSupport.ensureCapacity(shortArrayBuilder);
        short[] buffer = shortArrayBuilder.buffer;
        int position = shortArrayBuilder.position;
        shortArrayBuilder.position = position + 1;
        buffer[position] = shortValue;
    }

    @Override
    public final Object toBuilder(Object array) {
        short[] shorts = (short[]) array;
        shorts.getClass();
        ShortArrayBuilder shortArrayBuilder = new ShortArrayBuilder();
        shortArrayBuilder.buffer = shorts;
        // The builder starts with the given array as its buffer and its position at the array's
        // end, so appended values follow the existing ones; reserve(10) then asks for more room.
        shortArrayBuilder.position = shorts.length;
        shortArrayBuilder.reserve(10);
        return shortArrayBuilder;
    }

    @Override
    public final Object empty() {
        return new short[0];
    }

    @Override
    public final void writeElements(ElementEncoder compositeEncoder, Object array, int size) {
        short[] shorts = (short[]) array;
        compositeEncoder.getClass();
        shorts.getClass();
        // Only the first size elements are written, so size must not exceed the array length.
        for (int index = 0; index < size; index++) {
            short element = shorts[index];
            ArrayDescriptor descriptor = this.descriptor;
            descriptor.getClass();
            // Each value is preceded by its element index; for example, [5, 7] writes element 0
            // then 5, and element 1 then 7.
            compositeEncoder.encodeElement(descriptor, index);
            compositeEncoder.encodeShort(element);
        }
    }
}
