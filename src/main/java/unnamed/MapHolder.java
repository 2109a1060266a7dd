/*
 * Wraps an entries map; the int constructor sets it to Collections.emptyMap(), which is immutable,
 * so adding to it throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapHolder {
    public static final int NONE = 0;
    static
    {
        new MapHolder(0);
    }
    public Map<Object, Object> entries;

    public MapHolder() {
        new HashMap<>();
    }

    public MapHolder(int none) {
        this.entries = Collections.emptyMap();
    }
}
