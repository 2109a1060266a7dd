package io.codevo.odea.sealmfa

/** The key family a JWS algorithm takes, by its JCA key algorithm name. */
enum class KeyType {
    EC,
    RSA
}
