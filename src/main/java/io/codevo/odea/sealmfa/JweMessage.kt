/*
 * Builds and reads a five-segment compact JWE. encrypt turns payloadBytes into a protected header,
 * encrypted key, IV, ciphertext and tag, and decrypt reverses this for the key type that the
 * header's algorithm calls for. A secret key encrypts the content directly, an RSA public key
 * wraps a freshly generated content key, and an EC public key runs ECDH-ES with a new ephemeral
 * key pair and a Concat KDF. The segments live in mutable properties that serialize joins and
 * deserialize fills in. The serialized header also serves as the additional authenticated data, so
 * the header must be in place before any cipher runs.
 */
package io.codevo.odea.sealmfa

import io.codevo.odea.sealmfa.KeyManagementAlgorithm.EcdhKeyAlgorithm
import io.codevo.odea.sealmfa.KeyManagementAlgorithm.RsaKeyAlgorithm
import java.nio.charset.StandardCharsets
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.interfaces.ECPublicKey
import java.util.InputMismatchException
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.encodeToString
import unnamed.Base64Url
import unnamed.ByteArrays
import unnamed.CekProvider
import unnamed.CipherResult
import unnamed.CipherSpec
import unnamed.DigestSpec
import unnamed.EncryptParams
import unnamed.JwsSignerBase
import unnamed.KdfDigest
import unnamed.KdfParams
import unnamed.KeyCipher
import unnamed.KeyUtils
import unnamed.PartyInfo
import unnamed.ProviderLookup
import unnamed.ContentCipher
import unnamed.ParseErrors
import unnamed.KeyErrors

