/*
 * Generates an EC or RSA key pair from the key vault's generator, wraps it in a self-signed
 * certificate, and stores the private key with that certificate under the given alias.
 * createCertificate chooses the signature algorithm from the key type and builds the subject from
 * decoded strings plus the package name. provisionKey runs generation, certificate creation and
 * the key store write in that order, and any failure gives a Failed KeyEntry.
 */
package io.codevo.odea.sealmfa

import java.math.BigInteger
import java.security.KeyPair
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import java.util.Calendar
import javax.security.auth.x500.X500Principal
import unnamed.CertKeys
import unnamed.CertificateBuilder
import unnamed.CertificateRequest
import unnamed.DebugLog
import unnamed.DeviceInfoProvider
import unnamed.KeyEntry
import unnamed.KeyEntryStatus
import unnamed.KeyProvider
import unnamed.KeyTypes
import unnamed.KeyVaultStore
import unnamed.StringDecoder

internal class KeyEntryGenerator(
    private val keyVault: KeyVaultStore,
    private val keySpec: KeyTypes.KeyType,
    private val passwordProvider: DeviceInfoProvider = DeviceInfo
) : KeyProvider {
    internal fun createCertificate(
        keyPair: KeyPair
    ): X509Certificate {
        // Self-signed certificate valid from now for twenty years
        val calendar = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()
        calendar2.add(Calendar.YEAR, 20)
        // EC key types sign with the EC default algorithm, and RSA key types with the RSA default.
        val signatureAlgorithm = when (keySpec) {
            is KeyTypes.EcKeyType -> CertSignatureAlgorithm.Ec.Default
            is KeyTypes.RsaKeyType -> CertSignatureAlgorithm.Rsa.Default
        }
        // Every certificate made here gets the same fixed serial number.
        val serialNumber = BigInteger(789984.toString())
        val subjectFormat = CertKeys.subjectFormat
        val format = StringDecoder.decode(subjectFormat.data, subjectFormat.key) as String
        val subjectName = CertKeys.subjectName
        // Fills the decoded format with the decoded subject name first, then the package name; the
        // result must parse as an X.500 name, or X500Principal throws below.
        val subject = format.format(
            StringDecoder.decode(subjectName.data, subjectName.key),
            passwordProvider.getPackageName(),
        )
        return CertificateBuilder.build(
            keyPair = keyPair,
            request = CertificateRequest(
                serial = serialNumber,
                subject = X500Principal(subject),
                startDate = calendar.time,
                endDate = calendar2.time,
                signatureAlgorithm = signatureAlgorithm.name,
            ),
        )
    }

    override fun provisionKey(
        alias: String,
        data: ByteArray
    ): KeyEntry {
        return try {
            DebugLog.d("\$SBKG0\$ - $alias - ${keySpec.algorithm} - ${keySpec.spec}")
            val keyPairGenerator = keyVault.generatorFor(keySpec)
            // EC generators are initialized with the named curve from curve(), and RSA generators
            // with the key type's own spec.
            when (val specType = keySpec) {
                is KeyTypes.EcKeyType -> keyPairGenerator.initialize(ECGenParameterSpec(specType.curve()))
                is KeyTypes.RsaKeyType -> keyPairGenerator.initialize(specType.spec)
            }
            val keyPair = keyPairGenerator.generateKeyPair()
            val certificate = createCertificate(keyPair)
            val pair = Pair(keyPair, certificate)
            val (keyPair2, certificate2) = pair
            // The private key is stored with the value of getAndroidId() as its entry password and
            // the self-signed certificate as a one-element chain.
            keyVault.withKeyStore { keyStore ->
                keyStore.setKeyEntry(
                    alias,
                    keyPair2.private,
                    passwordProvider.getAndroidId().toCharArray(),
                    arrayOf(certificate2),
                )
            }
            KeyEntry(alias = alias, keyPair = keyPair2, keyVaultStore = keyVault)
        } catch (cause: Throwable) {
            // Any throwable, errors included, is logged and turned into a Failed KeyEntry instead
            // of propagating.
            DebugLog.e("\$SBKG1\$", cause)
            KeyEntry(status = KeyEntryStatus.Failed)
        }
    }
}
