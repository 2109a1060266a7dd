package unnamed;

/** What CryptoHelper's ciphers give back: the output bytes and the key they were made with. */
public final class EncryptedResult {
    public byte[] data;
    public KeyInfo keyInfo;
}
