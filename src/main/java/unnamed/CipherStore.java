package unnamed;

/**
 * The device key store as SealMfa hands it on. The mTLS key store's password is the fingerprint
 * of the device's public key.
 */
public interface CipherStore extends KeyStoreApi, LoaderConfig {
    @Override
    default String getStorePassword() {
        return getDefaultKeyAlias();
    }
}
