package unnamed

import java.io.ByteArrayInputStream
import java.security.KeyPair
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.asn1.DERNull
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.asn1.x509.Time
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers

/**
 * Builds a self-signed X.509 v3 certificate for a key pair, signed with its own private key
 * (bcprov's ASN.1 classes, the JDK's Signature).
 */
object CertificateBuilder {
    private val algorithms = mapOf(
        "SHA256withECDSA" to AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256),
        "SHA384withECDSA" to AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA384),
        "SHA512withECDSA" to AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA512),
        "SHA256withRSA" to AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE),
        "SHA384withRSA" to AlgorithmIdentifier(PKCSObjectIdentifiers.sha384WithRSAEncryption, DERNull.INSTANCE),
        "SHA512withRSA" to AlgorithmIdentifier(PKCSObjectIdentifiers.sha512WithRSAEncryption, DERNull.INSTANCE)
    )

    fun build(keyPair: KeyPair, request: CertificateRequest): X509Certificate {
        val algorithm = requireNotNull(algorithms[request.signatureAlgorithm]) { request.signatureAlgorithm }
        val name = X500Name.getInstance(request.subject.encoded)
        val tbs = V3TBSCertificateGenerator().apply {
            setSerialNumber(ASN1Integer(request.serial))
            setSignature(algorithm)
            setIssuer(name)
            setSubject(name)
            setStartDate(Time(request.startDate))
            setEndDate(Time(request.endDate))
            setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(keyPair.public.encoded))
        }.generateTBSCertificate()
        val signature = Signature.getInstance(request.signatureAlgorithm).run {
            initSign(keyPair.private)
            update(tbs.encoded)
            sign()
        }
        val certificate = DERSequence(ASN1EncodableVector().apply {
            add(tbs)
            add(algorithm)
            add(DERBitString(signature))
        })
        return CertificateFactory.getInstance("X.509")
            .generateCertificate(ByteArrayInputStream(certificate.encoded)) as X509Certificate
    }
}
