package io.codevo.odea.octopus.internal;

/**
 * Where KeyPairStore keeps the device key, tried in this order when making it fails: the Android
 * key store with an RSA key, then an EC key, then a software (Bouncy Castle) key store, then no key
 * store (the key in the app's files). NO_FALLBACK is the state of an unknown saved code.
 */
public enum KeyStoreFallback {
    RSA(0),
    EC(1),
    BC(2),
    NO_KS(3),
    NO_FALLBACK(4);

    private final int code;

    KeyStoreFallback(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The next place to try, or null after the last. */
    public KeyStoreFallback next() {
        return this == RSA ? EC : this == EC ? BC : this == BC ? NO_KS : null;
    }

    public static KeyStoreFallback of(int code) {
        for (KeyStoreFallback value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return NO_FALLBACK;
    }
}
