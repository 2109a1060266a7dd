/*
 * Element of the secp160r2 prime field, stored as five 32-bit limbs with the least significant
 * limb first. Every arithmetic method writes into a freshly allocated array and returns a new
 * element, so existing elements are never changed. Addition and increment reduce their result with
 * a fixed word-addition step. Division multiplies by an inverse, and sqrt uses a fixed chain of
 * squarings and products whose result is checked before it is returned.
 */
package unnamed;

import java.math.BigInteger;

public final class SecP160R2FieldElement extends ECFieldElement {
    public static final BigInteger q = SecP160R2Constants.q;
    /**
     * Little-endian words holding a value below P; testBitZero reads bit zero from limbs[0].
     */
    public final int[] limbs;

    public SecP160R2FieldElement() {
        this.limbs = new int[5];
    }

    public SecP160R2FieldElement(BigInteger x) {
        // Only canonical values with 0 <= x < q are accepted; anything else throws before
        // conversion.
        if (x == null || x.signum() < 0 || x.compareTo(q) >= 0) {
            throw new IllegalArgumentException("x value invalid for SecP160R2FieldElement");
        }
        int[] z = DelayedExecutor.fromBigInteger(x);
        // The comparison with P runs only when the top word is all ones, which is the only case in
        // which this code treats the value as possibly at or above P.
        if (z[4] == -1) {
            int[] p = SecP160R2Field.P;
            if (DelayedExecutor.gte(z, p)) {
                DelayedExecutor.subFrom(p, z);
            }
        }
        this.limbs = z;
    }

