package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (DualFieldSequence, SignedStructure): only the members they use.
 */
public class DerVectorBuilder {
    public final java.util.ArrayList<Object> elements;

    public DerVectorBuilder(int capacity) {
        elements = new java.util.ArrayList<>(capacity);
    }

    public void add(Object element) {
        elements.add(element);
    }
}
