package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (DualFieldSequence, SignedStructure): only the members they use.
 */
public class DerSequenceWrapper extends DerSequenceReader {
    public final java.util.List<Object> elements;

    public DerSequenceWrapper(DerVectorBuilder vector) {
        elements = new java.util.ArrayList<>(vector.elements);
    }

    @Override
    public SequenceElementB getObjectAt(int index) {
        return (SequenceElementB) elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    /** A DER sequence: tag 0x30, the definite length, then each element's encoding. */
    @Override
    public void encodeTo(java.io.OutputStream out) throws java.io.IOException {
        java.io.ByteArrayOutputStream content = new java.io.ByteArrayOutputStream();
        for (Object element : elements) {
            if (!(element instanceof SequenceElementB)) {
                throw new java.io.IOException("cannot encode " + element);
            }
            ((SequenceElementB) element).delegate().encodeTo(content);
        }
        out.write(0x30);
        int length = content.size();
        if (length < 0x80) {
            out.write(length);
        } else {
            int bytes = 0;
            for (int n = length; n != 0; n >>>= 8) {
                bytes++;
            }
            out.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) {
                out.write(length >>> (8 * i));
            }
        }
        content.writeTo(out);
    }

    @Override
    public boolean primitiveEquals(ASN1Primitive2 other) {
        if (!(other instanceof DerSequenceWrapper)) {
            return false;
        }
        java.util.List<Object> others = ((DerSequenceWrapper) other).elements;
        if (others.size() != elements.size()) {
            return false;
        }
        for (int i = 0; i < elements.size(); i++) {
            if (!java.util.Objects.equals(elements.get(i), others.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }
}
