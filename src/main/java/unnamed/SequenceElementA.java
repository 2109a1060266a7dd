package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ObjectIds, StringValueFactory): only the members they use.
 */
public class SequenceElementA {
    public SequenceElementA(String p0) {
    }

    public SequenceElementA branch(String p0) {
        throw new UnsupportedOperationException();
    }

    public Object getId() {
        throw new UnsupportedOperationException();
    }

    public boolean matches(Object p0) {
        throw new UnsupportedOperationException();
    }
}
