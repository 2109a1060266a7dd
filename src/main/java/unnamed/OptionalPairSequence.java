package unnamed;

public final class OptionalPairSequence extends EncodableObject {
    public final ObjectIdentifier first;
    public final Encodable second;

    public OptionalPairSequence(ObjectIdentifier first, EncodableValue second) {
        this.first = first;
        this.second = second;
    }

    /**
     * A null second element is left out, so the sequence has one or two elements.
     */
    @Override
    public final PrimitiveObject toASN1Primitive() {
        final EncodableVector vector = new EncodableVector();
        vector.add(this.first);
        final Encodable second = this.second;
        if (second != null) {
            vector.add(second);
        }

        return new DerSequence(vector);
    }

    public OptionalPairSequence(SequenceObject sequence) {
        super();
        // Accepts only 1 or 2 elements, the same sizes toASN1Primitive writes. For example, size 0
        // or 3 throws IllegalArgumentException.
        if (sequence.size() < 1 || sequence.size() > 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        } else {
            this.first = ObjectIdentifier.getInstance(sequence.getObjectAt(0));
            if (sequence.size() == 2) {
                this.second = sequence.getObjectAt(1);
            } else {
                this.second = null;
            }

        }
    }
}
