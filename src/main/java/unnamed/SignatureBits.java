package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (SignedStructure): only the members they use.
 */
public abstract class SignatureBits implements SequenceElementB {
    public static SignatureBits getInstance(Object obj) {
        if (obj == null || obj instanceof SignatureBits) {
            return (SignatureBits) obj;
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }
}
