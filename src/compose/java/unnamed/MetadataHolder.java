package unnamed;

import java.util.Map;

/**
 * Exposes a values map, a count, an index and a callback, plus a reset operation.
 */
public interface MetadataHolder {
    Map getValues();

    void reset();

    int getCount();

    Function1 getCallback();

    int getIndex();
}
