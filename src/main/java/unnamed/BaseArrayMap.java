package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ArrayMapWrapper): only the members they use.
 */
public abstract class BaseArrayMap {
    public final android.util.ArrayMap map;

    public BaseArrayMap(android.util.ArrayMap map) {
        this.map = map;
    }
}
