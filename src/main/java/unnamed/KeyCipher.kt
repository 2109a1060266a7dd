package unnamed

import io.codevo.odea.sealmfa.CryptoParams

/**
 * Encrypts and decrypts with the keys and data a request carries.
 */
interface KeyCipher {
    fun encrypt(request: EncryptParams): CipherResult

    fun decrypt(request: CryptoParams): CipherResult
}
