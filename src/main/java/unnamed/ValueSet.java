package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A set of string key/value pairs, written from its caller (ConfigSource): made from a builder's values. */
public final class ValueSet {
    public final Map<String, String> values;

    public ValueSet(Map<String, String> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** Collects the values a ValueSet is made from; a new builder holds none. */
    public static final class Builder {
        public final Map<String, String> values = new LinkedHashMap<>();
    }
}
