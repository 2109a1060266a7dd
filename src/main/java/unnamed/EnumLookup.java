package unnamed;

import java.util.Map;

/** The companion of an enum that looks its constants up by their value. */
public class EnumLookup<K, V> {
    private final Map<K, V> values;

    public EnumLookup(Map<K, V> values) {
        this.values = values;
    }

    /** The constant with this value, or null for null or an unknown value. */
    public V fromValue(K value) {
        return values.get(value);
    }
}
