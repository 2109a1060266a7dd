/*
 * Holds an identifier and its parameters, built either from two values or from a sequence reader,
 * and re-encodes them as a two-element sequence in that same order.
 */
package unnamed;

/**
 * Two-element sequence of an identifier and its parameters.
 */
public class DualFieldSequence extends EncodedObject2 {

    public SequenceElementA identifier;
    public SequenceElementB parameters;

    public DualFieldSequence(DerSequenceReader seq) {
        // Element 0 is cast to the identifier type, so a first element of another type throws
        // ClassCastException.
        this.identifier = (SequenceElementA) seq.getObjectAt(0);
        this.parameters = seq.getObjectAt(1);
    }

    public static DualFieldSequence getInstance2(Object obj) {
        // An existing instance is returned as is, any other non-null object is parsed through the
        // reader, and null is rejected.
        if (obj instanceof DualFieldSequence) {
            return (DualFieldSequence) obj;
        } else if (obj != null) {
            return new DualFieldSequence(DerSequenceReader.getInstance(obj));
        }

        throw new IllegalArgumentException("null value in getInstance()");
    }

    @Override
    public ASN1Primitive2 delegate() {
        // Identifier first and parameters second, matching the indices the reader constructor
        // reads.
        DerVectorBuilder v = new DerVectorBuilder(2);

        v.add(identifier);
        v.add(parameters);

        return new DerSequenceWrapper(v);
    }

    public SequenceElementB getParameters() {
        return parameters;
    }

    public SequenceElementA getIdentifier() {
        return identifier;
    }

    public DualFieldSequence(SequenceElementA identifier, SequenceElementB parameters) {
        super();
        this.identifier = identifier;
        this.parameters = parameters;
    }

}
