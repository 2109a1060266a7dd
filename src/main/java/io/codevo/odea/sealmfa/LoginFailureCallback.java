package io.codevo.odea.sealmfa;

/**
 * What the clients call back on a failed login: the device's cipher and key manager, whose keys a
 * failure may concern. No caller of the built code uses its members yet.
 */
public final class LoginFailureCallback {
    final SecureKeyStore cipher;
    final SecureKeyManager keyManager;

    public LoginFailureCallback(SecureKeyStore cipher, SecureKeyManager keyManager) {
        this.cipher = cipher;
        this.keyManager = keyManager;
    }
}
