package unnamed

import java.math.BigInteger
import java.util.Date
import javax.security.auth.x500.X500Principal

/** What a self-signed certificate states: serial, subject, validity and signature algorithm. */
class CertificateRequest(
    val serial: BigInteger,
    val subject: X500Principal,
    val startDate: Date,
    val endDate: Date,
    val signatureAlgorithm: String
)
