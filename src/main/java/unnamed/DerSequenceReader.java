package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (DualFieldSequence, SignedStructure): only the members they use.
 */
public abstract class DerSequenceReader extends ASN1Primitive2 {
    public abstract SequenceElementB getObjectAt(int index);

    public abstract int size();

    public static DerSequenceReader getInstance(Object obj) {
        if (obj instanceof DerSequenceReader) {
            return (DerSequenceReader) obj;
        }
        if (obj instanceof SequenceElementB) {
            ASN1Primitive2 primitive = ((SequenceElementB) obj).delegate();
            if (primitive instanceof DerSequenceReader) {
                return (DerSequenceReader) primitive;
            }
        }
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }
}
