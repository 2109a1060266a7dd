/*
 * Produces an uppercase hex fingerprint of a public key. The key's encoded bytes are hashed with
 * HashScheme.Default, and each byte of the hash is written as two hex digits.
 */
package io.codevo.odea.sealmfa

import java.io.IOException
import java.security.PublicKey

import unnamed.HashScheme

internal object PublicKeyHex {

    @JvmStatic
    @Throws(IOException::class)
    fun publicKeyFingerprint(key: PublicKey): String {
        val algorithm = HashScheme.Default
        val encoded = key.encoded

        val bValue = algorithm.hash(encoded)
        return toHexString(bValue)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun toHexString(bArray: ByteArray): String {

        // %02X pads each byte to two uppercase digits, so {0x0A, 0xFF} gives "0AFF". A negative
        // byte prints as its unsigned value, so -1 gives "FF". An empty array gives an empty
        // string.
        val sBld = bArray.joinToString(
            separator = "",
            prefix = "",
            postfix = "",
            transform = { `it` ->
                String.format(
                    "%02X",
                    `it`
                )
            })
        return sBld
    }
}
