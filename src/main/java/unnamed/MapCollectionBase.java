package unnamed;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Lost internal of a bundled library, written from its callers (PolygonCollection): only the members they use.
 */
public abstract class MapCollectionBase {
    public final GoogleMapDelegate map;
    /** Each object added through an item, with the item that holds it. */
    public final Map<Object, Object> allObjects = new HashMap<>();

    public MapCollectionBase(GoogleMapDelegate map) {
        this.map = map;
    }

    public abstract void remove(Object item);

    public abstract void clear();

    public class MapItemBase {
        public final Set<Object> objects = new LinkedHashSet<>();

        public final void add(Object object) {
            objects.add(object);
            allObjects.put(object, this);
        }
    }
}
