package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (EncodedObject2, DualFieldSequence, SignedStructure, OctetString, StringValueFactory): only the members they use.
 */
public abstract class ASN1Primitive2 extends EncodedObject2 {
    @Override
    public ASN1Primitive2 delegate() {
        return this;
    }

    /** Writes this value's own encoding. */
    public abstract void encodeTo(java.io.OutputStream out) throws java.io.IOException;

    public void encodeWith(java.io.OutputStream out, String encoding) throws java.io.IOException {
        encodeTo(out);
    }

    public abstract boolean primitiveEquals(ASN1Primitive2 other);

    @Override
    public abstract int hashCode();
}
