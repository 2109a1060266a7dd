package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ChunkedArrayBuilder): only the members they use.
 */
public class Chunk<T> {
    public Object[] data;
    public Chunk<Object[]> next;

    public Chunk(T p0) {
    }
}
