/*
 * Maps an ASN.1 SEQUENCE of two required INTEGERs and an optional third to fields, and writes them
 * back to a DER sequence in the same order.
 */
package unnamed;

import java.util.Enumeration;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public final class OptionalThreeFieldSequence
    extends ASN1Object
{
    public final ASN1Integer first;
    public final ASN1Integer second;
    public final ASN1Integer third;

    public OptionalThreeFieldSequence(
        ASN1Sequence seq)
    {
        Enumeration<?> e = seq.getObjects();
        // Elements are read by position. The first two go through getInstance, while a third is
        // cast directly and so must already be an ASN1Integer; anything after the third is
        // ignored.
        this.first = ASN1Integer.getInstance(e.nextElement());
        this.second = ASN1Integer.getInstance(e.nextElement());
        if (e.hasMoreElements())
        {
            this.third = (ASN1Integer)e.nextElement();
        }
        else
        {
            this.third = null;
        }
    }

    @Override
    public final ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        v.add(first);
        v.add(second);
        // The optional third field is only written when it carries a value.
        if ((third == null ? null : third.getValue()) != null)
        {
            v.add(third);
        }

        return new DERSequence(v);
    }
}
