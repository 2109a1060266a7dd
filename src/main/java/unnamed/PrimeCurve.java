/*
 * Defines a fixed prime-field elliptic curve with coefficient a zero, b three and cofactor 1. It
 * supplies the field prime and group order, and factory methods that build its K192 points and
 * field elements. cloneCurve returns a fresh instance with the same constants.
 */
package unnamed;

import java.math.BigInteger;

public final class PrimeCurve extends EllipticCurve.PrimeBase {

    public static final BigInteger prime = new BigInteger(1, HexDecoder.decode("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFEE37"));

    /**
     * Point at infinity, built once with null coordinates and returned by getInfinity.
     */
    public final K192Point infinity;

    public PrimeCurve() {
        super(prime);

        this.infinity = new K192Point(this, null, null, false);

        this.coefficientA = new K192FieldElement(BigIntegerConstants.zero);
        this.coefficientB = new K192FieldElement(BigInteger.valueOf(3));
        this.order = new BigInteger(1, HexDecoder.decode("FFFFFFFFFFFFFFFFFFFFFFFE26F2FC170F69466A74DEFD8D"));
        this.cofactor = BigInteger.valueOf(1);
        // Must stay in step with supportsCoordinateSystem, which accepts only 2.
        this.coordinateSystem = 2;
    }

    @Override
    public final EllipticCurve cloneCurve() {
        return new PrimeCurve();
    }

    @Override
    public final CurvePoint createRawPoint(FieldElement x, FieldElement y, boolean z) {
        return new K192Point(this, x, y, z);
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger x) {
        return new K192FieldElement(x);
    }

    @Override
    public final int getFieldSize() {
        // Field size is the prime's bit length.
        return prime.bitLength();
    }

    @Override
    public final CurvePoint getInfinity() {
        return infinity;
    }

    @Override
    public final boolean supportsCoordinateSystem(int coordinateSystem) {
        return coordinateSystem == 2;
    }
}
