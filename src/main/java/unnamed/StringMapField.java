package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The map<string, string> field of a DokaTrust message: read-only view and mutable map. */
public final class StringMapField {
    private final Map<String, String> map = new LinkedHashMap<>();

    public StringMapField() {
    }

    public StringMapField(Map<String, String> values) {
        map.putAll(values);
    }

    public Map<String, String> getMap() {
        return Collections.unmodifiableMap(map);
    }

    public Map<String, String> getMutableMap() {
        return map;
    }
}