class JweMessage(
    keyAlgorithm: KeyManagementAlgorithm? = null,
    encryptionMethod: EncryptionMethod = EncryptionMethod.AES_256_GCM,
    contentType: String? = null,
    cekProvider: CekProvider = DeviceInfo,
    header: JweHeader? = null,
    aad: String? = null,
    encryptedKey: String? = null,
    initVector: String? = null,
    ciphertext: String? = null,
    authTag: String? = null
) : JwsSignerBase() {
    /**
     * Only encrypt reads this, and only for public keys; decrypt picks its algorithm from the
     * parsed header instead.
     */
    var keyAlgorithm: KeyManagementAlgorithm? = keyAlgorithm
    // A.K.A content encryption algorithm
    var encryptionMethod: EncryptionMethod = encryptionMethod
    var contentType: String? = contentType
    var cekProvider: CekProvider = cekProvider
    var header: JweHeader? = header
    /**
     * Holds the serialized protected header, which is the first compact segment; its bytes are
     * also fed to the cipher as additional authenticated data.
     */
    var aad: String? = aad
    /**
     * Base64url segment strings. This one stays null in the direct and ECDH-ES modes, which carry
     * no wrapped key.
     */
    private var encryptedKey: String? = encryptedKey
    private var initVector: String? = initVector
    private var ciphertext: String? = ciphertext
    private var authTag: String? = authTag

    /**
     * A null segment becomes an empty string, so the output always has four dots; a direct-mode
     * message comes out as header..iv.ciphertext.tag.
     */
    fun serialize(): String {
        val parts = listOf(aad ?: "", encryptedKey ?: "", initVector ?: "", ciphertext ?: "", authTag ?: "")
        return parts.joinToString(".")
    }


    /**
     * The InfoHash is pretty-printed as JSON and stored as UTF-8 bytes, ready for encrypt.
     */
    fun setPayload(key: InfoHash) {
        this.payloadBytes = PrettyPrintJson.prettyJson.encodeToString(key)
            .toByteArray(StandardCharsets.UTF_8)
    }

    fun setPayloadBytes(bytes: ByteArray) {
        this.payloadBytes = bytes
    }

    /**
     * Needs header and the segments to be set first, normally by deserialize. It either fills
     * payloadBytes or throws; nothing is returned.
     */
    fun decrypt(key: Key) {
        val header = requireNotNull(header) { ParseErrors.missingHeader.message() }

        // Rejects known key and algorithm clashes before any decoding: an EC key with anything but
        // ECDH_ES, or an RSA key with DIR or ECDH_ES.
        if (key.algorithm == "EC" && header.algorithm != JweAlgorithm.ECDH_ES ||
            key.algorithm == "RSA" && header.algorithm == JweAlgorithm.DIR ||
            key.algorithm == "RSA" && header.algorithm == JweAlgorithm.ECDH_ES
        ) {
            throw InputMismatchException("${ParseErrors.algorithmMismatch.message()}${header.algorithm.name}"
                    + " - " + key.algorithm)
        }

        val cipher = header.encryptionMethod.cipherSpec
        val digest = header.encryptionMethod.digestSpec

        // DIR and any other unlisted algorithm map to null, which selects the symmetric path
        // below.
        val alg = when (header.algorithm) {
            JweAlgorithm.ECDH_ES -> EcdhKeyAlgorithm.EcdhEs
            JweAlgorithm.RSA1_5 -> RsaKeyAlgorithm.Rsa1_5
            JweAlgorithm.RSA_OAEP -> RsaKeyAlgorithm.RsaOaep
            JweAlgorithm.RSA_OAEP_256 -> RsaKeyAlgorithm.RsaOaep256
            JweAlgorithm.RSA_OAEP_384 -> RsaKeyAlgorithm.RsaOaep384
            JweAlgorithm.RSA_OAEP_512 -> RsaKeyAlgorithm.RsaOaep512
            else -> null
        }

        if (alg == null) {
            // The null branch requires a SecretKey; an asymmetric key here fails with its
            // algorithm name in the message.
            if (key !is SecretKey) error("${KeyErrors.secretKeyRequired.message()}${key.algorithm}")
            decryptWithSecretKey(key, cipher, digest)
            return
        }
        // Both the RSA and ECDH-ES branches decrypt with the recipient's private key.
        require(key is PrivateKey) {
            header.algorithm.name + KeyErrors.privateKeyRequired.message() + key.algorithm
        }

        if (alg is RsaKeyAlgorithm) {
            val encKey = requireNotNull(encryptedKey) {
                KeyErrors.encryptedKeyRequired.message()
            }
            // A blank encrypted-key segment is rejected as well as a missing one.
            check(encKey.trim().isNotEmpty()) { KeyErrors.encryptedKeyRequired.message() }
            val keyOps = RsaOaepCipher(alg, cekProvider)
            val encryptedKey = Base64Url.decode(encKey)
            val cipherParams = CryptoParams.Rsa(encryptedKey, key)
            val decryptedKey = if (alg == RsaKeyAlgorithm.Rsa1_5) {
                // PKCS#1 v1.5: an unwrap failure continues with a random key of the expected length,
                // so it surfaces the same way as a failed content decryption
                val fallback = randomCekBytes(header.encryptionMethod)
                // Any exception thrown during the RSA1_5 unwrap is swallowed, leaving null.
                val unwrapped = try {
                    keyOps.decrypt(cipherParams).bytes()
                } catch (e: Exception) {
                    null
                }
                // An unwrap that succeeds but yields the wrong length is replaced too. With
                // AES_256_GCM, for example, a result of any other length than the fallback's falls
                // back.
                if (unwrapped != null && unwrapped.size == fallback.size) unwrapped else fallback
            } else {
                keyOps.decrypt(cipherParams).bytes()
            }
            // The unwrapped bytes become the content key under the cipher's algorithm name, then
            // go through the same path as direct decryption.
            val cek = SecretKeySpec(decryptedKey, cipher.algorithmName)
            decryptWithSecretKey(cek, cipher, digest)
            return
        }
        if (alg is EcdhKeyAlgorithm) {

            // ECDH-ES takes the sender's ephemeral public key from the header; it must be present
            // and must be an EC key.
            val epkParam = requireNotNull(header.ephemeralKey?.key()) {
                KeyErrors.ephemeralKeyRequired.message()
            }
            require(epkParam is ECPublicKey) {
                KeyErrors.ecPublicKeyRequired.message()
            }
            val keyOps = EciesCipher()
            val ct = ContentCipher(cipher)

            // IV, tag and header bytes are decoded the same way as in decryptWithSecretKey. The
            // key itself comes from the KDF, not from a segment.
            val iv = initVector?.let { Base64Url.decode(it) }
            val aad = aad?.toByteArray(StandardCharsets.US_ASCII)
            val tag = authTag?.let { Base64Url.decode(it) }
            val cipherParams = CryptoParams.Symmetric(
                iv = iv,
                aad = aad,
                dig = digest,
                tag = tag
            )

            // CBC-HMAC methods take a key of twice the cipher's key length
            val keyLen = ct.spec.keySpec.keyLength
            val keyReqLen = if (header.encryptionMethod == EncryptionMethod.AES_128_CBC_HMAC_SHA_256
                || header.encryptionMethod == EncryptionMethod.AES_192_CBC_HMAC_SHA_384
                || header.encryptionMethod == EncryptionMethod.AES_256_CBC_HMAC_SHA_512
            ) keyLen * 2
            else keyLen

            // The algorithm id for the KDF is the encryption method's label in ASCII, matching
            // what encrypt feeds in.
            val algId = header.encryptionMethod.label.toByteArray(StandardCharsets.US_ASCII)

            // Absent party infos count as empty arrays. lengthPrefixed then reduces each to just a
            // zero length.
            val partyUInfo =
                header.partyUInfo?.let { Base64Url.decode(it) } ?: ByteArray(0)

            val partyVInfo =
                header.partyVInfo?.let { Base64Url.decode(it) } ?: ByteArray(0)

            // KDF other info: length-prefixed algorithm id and party infos, then the key length
            val otherInfo = ByteArrays.concat(
                ByteArrays.concat(
                    ByteArrays.concat(
                        ByteArrays.concat(lengthPrefixed(algId), lengthPrefixed(partyUInfo)),
                        lengthPrefixed(partyVInfo)
                    ),
                    KeyUtils.intBytes(keyReqLen)
                ), ByteArray(0)
            )
            // keyReqLen goes both into otherInfo and into the KDF's output length, so the two
            // agree. With a spec keyLength of 128, a CBC-HMAC method asks for 256.
            val kdfParams = KdfParams.Concat(
                otherKey = otherInfo,
                keyReqLen = keyReqLen,
                partyInfo = PartyInfo.Empty
            )

            // A missing ciphertext segment throws here rather than through a require message.
            val encryptedPayload = Base64Url.decode(ciphertext!!)
            val ecdhParams = CryptoParams.Ecdh(
                cipherKey = encryptedPayload,
                ourKey = key as PrivateKey,
                theirKey = epkParam as PublicKey,
                kdf = KdfDigest,
                kdfParams = kdfParams,
                cipherResult = ct,
                cipherParams = cipherParams
            )
            // The ECDH agreement, key derivation and content decryption run in one call; the
            // plaintext replaces payloadBytes.
            val decryptedPayload = keyOps.decrypt(ecdhParams).bytes()
            setPayloadBytes(decryptedPayload)
        }
    }

    /**
     * Shared by the direct and RSA paths of decrypt once a content key is known. It assumes
     * ciphertext has been set.
     */
    fun decryptWithSecretKey(
        key: SecretKey,
        cipherSpec: CipherSpec,
        digestSpec: DigestSpec
    ) {
        val ct = ContentCipher(cipherSpec)
        // The ciphertext segment is base64url-decoded; the IV and tag are decoded only when
        // present.
        val data = Base64Url.decode(ciphertext!!)
        val iv = initVector?.let { Base64Url.decode(it) }
        val aad = aad?.toByteArray(StandardCharsets.US_ASCII)
        val tag = authTag?.let { Base64Url.decode(it) }
        val params = CryptoParams.Symmetric(
            cipherKey = data,
            our = key,
            iv = iv,
            aad = aad,
            dig = digestSpec,
            tag = tag
        )
        // The decrypted plaintext becomes the new payloadBytes.
        payloadBytes = ct.decrypt(params).plaintext
    }

    /**
     * Reads payloadBytes and rewrites header, aad and all the segments, so serialize gives a
     * complete message afterwards.
     */
    fun encrypt(key: Key) {
        val payload = requireNotNull(payloadBytes) { ParseErrors.payloadRequired.message() }

        // A secret key means direct mode; public keys are handled after this block.
        if (key is SecretKey) {
            when (encryptionMethod) {
                // CBC-HMAC methods need a key twice the cipher's key length, since it holds two
                // halves; every other method needs exactly the cipher's length.
                EncryptionMethod.AES_128_CBC_HMAC_SHA_256,
                EncryptionMethod.AES_192_CBC_HMAC_SHA_384,
                EncryptionMethod.AES_256_CBC_HMAC_SHA_512,
                    -> check(key.encoded.size == KeyUtils.keyLength(encryptionMethod.cipherSpec.keySpec.keyLength) * 2) {
                    (KeyErrors.tagLengthMismatch.message() as String).format(encryptionMethod.label)
                }

                else -> check(key.encoded.size == KeyUtils.keyLength (encryptionMethod.cipherSpec.keySpec.keyLength)) {
                    (KeyErrors.keyLengthMismatch.message() as String).format(
                        key.encoded.size, encryptionMethod.label )
                }
            }
            // Direct mode wraps no key, so an encrypted key left from earlier state is cleared.
            encryptedKey = null
            header = JweHeader(
                algorithm = JweAlgorithm.DIR,
                alg = encryptionMethod,
                contentType = contentType
            )
            // The header is serialized before encryption because its string is the AAD that
            // authenticates the message.
            aad = header!!.serialize()
            val ct = ContentCipher(encryptionMethod.cipherSpec)
            // This local shadows the aad property and encodes it as UTF-8, while the other paths
            // use US-ASCII.
            val aad = aad!!.toByteArray(Charsets.UTF_8)
            // No IV is supplied here; the one the cipher produces is read back from the result
            // below.
            val params = EncryptParams.Symmetric(
                cipherKey = payload,
                key = key,
                iv = null,
                aad = aad,
                dig = encryptionMethod.digestSpec
            )
            val result = ct.encrypt(params)
            ciphertext = Base64Url.encode(result.ciphertext())
            authTag = result.authTag()?.let { Base64Url.encode(it) }
            // Unlike the asymmetric paths, a missing tag or IV here leaves the field null.
            initVector = result.initVector()?.let { Base64Url.encode(it) }

            return
        }
        // Anything other than a secret key must be a public key of the recipient.
        require(key is PublicKey) {
            "${KeyErrors.publicKeyRequired.message()}${key.javaClass.name}"
        }

        // Public-key encryption cannot go ahead without keyAlgorithm being set.
        val keyAlg = requireNotNull(keyAlgorithm) {
            KeyErrors.keyAlgorithmRequired.message()
        }

        val keyOps: KeyCipher = when (keyAlg) {
            is RsaKeyAlgorithm -> RsaOaepCipher(keyAlg, cekProvider)
            is EcdhKeyAlgorithm -> EciesCipher()
        }

        // Any ECDH algorithm maps to ECDH_ES; the RSA variants map one to one.
        val alg = when (keyAlg) {
            RsaKeyAlgorithm.Rsa1_5 -> JweAlgorithm.RSA1_5
            RsaKeyAlgorithm.RsaOaep -> JweAlgorithm.RSA_OAEP
            RsaKeyAlgorithm.RsaOaep256 -> JweAlgorithm.RSA_OAEP_256
            RsaKeyAlgorithm.RsaOaep384 -> JweAlgorithm.RSA_OAEP_384
            RsaKeyAlgorithm.RsaOaep512 -> JweAlgorithm.RSA_OAEP_512
            else -> JweAlgorithm.ECDH_ES
        }

        val cipherResult: CipherResult

        if (alg == JweAlgorithm.ECDH_ES) {
            // ECDH-ES needs an EC key so that its curve parameters can seed the ephemeral pair.
            require(key is ECPublicKey) {
                "${KeyErrors.ecKeyRequired.message()}${key.javaClass.name}"
            }

            // ephemeral key pair on the recipient's curve
            val keyGen =
                ProviderLookup.providerFor(key.algorithm).let { providerName ->
                    if (providerName == null)
                        // If ProviderLookup names no provider for the key's algorithm, the
                        // platform default is used.
                        KeyPairGenerator.getInstance(key.algorithm)
                    else
                        KeyPairGenerator.getInstance(key.algorithm, providerName)
                }
            // Initialising with the recipient's parameters puts the ephemeral pair on the same
            // curve, which key agreement requires.
            keyGen.initialize(key.params)
            val ephemeralKeyPair: KeyPair = keyGen.generateKeyPair()
            // The ephemeral public key goes into the header so the recipient can redo the
            // agreement.
            val ephemeralPublicKey = JsonWebKey.fromPublicKey(ephemeralKeyPair.public)
            encryptedKey = null
            header = JweHeader(
                algorithm = alg,
                alg = encryptionMethod,
                ekey = ephemeralPublicKey,
                contentType = contentType
            )
            // The header with the ephemeral key is serialized before encryption, so the key is
            // covered by the AAD.
            aad = header!!.serialize()
            val cipher = ContentCipher(encryptionMethod.cipherSpec)
            // An IV is passed only if initVector already holds one from earlier state; otherwise
            // it is null.
            val iv = initVector?.let { Base64Url.decode(it) }
            val adata = aad?.toByteArray(StandardCharsets.US_ASCII)
            val params = EncryptParams.Symmetric(
                iv = iv,
                aad = adata,
                dig = encryptionMethod.digestSpec
            )

            val keyReqLen = if (encryptionMethod == EncryptionMethod.AES_128_CBC_HMAC_SHA_256
                || encryptionMethod == EncryptionMethod.AES_192_CBC_HMAC_SHA_384
                || encryptionMethod == EncryptionMethod.AES_256_CBC_HMAC_SHA_512
            ) 2 * cipher.spec.keySpec.keyLength
            else cipher.spec.keySpec.keyLength

            val algId = encryptionMethod.label.toByteArray(StandardCharsets.US_ASCII)
            // Party infos are read from the header just built, so they are whatever that header
            // carries.
            val partyUInfo = header?.partyUInfo
                ?.let { Base64Url.decode(it) }
            val partyVInfo = header?.partyVInfo
                ?.let { Base64Url.decode(it) }

            val otherInfo = ByteArrays.concat(
                ByteArrays.concat(
                    ByteArrays.concat(
                        ByteArrays.concat(lengthPrefixed(algId), lengthPrefixed(partyUInfo)),
                        lengthPrefixed(partyVInfo)
                    ),
                    KeyUtils.intBytes(keyReqLen)
                ), ByteArray(0)
            )
            val kdfParams = KdfParams.Concat(
                otherKey = otherInfo,
                keyReqLen = keyReqLen,
                PartyInfo.Empty
            )
            // The ephemeral private key pairs with the recipient's public key. The payload is the
            // content to encrypt, passed in the cipherKey slot.
            val encryptParams = EncryptParams.Ecdh(
                cipherKey = payload,
                ourKey = ephemeralKeyPair.private!!,
                theirKey = key,
                kdf = KdfDigest,
                kdfParams = kdfParams,
                cipher = cipher,
                cipherParams = params
            )
            // EciesCipher derives the content key and encrypts in one step; no wrapped key is
            // produced.
            cipherResult = keyOps.encrypt(encryptParams)
        } else {
            // RSA: wrap a freshly generated content encryption key
            header = JweHeader(
                algorithm = alg,
                alg = encryptionMethod,
                contentType = contentType
            )
            aad = header!!.serialize()
            // RSA mode generates a fresh content key for each call.
            var cek1: SecretKey = KeyUtils.generateKey(encryptionMethod.cipherSpec.keySpec)
            // For CBC-HMAC a second key is generated and placed in front of the first. This makes
            // a double-length key in the same order randomCekBytes uses.
            if (encryptionMethod == EncryptionMethod.AES_128_CBC_HMAC_SHA_256
                || encryptionMethod == EncryptionMethod.AES_192_CBC_HMAC_SHA_384
                || encryptionMethod == EncryptionMethod.AES_256_CBC_HMAC_SHA_512
            ) {
                val ek1 = KeyUtils.generateKey(
                    encryptionMethod.cipherSpec.keySpec
                ).encoded
                val ek2 = cek1.encoded
                val bytes = ByteArrays.concat(ek1, ek2)
                cek1 = SecretKeySpec(bytes, encryptionMethod.cipherSpec.keySpec.algorithm)
            }
            // The content key bytes are wrapped with the recipient's RSA public key and stored
            // base64url-encoded.
            encryptedKey = Base64Url.encode(
                keyOps.encrypt(
                    EncryptParams.Rsa(
                        cek1.encoded,
                        key
                    )
                ).ciphertext()
            )
            // The AAD bytes here are the header just serialized, read back from the property.
            val iv1 = initVector?.let { Base64Url.decode(it) }
            val aad1 = aad?.toByteArray(StandardCharsets.US_ASCII)
            val params = EncryptParams.Symmetric(
                cipherKey = payload, key = cek1, iv = iv1, aad = aad1, dig = encryptionMethod.digestSpec
            )
            val ct = ContentCipher(encryptionMethod.cipherSpec)
            cipherResult = ct.encrypt(params)
        }
        // Both asymmetric paths converge here to store the segments.
        ciphertext = Base64Url.encode(cipherResult.ciphertext())
        // In these modes the cipher must return a tag; a result without one fails instead of
        // producing a message with no tag.
        authTag = checkNotNull(cipherResult.authTag()?.let { Base64Url.encode(it) }) {
            KeyErrors.ciphertextRequired.message()
        }
        // If the cipher returns no IV, any earlier initVector value is kept.
        initVector = cipherResult.initVector()?.let { Base64Url.encode(it) } ?: initVector
    }

    // Prefixes the bytes with their length; null counts as empty
    fun lengthPrefixed(bytes: ByteArray?) = bytes.let{ it ?: ByteArray(0)}
        .let { ByteArrays.concat(KeyUtils.intBytes(it.size), it) }

    private fun randomCekBytes(method: EncryptionMethod): ByteArray {
        val keySpec = method.cipherSpec.keySpec
        val first = KeyUtils.generateKey(keySpec).encoded
        return when (method) {
            EncryptionMethod.AES_128_CBC_HMAC_SHA_256,
            EncryptionMethod.AES_192_CBC_HMAC_SHA_384,
            EncryptionMethod.AES_256_CBC_HMAC_SHA_512 ->
                ByteArrays.concat(KeyUtils.generateKey(keySpec).encoded, first)
            else -> first
        }
    }


    /**
     * Fills every segment from a compact string. It must come before decrypt, which relies on
     * header and the segments.
     */
    fun deserialize(jwe: String) {
        // The separator pattern comes from ParseErrors. The limit of 5 stops splitting after four
        // cuts, so extra separators stay inside the last token.
        val toks = Regex(ParseErrors.compactPattern.message() as String).split(jwe, 5)
        // Fewer than five segments is rejected. A string with only four separators yields exactly
        // five, even when some of them are empty.
        require(toks.size == 5) { ParseErrors.compactFormat.message() }
        aad = toks[0]
        // The first segment is kept verbatim as aad and parsed into the header, which decrypt then
        // relies on.
        header = JweHeader.parse(aad!!)
        encryptedKey = toks[1]
        initVector = toks[2]
        ciphertext = toks[3]
        authTag = toks[4]
    }
}
