/*
 * A descriptor for a serializable type, built from a DescriptorBuilder. The constructor copies the
 * builder's per-element lists into arrays indexed by element position, builds a set of names and a
 * map from name to index, and hands the hash code to a lazy value. Lookups by index read those
 * arrays directly, and getElementIndex uses the map. equals compares the serial name, the type
 * parameters, the element count, and each element descriptor's serial name and kind; it does not
 * compare element names, annotations or optionality.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SerialDescriptorImpl implements Descriptor, NamesHolder {
    public final int elementsCount;
    public final List annotations;
    public final HashSet elementNameSet;
    public final Descriptor[] elementDescriptors;
    public final List[] elementAnnotations;
    public final Map elementIndices;
    public final Descriptor[] typeParameters;
    public final LazyValue hashCodeLazy;
    public final DescriptorKind kind;
    public final String serialName;
    public final String[] elementNames;
    public final boolean[] elementOptionals;

    public SerialDescriptorImpl(String serialName, DescriptorKind kind, int elementsCount, List typeParameters, DescriptorBuilder builder) {
        this.serialName = serialName;
        this.kind = kind;
        this.elementsCount = elementsCount;
        this.annotations = builder.annotations;
        List names = builder.elementNames;
        names.getClass();
        // The set is sized through mapCapacity from the number of names, or from 12 when
        // sizeOrDefault uses its default.
        HashSet set = new HashSet<>(MapUtils.mapCapacity(CollectionUtils.sizeOrDefault(names, 12)));
        IterableUtils.addAllTo(names, set);
        this.elementNameSet = set;
        // The names, descriptors, annotations and optionals arrays are parallel: position i in
        // each describes element i, so the builder's lists must line up.
        this.elementNames = (String[]) names.toArray(new String[0]);
        this.elementDescriptors = ArrayUtils.toDescriptorArray(builder.elementDescriptors);
        this.elementAnnotations = (List[]) builder.elementAnnotations.toArray(new List[0]);
        this.elementOptionals = IterableUtils.toBooleanArray(builder.elementOptionality);
        String[] names2 = this.elementNames;
        names2.getClass();
        // Pairs each name with its position; for example, names [a, b] give a→0 and b→1.
        IndexingIterable indices = new IndexingIterable(0, new CaseLambda(3, names2));
        ArrayList pairs = new ArrayList<>(CollectionUtils.sizeOrDefault(indices, 10));
        Iterator iterator = indices.iterator();
        // Walks the indexing iterator until its source runs out, turning each item into a name and
        // index pair.
        while (true) {
            IndexingIterator cursor = (IndexingIterator) iterator;
            if (!cursor.source.hasNext()) {
                break;
            }
            IndexedItem entry = (IndexedItem) cursor.next();
            Object name = entry.value;
            int index = ((Number) entry.index).intValue();
            pairs.add(new ValuePair(name, Integer.valueOf(index)));
        }
        this.elementIndices = MapUtils.toMap(pairs);
        this.typeParameters = ArrayUtils.toDescriptorArray(typeParameters);
        // The hash computation is handed to a CaseLambda over this descriptor and wrapped in a
        // LazyValue, which hashCode reads.
        CaseLambda factory = new CaseLambda(21, this);
        this.hashCodeLazy = new LazyValue(factory);
    }

    @Override
    public final int getElementIndex(String name) {
        name.getClass();
        Integer index = (Integer) this.elementIndices.get(name);
        // Returns -3 for a name that is not an element, so callers must check for it before using
        // the result as an index.
        return index != null ? index : -3;
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final DescriptorKind getKind() {
        return this.kind;
    }

    @Override
    public final int getElementsCount() {
        return this.elementsCount;
    }

    /**
     * The index must lie within the elementNames array, or an ArrayIndexOutOfBoundsException is
     * thrown; the other getters that take an index follow the same rule for their arrays.
     */
    @Override
    public final String getElementName(int index) {
        return this.elementNames[index];
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            // Only another SerialDescriptorImpl can be equal. Element descriptors count as
            // matching when their serial names and kinds match, even if they differ in other ways.
            if (o instanceof SerialDescriptorImpl) {
                Descriptor other = (Descriptor) o;
                String otherName = other.getSerialName();
                if (this.serialName.equals(otherName)) {
                    SerialDescriptorImpl that = (SerialDescriptorImpl) o;
                    if (Arrays.equals(this.typeParameters, that.typeParameters)) {
                        int otherCount = other.getElementsCount();
                        int count = this.elementsCount;
                        if (count == otherCount) {
                            // The loop is bounded by this descriptor's count, which has already
                            // been checked against the other's. Both sides are read at the same
                            // index i.
                            for (int i = 0; i < count; i++) {
                                Descriptor[] descriptors = this.elementDescriptors;
                                String serialName1 = descriptors[i].getSerialName();
                                Descriptor descriptor1 = other.getElementDescriptor(i);
                                String serialName2 = descriptor1.getSerialName();
                                if (!ObjectUtils.areEqual(serialName1, serialName2) || !ObjectUtils.areEqual(descriptors[i].getKind(), other.getElementDescriptor(i).getKind())) {
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Set getElementNameSet() {
        return this.elementNameSet;
    }

    @Override
    public final List getAnnotations() {
        return this.annotations;
    }

    /**
     * Delegates to the lazy value set up in the constructor.
     */
    @Override
    public final int hashCode() {
        return ((Number) this.hashCodeLazy.getValue()).intValue();
    }

    @Override
    public final List getElementAnnotations(int index) {
        return this.elementAnnotations[index];
    }

    @Override
    public final Descriptor getElementDescriptor(int index) {
        return this.elementDescriptors[index];
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.elementOptionals[index];
    }

    @Override
    public final String toString() {
        return Descriptors.describe(this);
    }
}