    /**
     * Keeps the given array itself rather than a copy; every method here passes in an array it has
     * just allocated.
     */
    public SecP160R2FieldElement(int[] limbs) {
        this.limbs = limbs;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SecP160R2FieldElement)) {
            return false;
        }
        SecP160R2FieldElement o = (SecP160R2FieldElement) obj;
        return DelayedExecutor.eq(this.limbs, o.limbs);
    }

    @Override
    public int hashCode() {
        // Combines the modulus hash with a hash of the five limbs, so elements that are equal by
        // limb comparison also hash alike.
        return q.hashCode() ^ Arrays2.hashCode(this.limbs, 5);
    }

    @Override
    public int getFieldSize() {
        return q.bitLength();
    }

    @Override
    public ECFieldElement add(ECFieldElement b) {
        int[] z = new int[5];
        // Reduction runs when the 160-bit add carries out of the top word, or when the sum has an
        // all-ones top word and is at least P; either way the word 21389 is added across the five
        // limbs.
        if (DelayedExecutor.add(this.limbs, ((SecP160R2FieldElement) b).limbs, z) != 0
                ||
                (z[4] == -1 && DelayedExecutor.gte((int[]) z, SecP160R2Field.P))) {
            DelayedExecutor.addWordTo(5, 21389, (int[]) z);
        }
        return new SecP160R2FieldElement(z);
    }

    @Override
    public ECFieldElement addOne() {
        int[] z = new int[5];
        // Same reduction rule as add, applied after adding one.
        if (DelayedExecutor.inc(5, this.limbs, (int[]) z) != 0
                || (z[4] == -1 && DelayedExecutor.gte((int[]) z, SecP160R2Field.P))) {
            DelayedExecutor.addWordTo(5, 21389, (int[]) z);
        }
        return new SecP160R2FieldElement(z);
    }

    @Override
    public ECFieldElement divide(ECFieldElement b) {
        int[] z = new int[5];
        // Division is multiplication by an inverse: b's limbs are inverted modulo P into z, then z
        // is multiplied by this element in place.
        Nat192.invert(SecP160R2Field.P, ((SecP160R2FieldElement) b).limbs, z);
        SecP160R2Field.multiply(z, this.limbs, z);
        return new SecP160R2FieldElement(z);
    }

    @Override
    public ECFieldElement invert() {
        int[] z = new int[5];
        Nat192.invert(SecP160R2Field.P, this.limbs, z);
        return new SecP160R2FieldElement(z);
    }

    @Override
    public boolean isOne() {
        return DelayedExecutor.isOne(this.limbs);
    }

    @Override
    public boolean isZero() {
        return DelayedExecutor.isZero(this.limbs);
    }

    @Override
    public ECFieldElement multiply(ECFieldElement b) {
        int[] z = new int[5];
        SecP160R2Field.multiply(this.limbs, ((SecP160R2FieldElement) b).limbs, z);
        return new SecP160R2FieldElement(z);
    }

    @Override
    public ECFieldElement negate() {
        int[] z = new int[5];
        int[] x = this.limbs;
        // Zero negates to zero; any other x gives P - x, which stays in the range 1..P-1.
        if (DelayedExecutor.isZero(x)) {
            z[0] = 0;
            z[1] = 0;
            z[2] = 0;
            z[3] = 0;
            z[4] = 0;
        } else {
            DelayedExecutor.sub(SecP160R2Field.P, x, z);
        }
        return new SecP160R2FieldElement(z);
    }

    // Square root by a fixed addition chain; returns null when no root exists.
    @Override
    public ECFieldElement sqrt() {
        // Zero and one are their own square roots, so they return this element unchanged.
        if (!DelayedExecutor.isZero(this.limbs)
                && !DelayedExecutor.isOne(this.limbs)) {
            int[] z = this.limbs;
            // t2, t3 and t4 first hold successive partial powers of z, and the later squareN and
            // multiply steps reuse them as building blocks of one fixed exponent.
            int[] t2 = new int[5];
            SecP160R2Field.square(z, t2);
            SecP160R2Field.multiply(t2, z, t2);
            int[] t3 = new int[5];
            SecP160R2Field.square(t2, t3);
            SecP160R2Field.multiply(t3, z, t3);
            int[] t4 = new int[5];
            SecP160R2Field.square(t3, t4);
            SecP160R2Field.multiply(t4, z, t4);
            int[] t5 = new int[5];
            SecP160R2Field.squareN(t4, 3, t5);
            SecP160R2Field.multiply(t5, t3, t5);
            SecP160R2Field.squareN(t5, 7, t4);
            SecP160R2Field.multiply(t4, t5, t4);
            SecP160R2Field.squareN(t4, 3, t5);
            SecP160R2Field.multiply(t5, t3, t5);
            int[] t6 = new int[5];
            SecP160R2Field.squareN(t5, 14, t6);
            SecP160R2Field.multiply(t6, t4, t6);
            SecP160R2Field.squareN(t6, 31, t4);
            SecP160R2Field.multiply(t4, t6, t4);
            SecP160R2Field.squareN(t4, 62, t6);
            SecP160R2Field.multiply(t6, t4, t6);
            SecP160R2Field.squareN(t6, 3, t4);
            SecP160R2Field.multiply(t4, t3, t4);
            SecP160R2Field.squareN(t4, 18, t4);
            SecP160R2Field.multiply(t4, t5, t4);
            SecP160R2Field.squareN(t4, 2, t4);
            SecP160R2Field.multiply(t4, z, t4);
            SecP160R2Field.squareN(t4, 3, t4);
            SecP160R2Field.multiply(t4, t2, t4);
            SecP160R2Field.squareN(t4, 6, t4);
            SecP160R2Field.multiply(t4, t3, t4);
            SecP160R2Field.squareN(t4, 2, t4);
            SecP160R2Field.multiply(t4, z, t4);
            // The candidate t4 is squared and compared with z. A match means t4 is a root;
            // otherwise z has no square root and null is returned.
            SecP160R2Field.square(t4, t2);
            return DelayedExecutor.eq(z, t2) ?
                    new SecP160R2FieldElement(t4) : null;
        }
        return this;
    }

    @Override
    public ECFieldElement square() {
        int[] z = new int[5];
        SecP160R2Field.square(this.limbs, z);
        return new SecP160R2FieldElement(z);
    }

    @Override
    public ECFieldElement subtract(ECFieldElement b) {
        int[] z = new int[5];
        SecP160R2Field.subtract(this.limbs, ((SecP160R2FieldElement) b).limbs, z);
        return new SecP160R2FieldElement(z);
    }

    @Override
    public boolean testBitZero() {
        // Bit zero of the value lives in limbs[0], the least significant word, so this test gives
        // its parity.
        return (this.limbs[0] & 1) == 1;
    }

    @Override
    public BigInteger toBigInteger() {
        return DelayedExecutor.toBigInteger(this.limbs);
    }
}
