/*
 * Enumerates the JWE key management algorithms, serialized under a fixed class serial name with
 * per-constant wire names.
 */
package io.codevo.odea.sealmfa

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.codevo.sealmfa.core.token.jwe.JWEAlgorithm")
enum class JweAlgorithm {
    @SerialName("dir")
    DIR,

    /**
     * Without a SerialName, this constant serializes under its own name, RSA1_5.
     */
    RSA1_5,

    @SerialName("RSA-OAEP")
    RSA_OAEP,

    @SerialName("RSA-OAEP-256")
    RSA_OAEP_256,

    @SerialName("RSA-OAEP-384")
    RSA_OAEP_384,

    @SerialName("RSA-OAEP-512")
    RSA_OAEP_512,

    @SerialName("ECDH-ES")
    ECDH_ES
}
