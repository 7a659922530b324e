/*
 * Immutable flags with a security mode and a label. The constructor sets every field to a fixed
 * value except enabledD, which is true when the bit with value 4 is set in variant and otherwise
 * takes options. equals and hashCode both use enabledA, enabledB, mode, enabledD and enabledE and
 * leave label out.
 */
package unnamed;

public final class ConfigFlags {
    public final boolean enabledA;
    public final boolean enabledB;
    public final SecurityPolicy mode;
    public final boolean enabledD;
    public final boolean enabledE;
    public final String label;

    public ConfigFlags(int variant, boolean options) {
        // Example: variant 4 or 5 gives true whatever options is, and variant 2 gives the value of
        // options.
        boolean enableD = (variant & 4) != 0 ? true : options;
        this.enabledA = true;
        this.enabledB = true;
        this.mode = SecurityPolicy.Inherit;
        this.enabledD = enableD;
        this.enabledE = true;
        this.label = "";
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ConfigFlags) {
                ConfigFlags other = (ConfigFlags) o;
                boolean a = this.enabledA;
                boolean otherA = other.enabledA;
                // label is not compared here, which keeps equals in step with hashCode, which also
                // ignores it.
                if (a == otherA &&
                        this.enabledB == other.enabledB &&
                        this.mode == other.mode &&
                        this.enabledD == other.enabledD &&
                        this.enabledE == other.enabledE) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order A, B, mode, D, E, using a multiplier of 31 and
        // CommonUtils.mixBoolean for the middle booleans.
        int hash1 = Boolean.hashCode(this.enabledA) * 31;
        int hash2 = CommonUtils.mixBoolean(hash1, 31, this.enabledB);
        int modeHash = this.mode.hashCode() + hash2;
        int hash3 = CommonUtils.mixBoolean(modeHash * 31, 31, this.enabledD);
        return Boolean.hashCode(this.enabledE) + hash3;
    }
}
