package com.valranix.appconnect.sdk.core.event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named values that travel with one event. Values are strings, numbers, booleans, dates, arrays
 * or nested maps; a later put of the same name replaces the earlier value.
 */
public abstract class AttributeBuilder<T extends AttributeBuilder<T>> {
    private final LinkedHashMap<String, Object> attributes = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T put(String name, Object value) {
        if (name == null) {
            throw new IllegalArgumentException("Attribute name must not be null");
        }
        attributes.put(name, value);
        return (T) this;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
