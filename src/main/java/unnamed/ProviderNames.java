package unnamed;

/**
 * The Seal MFA SDK's hidden names of the two security providers it caches and of the algorithm
 * kept in the second slot. Their encoded text is lost: each holds a marker in the code's "$ID$"
 * style, which the decoder hands back unchanged (no installed provider has such a name).
 */
public final class ProviderNames {
    private ProviderNames() {
    }

    public static final Entry primary = new Entry("$ProviderNames.primary$", 0);
    public static final Entry secondary = new Entry("$ProviderNames.secondary$", 0);
    public static final Algorithm secondaryAlgorithm = new Algorithm("$ProviderNames.secondaryAlgorithm$");

    /** A provider name as it is stored (encoded), with its decoder's key. */
    public static final class Entry {
        public final Object payload;
        public final int key;

        Entry(Object payload, int key) {
            this.payload = payload;
            this.key = key;
        }
    }

    /** A service as "type.algorithm". */
    public static final class Algorithm {
        private final String qualifiedName;

        Algorithm(String qualifiedName) {
            this.qualifiedName = qualifiedName;
        }

        public String getQualifiedName() {
            return (String) PayloadDecoder.decodeObject(qualifiedName, 0);
        }
    }
}
