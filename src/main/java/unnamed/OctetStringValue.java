package unnamed;

import java.io.IOException;

/**
 * ASN.1 primitive holding a byte string, encoded with tag 21.
 */
public final class OctetStringValue extends Asn1Object {

  public final byte [] m_octets;

  /**
   * Constructor. Returns a new object holding a copy of the given data.
   * @param octets Data the value is built with.
   */
  public OctetStringValue(final byte[] octets) {
    super();
    // The array is copied, so later changes to the caller's array do not alter this value.
    this.m_octets = ByteUtil.copyOf(octets);
  }

  @Override
  public final void encode(final Asn1Writer writer) throws IOException
  {
    writer.write(21, this.m_octets);
  }

    @Override
    public final boolean asn1Equals(final Asn1Object other)
    {
        // Equality depends only on the bytes, which matches hashCode below.
        if (!(other instanceof OctetStringValue)) {
            return false;
        }
        final OctetStringValue otherValue = (OctetStringValue) other;
        return ByteUtil.areEqual(this.m_octets, otherValue.m_octets);
    }

  @Override
  public final int encodedLength() {
    // The size is one tag byte, then the length field, then the content bytes.
    return 1 + Asn1Length.lengthOf(this.m_octets.length) + this.m_octets.length;
  }

  @Override
  public final boolean isConstructed() {
    return false;
  }

  @Override
  public final int hashCode() {
    return ByteUtil.hash(this.m_octets);
  }
}
