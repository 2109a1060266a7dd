package unnamed;

import java.io.Serializable;

/**
 * Each getValue reads from ValueRegistry by key. The default is an int, and 0 when none is given.
 */
public final class StoredValue<T extends Serializable> {

    private final String key;
    private final int defaultValue;

    public final T getValue() {
        return (T) ValueRegistry.lookup(key, defaultValue);
    }

    public StoredValue(String key) {
        this(key, 0);
    }

    public StoredValue(String key, int defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
