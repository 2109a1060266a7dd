package unnamed;

import java.security.PrivateKey;

/**
 * What unlocking the mTLS key store takes: the store's password and the device's private key,
 * which decrypts the stored key-store payload.
 */
public interface LoaderConfig {
    String getStorePassword();

    PrivateKey getPrivateKey();
}
