/*
 * Represents elements of the secp192k1 prime field as six 32-bit limbs, least significant first,
 * and implements field arithmetic by delegating to the Nat192, Secp192K1Field and Delayer helpers.
 * Arithmetic results are written into fresh arrays and wrapped in new elements. Values are kept
 * below the prime P.
 */
package unnamed;

import java.math.BigInteger;

public final class Secp192K1FieldElement extends ECFieldElement
{
    public static final BigInteger ORDER = PrimeCurve.prime;
    public final int[] limbs;

    public Secp192K1FieldElement(BigInteger x)
    {
        // Only values from 0 to ORDER minus one are accepted; null or out-of-range input throws.
        if (x == null || x.signum() < 0 || x.compareTo(ORDER) >= 0)
        {
            throw new IllegalArgumentException("x value invalid for SecP192K1FieldElement");
        }

        this.limbs = Nat192.fromBigInteger(x);

        // The full comparison with P runs only when the top limb is all ones; a match is reduced
        // by subtracting P in place.
        if (this.limbs[5] == -1)
        {
            int[] ORDER = Secp192K1Field.P;
            if (Nat192.gte(this.limbs, ORDER))
            {
                Nat192.subFrom(ORDER, this.limbs);
            }
        }
    }

    public Secp192K1FieldElement()
    {
        this.limbs = new int[6];
    }

    /**
     * Keeps the given array itself, not a copy, so the caller must not change it afterwards.
     */
    public Secp192K1FieldElement(int[] limbs)
    {
        this.limbs = limbs;
    }

    public ECFieldElement add(ECFieldElement b)
    {
        int[] result = new int[6];
        int[] BLimbs = ((Secp192K1FieldElement)b).limbs;
        // If the sum carries out of 192 bits, or fits but reaches P, it goes through
        // Delayer.addWordTo with the constant 4553 before wrapping.
        if (Nat192.add(this.limbs, BLimbs, result) != 0
            || (result[5] == -1 && Nat192.gte(result, Secp192K1Field.P)))
        {
            Delayer.addWordTo(6, 4553, result);
        }
        return new Secp192K1FieldElement(result);
    }

    public ECFieldElement addOne()
    {
        int[] result = new int[6];
        // Same carry and range test as add, applied to this value plus one.
        if (Delayer.inc(6, this.limbs, result) != 0
            || (result[5] == -1 && Nat192.gte(result, Secp192K1Field.P)))
        {
            Delayer.addWordTo(6, 4553, result);
        }
        return new Secp192K1FieldElement(result);
    }

    public ECFieldElement subtract(ECFieldElement b)
    {
        int[] z = new int[6];
        int[] BLimbs = ((Secp192K1FieldElement)b).limbs;
        Secp192K1Field.subtract(this.limbs, BLimbs, z);
        return new Secp192K1FieldElement(z);
    }

    public ECFieldElement multiply(ECFieldElement b)
    {
        int[] z = new int[6];
        int[] BLimbs = ((Secp192K1FieldElement)b).limbs;
        Secp192K1Field.multiply(this.limbs, BLimbs, z);
        return new Secp192K1FieldElement(z);
    }

    public ECFieldElement divide(ECFieldElement b)
    {
        int[] z = new int[6];
        int[] BLimbs = ((Secp192K1FieldElement)b).limbs;
        // Division is inversion of b followed by multiplication by this; z serves as both input
        // and output.
        Nat192.invert(Secp192K1Field.P, BLimbs, z);
        Secp192K1Field.multiply(z, this.limbs, z);
        return new Secp192K1FieldElement(z);
    }

    public ECFieldElement negate()
    {
        int[] z = new int[6];
        int[] x = this.limbs;
        // Zero is handled apart because P minus zero would give P, which is outside the reduced
        // range.
        if (Nat192.isZero(x))
        {
            z[0] = 0;
            z[1] = 0;
            z[2] = 0;
            z[3] = 0;
            z[4] = 0;
            z[5] = 0;
        }
        else
        {
            Nat192.sub(Secp192K1Field.P, x, z);
        }
        return new Secp192K1FieldElement(z);
    }

