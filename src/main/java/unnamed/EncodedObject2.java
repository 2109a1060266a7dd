package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Encoding, equality and hashing all go through delegate(). Subclasses only supply that primitive.
 */
public abstract class EncodedObject2
        implements SequenceElementB, Encodable
{
    @Override
    public abstract ASN1Primitive2 delegate();

    @Override
    public byte[] getEncoded() throws IOException
    {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        // The encoding is written to a buffer and returned as a new array on each call.
        delegate().encodeTo(bOut);
        return bOut.toByteArray();
    }

    public void writeTo(OutputStream storeStream) throws IOException
    {
        delegate().encodeTo(storeStream);
    }

    /**
     * Return the object in binary encoding format using the specified encoding type.
     *
     * @param encoding the encoding type.
     * @return a byte array representation of the object.
     * @throws IOException on an I/O error.
     */
    public byte[] getEncodedAs(String encoding) throws IOException
    {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        delegate().encodeWith(bOut, encoding);
        return bOut.toByteArray();
    }

    /**
     * Write the object to an output stream in a specific encoding.
     *
     * @param storeStream the output stream to write the encoding to.
     * @param encoding    the encoding type.
     * @throws IOException on an I/O error.
     */
    public void writeEncoded(OutputStream storeStream, String encoding) throws IOException
    {
        delegate().encodeWith(storeStream, encoding);
    }


    /**
     * Return true if obj is a byte array starting with the given tag.
     *
     * @param obj The object to test.
     * @param tag The tag required.
     * @return boolean true if obj is a byte[] and starts with tag, false otherwise.
     */
    public static boolean isByteArrayWithFirst(Object obj, int tag)
    {
        // An empty byte array throws ArrayIndexOutOfBoundsException. Because the byte is
        // sign-extended, only tags from -128 to 127 can match.
        return obj instanceof byte[] && ((byte[])obj)[0] == tag;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        // Any SequenceElementB is compared by its primitive, so two different implementations can
        // be equal.
        if (!(o instanceof SequenceElementB))
        {
            return false;
        }

        SequenceElementB other = (SequenceElementB)o;

        return delegate().primitiveEquals(other.delegate());
    }

    @Override
    public int hashCode()
    {
        // The hash comes from the same delegate that equals compares, which keeps the two
        // consistent as long as the primitive's own equality and hash agree.
        return delegate().hashCode();
    }
}
