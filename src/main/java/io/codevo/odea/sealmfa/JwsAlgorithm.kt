/*
 * Lists the RSA and ECDSA signature algorithms with SHA-256, SHA-384 or SHA-512, serialized under
 * their short JWS names such as RS256.
 */
package io.codevo.odea.sealmfa

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.codevo.sealmfa.core.token.jws.JWSAlgorithm")
public enum class JwsAlgorithm {
    @SerialName("RS256")
    RSA_SHA_256,

    @SerialName("RS384")
    RSA_SHA_384,
    @SerialName("RS512")
    RSA_SHA_512,

    @SerialName("ES256")
    ECDSA_SHA_256,

    @SerialName("ES384")
    ECDSA_SHA_384,
    @SerialName("ES512")
    ECDSA_SHA_512
}
