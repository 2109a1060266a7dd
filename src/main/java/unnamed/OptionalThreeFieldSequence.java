package unnamed;

import java.util.Enumeration;

public final class OptionalThreeFieldSequence
    extends AsnObjectBase
{
    public final AsnValue first;
    public final AsnValue second;
    public final AsnValue third;

    public OptionalThreeFieldSequence(
        AsnSequence seq)
    {
        Enumeration<?> e = seq.getObjects();
        this.first = AsnValue.getInstance(e.nextElement());
        this.second = AsnValue.getInstance(e.nextElement());
        if (e.hasMoreElements())
        {
            this.third = (AsnValue)e.nextElement();
        }
        else
        {
            this.third = null;
        }
    }

    @Override
    public final AsnPrimitive toASN1Primitive()
    {
        EncodableVector v = new EncodableVector();

        v.add(first);
        v.add(second);
        // The optional third field is only written when it carries a value.
        if ((third == null ? null : third.getValue()) != null)
        {
            v.add(third);
        }

        return new DefiniteSequence(v);
    }
}
