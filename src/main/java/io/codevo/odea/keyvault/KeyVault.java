package io.codevo.odea.keyvault;

import android.content.Context;

import io.codevo.odea.k.NI;

import java.security.KeyStore;

/**
 * Holder of the native key vault operations.
 */
public class KeyVault {

    /**
     * Only the suffix of the library file name. loadLibrary adds the prefix from
     * KeyVaultConstants.
     */
    private static String getLibraryName() {
        return "RuvysWhSHMAmlFBgrCLFfaNGYzoCBmZMKKnkQ";
    }

    /**
     * Load the native library and initialize it.
     */
    public static void loadLibrary(final Context context) {
        // Locking on NI.class keeps concurrent calls from interleaving the library load with the
        // native init.
        synchronized (NI.class) {
            final String name = getLibraryName();
            // This must run before any native method here or in NI is called, or the JVM throws
            // UnsatisfiedLinkError.
            System.loadLibrary(KeyVaultConstants.libraryPrefix.getValue() + name);
            // Receives the bare name without the prefix.
            NI.a(context, name, KeyVault.class);
        }
    }

    /**
     * Generate code string.
     *
     * @return the return value
     */
    public static native String generateCode(final byte[] temp);

    /**
     * Xcrypt byte [ ].
     *
     * @param data the data
     * @return the byte [ ]
     */
    public static native byte[] xcrypt(final byte[] data);

    /**
     * Load TLS key store.
     *
     * @return the key store
     */
    public static native KeyStore unlockTLSKeyStore(final String type, final String filePath, final char[] password);

    /**
     * Returns the parameters.
     *
     * @return the parameters
     */
    public static native String getParameters();
}
