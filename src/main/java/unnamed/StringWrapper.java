package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CharIterator): only the members they use.
 */
public class StringWrapper {
    public StringWrapper.ValueType value;

    public StringWrapper(String p0) {
    }

    public static abstract class ValueType {
        public abstract Object charAt(int p0);

        public abstract int length();
    }
}
