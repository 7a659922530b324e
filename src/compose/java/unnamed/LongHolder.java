package unnamed;

// Ref wrapper for mutable long variable
public final class LongHolder {

    /**
     * Plain non-volatile field starting at 0; concurrent use needs outside locking.
     */
    public long value;
}
