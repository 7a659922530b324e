/*
 * Value object compared by group and a possibly null dataOffset. equals and hashCode use the same
 * two fields, so equal locations hash alike and work as map keys.
 */
package unnamed;

// Represents the location of an object: group + data offset
public final class ObjectLocation {

    public final int group;
    public final Integer dataOffset;

    public ObjectLocation(int group, Integer dataOffset) {
        this.group = group;
        this.dataOffset = dataOffset;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ObjectLocation)) return false;
        ObjectLocation that = (ObjectLocation) other;
        if (this.group != that.group) return false;
        return ObjectUtils.areEqual(this.dataOffset, that.dataOffset);
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.group);
        // A null offset adds 0, so group 3 with no offset hashes to 31 × 3 = 93.
        return 31 * result + (dataOffset == null ? 0 : dataOffset.hashCode());
    }

    @Override
    public String toString() {
        return "ObjectLocation(group=" + this.group + ", dataOffset=" + this.dataOffset + ')';
    }
}
