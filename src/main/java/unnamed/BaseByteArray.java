package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (KeyPrefixData): only the members they use.
 */
public abstract class BaseByteArray {
    public BaseByteArray(byte[] p0) {
    }

    public abstract byte[] getEncoded();
}
