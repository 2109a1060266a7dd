package io.codevo.odea.sealmfa

/**
 * A JWS signature algorithm of the device key, by its JCA signature name: ECDSA (ES256…ES512) or
 * RSA PKCS#1 v1.5 (RS256…RS512).
 */
sealed class SigningKey(val algorithm: String) {
    sealed class Ec(algorithm: String) : SigningKey(algorithm) {
        object Es256 : Ec("SHA256withECDSA")
        object Es384 : Ec("SHA384withECDSA")
        object Es512 : Ec("SHA512withECDSA")
    }

    sealed class Rsa(algorithm: String) : SigningKey(algorithm) {
        object Rs256 : Rsa("SHA256withRSA")
        object Rs384 : Rsa("SHA384withRSA")
        object Rs512 : Rsa("SHA512withRSA")
    }
}
