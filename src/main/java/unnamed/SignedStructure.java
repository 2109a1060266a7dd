package unnamed;

public class SignedStructure
    extends EncodedObject2
{
    public VersionInfo version;
    public AlgorithmInfo algorithm;
    public SignatureBits signature;

    public SignedStructure(
        VersionInfo version,
        AlgorithmInfo algorithm,
        SignatureBits signature)
    {
        this.version = version;
        this.algorithm = algorithm;
        this.signature = signature;
    }

    public SignedStructure(
        DerSequenceReader seq)
    {
        // Needs exactly three elements in the order version, algorithm, signature. delegate writes
        // them back in the same order.
        if (seq.size() != 3)
        {
            throw new IllegalArgumentException("Bad sequence size: "
                    + seq.size());
        }
        version = VersionInfo.getInstance(seq.getObjectAt(0));
        algorithm = AlgorithmInfo.getInstance(seq.getObjectAt(1));
        signature = SignatureBits.getInstance(seq.getObjectAt(2));
    }

    public static SignedStructure fromObject(Object o)
    {
        // An existing instance is returned as is, null gives null, and anything else is parsed as
        // a sequence.
        if (o instanceof SignedStructure)
        {
            return (SignedStructure)o;
        }
        else if (o != null)
        {
            return new SignedStructure(DerSequenceReader.getInstance(o));
        }

        return null;
    }

    public SignatureBits getSignature()
    {
        return signature;
    }

    @Override
    public ASN1Primitive2 delegate()
    {
        DerVectorBuilder v = new DerVectorBuilder(3);
        v.add(version);
        v.add(algorithm);
        v.add(signature);
        return new DerSequenceWrapper(v);
    }

    public AlgorithmInfo getAlgorithm()
    {
        return algorithm;
    }

    public VersionInfo getVersion()
    {
        return version;
    }
}
