package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (SignedStructure): only the members they use.
 */
public abstract class AlgorithmInfo implements SequenceElementB {
    public static AlgorithmInfo getInstance(Object obj) {
        if (obj == null || obj instanceof AlgorithmInfo) {
            return (AlgorithmInfo) obj;
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }
}
