package unnamed;

/**
 * Lost internal: the header ProtocolUtils.verifyFrosting returns, holding the digest that
 * verifyDigest compares.
 */
public final class FrostingHeader {
    public byte[] digest;
}
