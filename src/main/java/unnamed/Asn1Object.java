package unnamed;

import java.io.IOException;

/**
 * Base of the ASN.1 values: each encodes itself as tag, length and content through an Asn1Writer.
 * Lost internal, written from its callers (OctetStringValue): only the members they use.
 */
public abstract class Asn1Object {

    public abstract void encode(Asn1Writer writer) throws IOException;

    public abstract boolean asn1Equals(Asn1Object other);

    public abstract int encodedLength();

    public abstract boolean isConstructed();

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof Asn1Object && asn1Equals((Asn1Object) other));
    }

    @Override
    public abstract int hashCode();
}