    public ECFieldElement square()
    {
        int[] z = new int[6];
        Secp192K1Field.square(this.limbs, z);
        return new Secp192K1FieldElement(z);
    }

    public boolean isOne()
    {
        return Nat192.isOne(this.limbs);
    }

    public boolean isZero()
    {
        return Nat192.isZero(this.limbs);
    }

    public boolean isOdd()
    {
        // Parity comes from the lowest bit of limbs[0], the least significant limb.
        return (this.limbs[0] & 1) == 1;
    }

    public BigInteger toBigInteger()
    {
        return Nat192.toBigInteger(this.limbs);
    }

    public int getFieldSize()
    {
        return ORDER.bitLength();
    }

    public ECFieldElement sqrt()
    {
        int[] x = this.limbs;
        // Zero and one are their own square roots, so they return this unchanged.
        if (Nat192.isZero(x) || Nat192.isOne(x)) {
            return this;
        }

        // Raises x to a fixed exponent with a chain of squarings and multiplications, reusing x1,
        // x2, c3 and c6 as scratch.
        int[] x1 = new int[6];
        Secp192K1Field.square(x, x1);
        Secp192K1Field.multiply(x1, x, x1);

        int[] x2 = new int[6];
        Secp192K1Field.square(x1, x2);
        Secp192K1Field.multiply(x2, x, x2);
        int[] c3 = new int[6];
        Secp192K1Field.squareN(x2, 3, c3);
        Secp192K1Field.multiply(c3, x2, c3);
        Secp192K1Field.squareN(c3, 2, c3);
        Secp192K1Field.multiply(c3, x1, c3);
        Secp192K1Field.squareN(c3, 8, x1);
        Secp192K1Field.multiply(x1, c3, x1);
        Secp192K1Field.squareN(x1, 3, c3);
        Secp192K1Field.multiply(c3, x2, c3);
        int[] c6 = new int[6];
        Secp192K1Field.squareN(c3, 16, c6);
        Secp192K1Field.multiply(c6, x1, c6);
        Secp192K1Field.squareN(c6, 35, x1);
        Secp192K1Field.multiply(x1, c6, x1);
        Secp192K1Field.squareN(x1, 70, c6);
        Secp192K1Field.multiply(c6, x1, c6);
        Secp192K1Field.squareN(c6, 19, x1);
        Secp192K1Field.multiply(x1, c3, x1);
        Secp192K1Field.squareN(x1, 20, x1);
        Secp192K1Field.multiply(x1, c3, x1);
        Secp192K1Field.squareN(x1, 4, x1);
        Secp192K1Field.multiply(x1, x2, x1);
        Secp192K1Field.squareN(x1, 6, x1);
        Secp192K1Field.multiply(x1, x2, x1);
        Secp192K1Field.square(x1, x1);
        Secp192K1Field.square(x1, x2);

        // The candidate is squared and compared with x; if they differ, x has no square root and
        // null is returned.
        return Nat192.eq(x, x2) ? new Secp192K1FieldElement(x1) : null;
    }

    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }

        if (!(other instanceof Secp192K1FieldElement))
        {
            return false;
        }

        Secp192K1FieldElement o = (Secp192K1FieldElement)other;
        return Nat192.eq(this.limbs, o.limbs);
    }

    public int hashCode()
    {
        // Equal limbs give equal hashes, matching equals; the ORDER hash is the same for every
        // element.
        return ORDER.hashCode() ^ ByteUtil.hash(this.limbs, 6);
    }

    public ECFieldElement invert()
    {
        int[] c = new int[6];
        Nat192.invert(Secp192K1Field.P, this.limbs, c);
        return new Secp192K1FieldElement(c);
    }
}
