/*
 * Loads a TLS key store whose contents come from a decrypted payload. loadKeyStore needs a store
 * password, a device ID and a private key. It deserializes the device ID in a session, decrypts it
 * with the key, and passes the AAD and the UTF-8 payload to the unlock call. Missing inputs or an
 * empty result return a pair of nulls, and failures are reported before returning.
 */
package io.codevo.odea.sealmfa

import io.codevo.odea.keyvault.KeyVault
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.util.Locale
import unnamed.ConfigScope
import unnamed.DebugLog
import unnamed.ErrorKeys
import unnamed.ErrorReporter
import unnamed.KeyStoreLoader
import unnamed.LoaderConfig
import unnamed.SecureStorage2
import unnamed.StringDecoder

internal class KeyVaultLoader(
    private val config: LoaderConfig,
    private val aliasProvider: SecureStorage2,
    private val executor: ConfigScope
) : KeyStoreLoader {
    override fun loadKeyStore(): Pair<KeyStore?, CharArray?> {
        return try {
            DebugLog.d("\$CA0\$")

            // Each missing input returns (null, null) without reporting an error.
            val password = config.storePassword
                ?: return Pair<KeyStore?, CharArray?>(null, null as CharArray?)

            val alias = aliasProvider.getDeviceId()
                ?: return Pair<KeyStore?, CharArray?>(null, null as CharArray?)

            val keyAlgorithm = config.privateKey
                ?: return Pair<KeyStore?, CharArray?>(null, null as CharArray?)

            val decodedPayload = try {
                // The session must deserialize the device ID before decrypting, and aad and
                // payloadBytes are read only afterwards. A null in either throws and lands in the
                // catch below.
                executor.withSession { session ->
                    session.deserialize(alias)
                    session.decrypt(keyAlgorithm)
                    DecodedPayload(session.aad!!, String(session.payloadBytes!!, StandardCharsets.UTF_8))
                }
            } catch (cause: Throwable) {
                DebugLog.d("\$CA1\$")
                val decodeFailed = ErrorKeys.payloadDecodeFailed
                ErrorReporter.report(StringDecoder.decode(decodeFailed.data, decodeFailed.key) as String, cause)
                return Pair<KeyStore?, CharArray?>(null, null as CharArray?)
            }

            // An empty AAD or empty content returns nulls like a decode failure but is not
            // reported.
            if (decodedPayload.content.isEmpty() || decodedPayload.aad.isEmpty()) {
                DebugLog.d("\$CA2\$")
                return Pair<KeyStore?, CharArray?>(null, null as CharArray?)
            }

            // The uppercased store password unlocks the key store and is handed back with it.
            val passwordChars = password.uppercase(Locale.ROOT).toCharArray()

            val keyStore = try {
                KeyVault.unlockTLSKeyStore(
                    decodedPayload.aad,
                    decodedPayload.content,
                    passwordChars
                )
            } catch (cause: Throwable) {
                DebugLog.d("\$CA3\$")
                DebugLog.trace(cause)
                val unlockFailed = ErrorKeys.keyStoreUnlockFailed
                ErrorReporter.report(StringDecoder.decode(unlockFailed.data, unlockFailed.key) as String, cause)
                // If unlocking fails, the returned pair still carries the password, with a null
                // key store.
                null
            }

            Pair<KeyStore?, CharArray?>(keyStore, passwordChars)
        } catch (cause: Throwable) {
            // Catches anything not handled above, reports it, and returns (null, null).
            DebugLog.e("\$CA4\$", cause)
            val loadFailed = ErrorKeys.keyStoreLoadFailed
            ErrorReporter.report(StringDecoder.decode(loadFailed.data, loadFailed.key) as String, cause)
            Pair<KeyStore?, CharArray?>(null, null as CharArray?)
        }
    }
}
