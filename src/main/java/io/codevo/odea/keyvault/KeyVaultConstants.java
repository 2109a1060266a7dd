/*
 * Holds the stored prefix that KeyVault.loadLibrary puts in front of the native library name.
 */
package io.codevo.odea.keyvault;

import unnamed.StoredValue;

final class KeyVaultConstants {
    static final StoredValue<String> libraryPrefix = new StoredValue<>("svXUgOtsUHv4IRNUXCo45emGzfs=", 0);

    public KeyVaultConstants() {
    }
}
