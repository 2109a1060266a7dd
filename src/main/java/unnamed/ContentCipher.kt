package unnamed

import io.codevo.odea.sealmfa.CryptoParams
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts a JWE's content: AES-GCM, or AES-CBC with an HMAC tag, where the key is the MAC key
 * followed by the AES key. A missing IV is drawn at random.
 */
class ContentCipher(val spec: CipherSpec) : KeyCipher {

    override fun encrypt(request: EncryptParams): CipherResult {
        require(request is EncryptParams.Symmetric)
        val data = requireNotNull(request.cipherKey)
        val key = requireNotNull(request.key).encoded
        val aad = request.aad ?: ByteArray(0)
        if (spec.isGcm) {
            val iv = request.iv ?: random(12)
            val cipher = Cipher.getInstance(spec.transformation)
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, spec.algorithmName), GCMParameterSpec(request.dig.tagLength * 8, iv))
            cipher.updateAAD(aad)
            val out = cipher.doFinal(data)
            val split = out.size - request.dig.tagLength
            return CipherResult(out.copyOfRange(0, split), out.copyOfRange(split, out.size), iv)
        }
        val iv = request.iv ?: random(16)
        val half = key.size / 2
        val cipher = Cipher.getInstance(spec.transformation)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, half, half, spec.algorithmName), IvParameterSpec(iv))
        val ciphertext = cipher.doFinal(data)
        return CipherResult(ciphertext, macTag(request.dig, key.copyOfRange(0, half), aad, iv, ciphertext), iv)
    }

    override fun decrypt(request: CryptoParams): CipherResult {
        require(request is CryptoParams.Symmetric)
        val data = requireNotNull(request.cipherKey)
        val key = requireNotNull(request.our).encoded
        val aad = request.aad ?: ByteArray(0)
        val iv = requireNotNull(request.iv)
        val tag = requireNotNull(request.tag)
        if (spec.isGcm) {
            val cipher = Cipher.getInstance(spec.transformation)
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, spec.algorithmName), GCMParameterSpec(tag.size * 8, iv))
            cipher.updateAAD(aad)
            return CipherResult(cipher.doFinal(ByteArrays.concat(data, tag)))
        }
        val half = key.size / 2
        if (!MessageDigest.isEqual(tag, macTag(request.dig, key.copyOfRange(0, half), aad, iv, data))) {
            throw GeneralSecurityException("authentication tag mismatch")
        }
        val cipher = Cipher.getInstance(spec.transformation)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, half, half, spec.algorithmName), IvParameterSpec(iv))
        return CipherResult(cipher.doFinal(data))
    }

    private fun macTag(dig: DigestSpec, macKey: ByteArray, aad: ByteArray, iv: ByteArray, ciphertext: ByteArray): ByteArray {
        val algorithm = requireNotNull(dig.macAlgorithm)
        val mac = Mac.getInstance(algorithm)
        mac.init(SecretKeySpec(macKey, algorithm))
        mac.update(aad)
        mac.update(iv)
        mac.update(ciphertext)
        mac.update(ByteBuffer.allocate(8).putLong(aad.size * 8L).array())
        return mac.doFinal().copyOf(dig.tagLength)
    }

    private fun random(size: Int): ByteArray = ByteArray(size).also { SecureRandom().nextBytes(it) }
}
