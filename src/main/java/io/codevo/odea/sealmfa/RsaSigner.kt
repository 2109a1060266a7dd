package io.codevo.odea.sealmfa

import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import unnamed.Signer

/** RSA PKCS#1 v1.5 signatures with the given algorithm. */
class RsaSigner(private val algorithm: SigningKey.Rsa) : Signer {
    override fun sign(key: PrivateKey, data: ByteArray): ByteArray =
        Signature.getInstance(algorithm.algorithm).run { initSign(key); update(data); sign() }

    override fun verify(key: PublicKey, data: ByteArray, signature: ByteArray): Boolean =
        Signature.getInstance(algorithm.algorithm).run { initVerify(key); update(data); verify(signature) }
}
