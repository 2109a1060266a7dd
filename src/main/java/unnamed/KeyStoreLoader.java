package unnamed;

import java.security.KeyStore;

import kotlin.Pair;

/** Loads the client key store for mutual TLS, with its password; both are null when it can't. */
public interface KeyStoreLoader {
    Pair<KeyStore, char[]> loadKeyStore();
}
