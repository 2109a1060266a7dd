package unnamed

/**
 * The key ciphers of the device key: RSA wrapping, or ECIES over an agreed secret.
 */
interface CipherAlgorithm : KeyCipher {
    interface Rsa : CipherAlgorithm

    interface Ecies : CipherAlgorithm
}
