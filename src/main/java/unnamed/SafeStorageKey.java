package unnamed;

/**
 * How the owner store protects what it writes: the store's cache policy, or the key policy that
 * SealMfa sets through SecureStorage2.setPolicy.
 */
public interface SafeStorageKey {
    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}
