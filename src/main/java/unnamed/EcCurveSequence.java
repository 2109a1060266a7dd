/*
 * Converts an elliptic curve to and from its ASN.1 form: coefficient a, then coefficient b, then
 * an optional seed. One constructor starts from a curve object and sets curveType from its field.
 * The other parses a field identifier plus an encoded sequence into a prime or binary curve. Both
 * constructors reject any field kind other than prime or characteristic two with
 * IllegalArgumentException. toASN1Primitive writes the coefficients and seed back in the same
 * order the parser reads them.
 */
package unnamed;

import java.math.BigInteger;

public final class EcCurveSequence extends EncodableObject
        implements CurveObjectIdentifiers {

    public final EllipticCurve curve;

    public ObjectIdentifier curveType = null;

    public byte[] seed;

    public EcCurveSequence(EllipticCurve curve, byte[] seed) {
        this.curve = curve;
        this.seed = seed;
        // A one-dimensional field is taken as prime. A higher-dimensional field counts as
        // characteristic two only if its characteristic is 2 and it is a PolynomialField, so a
        // dimension-3 field with characteristic 3 lands in the exception.
        if (curve.field.getDimension() == 1) {
            curveType = CurveObjectIdentifiers.PRIME_FIELD;

        } else {
            CurveField field = curve.field;
            if ((field.getDimension() > 1) && field.getCharacteristic().equals(BigIntegerConstants.two)
                    && (field instanceof PolynomialField)) {
                curveType = CurveObjectIdentifiers.CHARACTERISTIC_TWO_FIELD; // characteristic two field
            } else {
                throw new IllegalArgumentException("This type of ECCurve is not implemented");
            }
        }
    }

    public EcCurveSequence(FieldIdentifier fieldId, SequenceValue sequence) {
        curveType = fieldId.identifier;
        EncodablePrimitive fieldIdentifier = fieldId.parameters;

        if (curveType.equals(CurveObjectIdentifiers.PRIME_FIELD)) {
            // For a prime field the parameters must be an IntegerValue holding p; any other
            // element type fails this cast with ClassCastException.
            IntegerValue p = (IntegerValue) fieldIdentifier;

            BigInteger prime = p.getValue();
            // Elements 0 and 1 of the sequence must be OctetValue encodings of a and b, decoded
            // relative to p.
            BigInteger coefficientA = new FieldElementEncoding(prime, (OctetValue) sequence.getObjectAt(0)).element.toBigInteger();
            BigInteger coefficientB = new FieldElementEncoding(prime, (OctetValue) sequence.getObjectAt(1)).element.toBigInteger();

            curve = new EllipticCurve.PrimeCurve(prime, coefficientA, coefficientB, null, null);

        } else if (curveType.equals(CurveObjectIdentifiers.CHARACTERISTIC_TWO_FIELD)) {

            SequenceValue parameters = SequenceValue.getInstance(fieldIdentifier);

            // Here the parameters are a sequence of m, a basis identifier, and basis data whose
            // shape depends on that basis.
            int m = ((IntegerValue) parameters.getObjectAt(0)).getValue().intValue();

            ObjectIdentifier basis = (ObjectIdentifier) parameters.getObjectAt(1);

            int k1;
            int k2;
            int k3;

            // A trinomial carries one exponent, so k2 and k3 stay 0; a trinomial value of 9 gives
            // k1 = 9, k2 = 0, k3 = 0.
            if (basis.equals(CurveObjectIdentifiers.TRINOMIAL_BASIS)) {
                k1 = IntegerValue.getInstance(parameters.getObjectAt(2)).getValue().intValue();
                k2 = 0;
                k3 = 0;
            } else if (basis.equals(CurveObjectIdentifiers.PENTANOMIAL_BASIS)) {
                // A pentanomial carries its three exponents as a nested sequence, read in order
                // into k1, k2 and k3.
                SequenceValue pentanomial = SequenceValue.getInstance(parameters.getObjectAt(2));
                k1 = IntegerValue.getInstance(pentanomial.getObjectAt(0)).getValue().intValue();
                k2 = IntegerValue.getInstance(pentanomial.getObjectAt(1)).getValue().intValue();
                k3 = IntegerValue.getInstance(pentanomial.getObjectAt(2)).getValue().intValue();
            } else {
                throw new IllegalArgumentException("This type of EC basis is not implemented");
            }

            BigInteger coefficientA = new FieldElementEncoding(m, k1, k2, k3, (OctetValue) sequence.getObjectAt(0)).element.toBigInteger();
            BigInteger coefficientB = new FieldElementEncoding(m, k1, k2, k3, (OctetValue) sequence.getObjectAt(1)).element.toBigInteger();

            curve = new EllipticCurve.BinaryCurve(m, k1, k2, k3, coefficientA, coefficientB, null, null);

        } else {
            throw new IllegalArgumentException("This type of ECCurve is not implemented");
        }

        // The seed is the optional third element; with only two elements, seed keeps its default
        // null and toASN1Primitive leaves it out.
        if (sequence.size() == 3) {
            this.seed = ((DerOctets) sequence.getObjectAt(2)).getOctets();
        }

    }

    @Override
    public final EncodablePrimitive toASN1Primitive() {
        EncodableVector vector = new EncodableVector();

        if (curveType.equals(CurveObjectIdentifiers.PRIME_FIELD)) {
            vector.add(new FieldElementEncoding(curve.coefficientA).toASN1Primitive());
            vector.add(new FieldElementEncoding(curve.coefficientB).toASN1Primitive());
        } else if (curveType.equals(CurveObjectIdentifiers.CHARACTERISTIC_TWO_FIELD)) {
            vector.add(new FieldElementEncoding(curve.coefficientA).toASN1Primitive());
            vector.add(new FieldElementEncoding(curve.coefficientB).toASN1Primitive());
        }

        if (seed != null) {
            vector.add(new DerOctets(seed));
        }

        return new EncodedSequence(vector);
    }
}
