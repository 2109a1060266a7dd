/*
 * Wraps an android.util.ArrayMap in BaseArrayMap; create() supplies a new, empty ArrayMap.
 */
package unnamed;

import android.util.ArrayMap;

public final class ArrayMapWrapper extends BaseArrayMap {
    public static ArrayMapWrapper create() {
        return new ArrayMapWrapper(new ArrayMap());
    }

    public ArrayMapWrapper(ArrayMap map) {
        super(map);
    }

}
