package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (PolylineZOrderAccessor): only the members they use.
 */
public abstract class PolylineOptionsData {
    public boolean visible;
    public int zIndex;
}
