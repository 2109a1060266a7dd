package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (PolygonCollection): only the members they use.
 */
public class Polygon {
    public Polygon.Delegate delegate;

    public static abstract class Delegate {
    }
}
