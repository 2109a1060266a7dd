package com.dratelix.odeabank.start;

import android.content.Context;

import io.codevo.odea.k.NI;
import io.codevo.odea.keyvault.KeyVault;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.MessageDigest;

/**
 * Stand-in, for the JVM, of the Seal MFA SDK's native key vault library, which can't load here: the
 * library is not loaded and its init registers nothing; generateCode gives the hex SHA-256 of its
 * input, and unlockTLSKeyStore loads a key store of the given type from the given file. Registered
 * for every test in robolectric.properties.
 */
public final class KeyVaultShadows {
    private KeyVaultShadows() {
    }

    @Implements(KeyVault.class)
    public static class ShadowKeyVault {
        @Implementation
        protected static void loadLibrary(Context context) {
        }

        @Implementation
        protected static String generateCode(byte[] temp) throws Exception {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(temp)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        }

        @Implementation
        protected static KeyStore unlockTLSKeyStore(String type, String filePath, char[] password) throws Exception {
            KeyStore store = KeyStore.getInstance(type);
            try (InputStream in = new FileInputStream(filePath)) {
                store.load(in, password);
            }
            return store;
        }
    }

    @Implements(NI.class)
    public static class ShadowNI {
        @Implementation
        protected static void a(Context context, String libName, Class<?> clazz) {
        }
    }
}
