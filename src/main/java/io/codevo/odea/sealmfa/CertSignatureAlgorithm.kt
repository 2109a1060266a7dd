package io.codevo.odea.sealmfa

/** The signature algorithm of a self-signed certificate, by its JCA name, for EC and RSA keys. */
sealed class CertSignatureAlgorithm(val name: String) {
    sealed class Ec(name: String) : CertSignatureAlgorithm(name) {
        object Default : Ec("SHA256withECDSA")
    }

    sealed class Rsa(name: String) : CertSignatureAlgorithm(name) {
        object Default : Rsa("SHA256withRSA")
    }
}
