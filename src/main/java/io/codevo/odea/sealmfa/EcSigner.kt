package io.codevo.odea.sealmfa

import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import unnamed.Signer

/** ECDSA signatures (DER-encoded) with the given algorithm. */
class EcSigner(private val algorithm: SigningKey.Ec) : Signer {
    override fun sign(key: PrivateKey, data: ByteArray): ByteArray =
        Signature.getInstance(algorithm.algorithm).run { initSign(key); update(data); sign() }

    override fun verify(key: PublicKey, data: ByteArray, signature: ByteArray): Boolean =
        Signature.getInstance(algorithm.algorithm).run { initVerify(key); update(data); verify(signature) }
}
