package unnamed;

import java.math.BigInteger;

/**
 * Field element held as eight 32-bit limbs and kept below AuthStore.PRIME, so equal values have
 * equal limbs. limbs[0] holds the lowest bits.
 */
public final class Curve25519FieldElement extends ECFieldElement
{
    public static final BigInteger fieldModulus;
    public static final int[] sqrtFactor;
    public final int[] limbs;
    
    public Curve25519FieldElement(final BigInteger bigInteger) {
        // Only 0 <= x < fieldModulus is accepted. Null and negative values are rejected as well.
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.compareTo(Curve25519FieldElement.fieldModulus) >= 0) {
            throw new IllegalArgumentException("x value invalid for Curve25519FieldElement");
        }
        final int[] value = Delayer.fromBigInteger(bigInteger);
        // Reduces against PRIME until the limbs are canonical, which equals and hashCode depend
        // on.
        while (Delayer.greaterOrEqual(value, AuthStore.PRIME)) {
            Delayer.subtractFrom(AuthStore.PRIME, value);
        }
        this.limbs = value;
    }
    
    /**
     * Zero element.
     */
    public Curve25519FieldElement() {
        this.limbs = new int[8];
    }
    
    /**
     * The array is kept, not copied, so callers must not change it afterwards.
     */
    public Curve25519FieldElement(final int[] limbs) {
        this.limbs = limbs;
    }
    
    @Override
    public final ECFieldElement add(final ECFieldElement ecFieldElement) {
        final int[] result = new int[8];
        final int[] limbs = ((Curve25519FieldElement)ecFieldElement).limbs;
        Delayer.add(this.limbs, limbs, result);
        // Both inputs are below PRIME, so the sum is below twice PRIME and one subtraction
        // restores the range.
        if (Delayer.greaterOrEqual(result, AuthStore.PRIME)) {
            AuthStore.subtractPrime(result);
        }
        return new Curve25519FieldElement(result);
    }
    
    @Override
    public final ECFieldElement addOne() {
        final int[] result = new int[8];
        Delayer.increment(8, this.limbs, result);
        // One subtraction suffices because x + 1 is at most PRIME.
        if (Delayer.greaterOrEqual(result, AuthStore.PRIME)) {
            AuthStore.subtractPrime(result);
        }
        return new Curve25519FieldElement(result);
    }
    
    @Override
    public final ECFieldElement divide(final ECFieldElement ecFieldElement) {
        final int[] result = new int[8];
        sr9.h(AuthStore.PRIME, ((Curve25519FieldElement)ecFieldElement).limbs, result);
        AuthStore.multiply(result, this.limbs, result);
        return new Curve25519FieldElement(result);
    }
    
    @Override
    public final int getFieldSize() {
        return Curve25519FieldElement.fieldModulus.bitLength();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o == this || (o instanceof Curve25519FieldElement && Delayer.isEqual(this.limbs, ((Curve25519FieldElement)o).limbs));
    }
    
    @Override
    public final ECFieldElement invert() {
        final int[] result = new int[8];
        sr9.h(AuthStore.PRIME, this.limbs, result);
        return new Curve25519FieldElement(result);
    }
    
    @Override
    public final boolean isOne() {
        return Delayer.isOne(this.limbs);
    }
    
    @Override
    public final boolean isZero() {
        return Delayer.isZero(this.limbs);
    }
    
    @Override
    public final int hashCode() {
        return Curve25519FieldElement.fieldModulus.hashCode() ^ ByteUtil.arrayHash(this.limbs, 8);
    }
    
    @Override
    public final ECFieldElement multiply(final ECFieldElement ecFieldElement) {
        final int[] result = new int[8];
        AuthStore.multiply(this.limbs, ((Curve25519FieldElement)ecFieldElement).limbs, result);
        return new Curve25519FieldElement(result);
    }
    
    @Override
    public final ECFieldElement negate() {
        final int[] result = new int[8];
        // Zero stays zero, because PRIME minus zero would leave the unreduced value PRIME.
        if (Delayer.isZero(this.limbs)) {
            Delayer.setZero(result);
        }
        else {
            Delayer.subtract(AuthStore.PRIME, this.limbs, result);
        }
        return new Curve25519FieldElement(result);
    }
    
    @Override
    public final ECFieldElement sqrt() {
        final int[] limbs = this.limbs;
        // Zero and one are their own roots and skip the chain.
        if (!Delayer.isZero(limbs) && !Delayer.isOne(limbs)) {
            // Fixed exponentiation chain producing a root candidate
            final int[] t1 = new int[8];
            AuthStore.square(limbs, t1);
            AuthStore.multiply(t1, limbs, t1);
            AuthStore.square(t1, t1);
            AuthStore.multiply(t1, limbs, t1);
            final int[] t2 = new int[8];
            AuthStore.square(t1, t2);
            AuthStore.multiply(t2, limbs, t2);
            final int[] t3 = new int[8];
            AuthStore.squareRepeatedly(t2, 3, t3);
            AuthStore.multiply(t3, t1, t3);
            AuthStore.squareRepeatedly(t3, 4, t1);
            AuthStore.multiply(t1, t2, t1);
            AuthStore.squareRepeatedly(t1, 4, t3);
            AuthStore.multiply(t3, t2, t3);
            AuthStore.squareRepeatedly(t3, 15, t2);
            AuthStore.multiply(t2, t3, t2);
            AuthStore.squareRepeatedly(t2, 30, t3);
            AuthStore.multiply(t3, t2, t3);
            AuthStore.squareRepeatedly(t3, 60, t2);
            AuthStore.multiply(t2, t3, t2);
            AuthStore.squareRepeatedly(t2, 11, t3);
            AuthStore.multiply(t3, t1, t3);
            AuthStore.squareRepeatedly(t3, 120, t1);
            AuthStore.multiply(t1, t2, t1);
            AuthStore.square(t1, t1);
            AuthStore.square(t1, t2);
            // The candidate is accepted only if it squares back to the input.
            if (Delayer.isEqual(limbs, t2)) {
                return new Curve25519FieldElement(t1);
            }
            // Second candidate: scale the first by the fixed factor
            AuthStore.multiply(t1, Curve25519FieldElement.sqrtFactor, t1);
            AuthStore.square(t1, t2);
            if (Delayer.isEqual(limbs, t2)) {
                return new Curve25519FieldElement(t1);
            }
            // Neither candidate squares back, so the input has no root.
            return null;
        }
        return this;
    }
    
    @Override
    public final ECFieldElement square() {
        final int[] result = new int[8];
        AuthStore.square(this.limbs, result);
        return new Curve25519FieldElement(result);
    }
    
    @Override
    public final ECFieldElement subtract(final ECFieldElement ecFieldElement) {
        final int[] result = new int[8];
        AuthStore.subtract(this.limbs, ((Curve25519FieldElement)ecFieldElement).limbs, result);
        return new Curve25519FieldElement(result);
    }
    
    @Override
    public final boolean testBitZero() {
        // limbs[0] carries the lowest bits, so this tests the parity of the value.
        return (this.limbs[0] & 0x1) == 0x1;
    }
    
    @Override
    public final BigInteger toBigInteger() {
        return Delayer.toBigInteger(this.limbs);
    }
    
    static {
        fieldModulus = Curve25519Constants.MODULUS;
        sqrtFactor = new int[] { 1242472624, -991028441, -1389370248, 792926214, 1039914919, 726466713, 1338105611, 730014848 };
    }
}
