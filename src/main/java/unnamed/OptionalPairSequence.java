/*
 * Models an ASN.1 SEQUENCE holding an object identifier followed by an optional second element.
 * One constructor takes the parts directly and the other parses an existing sequence.
 * toASN1Primitive writes them back as a DER sequence, so a parsed value re-encodes to the same one
 * or two elements.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public final class OptionalPairSequence extends ASN1Object {
    public final ASN1ObjectIdentifier first;
    public final ASN1Encodable second;

    public OptionalPairSequence(ASN1ObjectIdentifier first, ASN1Encodable second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        final ASN1EncodableVector vector = new ASN1EncodableVector();
        vector.add(this.first);
        final ASN1Encodable second = this.second;
        // A null second element is left out, producing a one-element sequence that the parsing
        // constructor reads back with second as null.
        if (second != null) {
            vector.add(second);
        }

        return new DERSequence(vector);
    }

    public OptionalPairSequence(ASN1Sequence sequence) {
        super();
        // Only sizes 1 and 2 are accepted; a three-element input fails with "Bad sequence size:
        // 3".
        if (sequence.size() < 1 || sequence.size() > 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        } else {
            // The first element must convert to an object identifier, or getInstance rejects it;
            // the second element is kept in whatever form it has.
            this.first = ASN1ObjectIdentifier.getInstance(sequence.getObjectAt(0));
            if (sequence.size() == 2) {
                this.second = sequence.getObjectAt(1);
            } else {
                this.second = null;
            }

        }
    }
}
