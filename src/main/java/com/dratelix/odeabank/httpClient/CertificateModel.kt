/*
 * Holds one domain's expiration date and its list of public key hashes.
 */
package com.dratelix.odeabank.httpClient

import java.util.ArrayList

data class CertificateModel(
        val expirationDate: String,
        val domain: String,
        val publicKeyHashes: ArrayList<String>
)
