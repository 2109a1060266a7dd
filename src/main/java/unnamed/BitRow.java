package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (Upc5ExtensionDecoder): only the members they use.
 */
public abstract class BitRow {
    public int size;

    public abstract int nextSet(int p0);

    public abstract int nextUnset(Object p0);
}
