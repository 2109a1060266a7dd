/*
 * Holds a primitive ASN.1 value as a raw byte array and converts between that form, strings,
 * encoded bytes and tagged objects. TYPE lets the generic decoding code build instances from
 * implicitly tagged contents, and getInstance accepts several input shapes. The encoding methods
 * write the bytes under the same tag number 20 that TYPE declares. Equality and hashing depend
 * only on the byte contents.
 */
package unnamed;

import io.codevo.odea.sealmfa.ByteStrings;

import java.io.IOException;
import java.util.Arrays;

public abstract class OctetString extends ASN1Primitive2
        implements TextValue
{
    /**
     * The anonymous UniversalType ties this class to tag 20. Its fromImplicit wraps the source's
     * octets through fromBytes, which does not copy them.
     */
    public static final UniversalType TYPE = new UniversalType(OctetString.class, 20)
    {
        @Override
        public ASN1Primitive2 fromImplicit(OctetSource dlObject)
        {
            return OctetString.fromBytes(dlObject.getOctets());
        }
    };

    /**
     * The field is final, but the array contents stay mutable. getOctets hands out copies, while
     * this public field exposes the stored array itself.
     */
    public final byte[] octets;

    public OctetString(String value)
    {
        this.octets = ByteStrings.toBytes(value);
    }

    /**
     * Converts the passed object to an instance, returning null for null.
     *
     * @throws IllegalArgumentException if the object cannot be converted or decoded.
     */
    public static OctetString getInstance(Object obj)
    {
        if (obj == null || obj instanceof OctetString)
        {
            return (OctetString)obj;
        }

        if (obj instanceof SequenceElementB)
        {
            ASN1Primitive2 prim = ((SequenceElementB)obj).toPrimitive();

            if (prim instanceof OctetString)
            {
                return (OctetString)prim;
            }
        }

        if (obj instanceof byte[])
        {
            try
            {
                // Raw bytes are fully parsed and then checked against TYPE, so a well-formed
                // encoding of some other type also ends in the exception below.
                return (OctetString)TYPE.checkedCast(ASN1Primitive2.fromByteArray((byte[])obj));
            }
            catch (Exception e)
            {
                // Any parse or cast failure is rethrown as IllegalArgumentException, with a
                // message built from the caught exception.
                throw new IllegalArgumentException(ExceptionMessages.append(e, new StringBuilder("encoding error in getInstance: ")));
            }
        }

        // Reached for any other object type, and for a SequenceElementB whose primitive is not an
        // OctetString.
        throw new IllegalArgumentException(ObjectMessages.format(obj, "illegal object in getInstance: "));
    }

    public static OctetString getTaggedInstance(TaggedObject taggedObject, boolean isExplicit)
    {
        return (OctetString)TYPE.fromTagged(taggedObject, isExplicit);
    }

    public static OctetString fromBytes(byte[] contents)
    {
        // Passing false shares the caller's array, so later changes to that array show through
        // this instance.
        return new ConcreteOctetString(contents, false);
    }

    public OctetString(byte[] octets, boolean clone)
    {
        this.octets = clone ? ByteArrays.clone(octets) : octets;
    }

    public final byte[] getOctets()
    {
        return ByteArrays.clone(this.octets);
    }

    @Override
    public final boolean isConstructed()
    {
        return false;
    }

    @Override
    public final int encodedLength(boolean withTag)
    {
        // The content length and a tag flag of 1 or 0 feed the total, so the same octets report a
        // larger length when the tag is included.
        return EncodingLengths.compute(this.octets.length, withTag ? 1 : 0, this.octets.length);
    }

    @Override
    public final void encode(OutputEncoder out, boolean withTag)
        throws IOException
    {
        out.writePrimitive(withTag, 20, this.octets);
    }

    @Override
    public final boolean equalsPrimitive(ASN1Primitive2 other)
    {
        if (!(other instanceof OctetString))
        {
            return false;
        }

        OctetString that = (OctetString)other;

        return Arrays.equals(this.octets, that.octets);
    }

    @Override
    public final int hashCode()
    {
        return ByteArrays.hashCode(this.octets);
    }

    @Override
    public final String getString()
    {
        return ByteStrings.toDisplayString(this.octets);
    }

    @Override
    public String toString()
    {
        return ByteStrings.toDisplayString(this.octets);
    }
}
