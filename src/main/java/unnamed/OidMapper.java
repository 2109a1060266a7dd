/*
 * Maps a dotted OID string to a name. X.509 name attribute OIDs map to short distinguished-name
 * labels such as "CN", and digest, ECDSA, RSA, PSS and MGF1 OIDs map to algorithm names such as
 * "SHA-256" or "SHA256withRSA". The checks are a fixed chain of equality tests in which the first
 * match wins. Null input returns null, and any OID not in the chain throws
 * NoSuchAlgorithmException.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.util.logging.Logger;

import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;

public final class OidMapper {
    public static final Logger log = Logger.getLogger("org.jmrtd");

    public static String oidToName(String str) throws NoSuchAlgorithmException {
        if (str == null) {
            return null;
        }
        // Name attribute OIDs come from the BouncyCastle constants' getId() strings; for example,
        // the commonName OID returns "CN".
        if (str.equals(X509ObjectIdentifiers.organization.getId())) {
            return "O";
        }
        if (str.equals(X509ObjectIdentifiers.organizationalUnitName.getId())) {
            return "OU";
        }
        if (str.equals(X509ObjectIdentifiers.commonName.getId())) {
            return "CN";
        }
        if (str.equals(X509ObjectIdentifiers.countryName.getId())) {
            return "C";
        }
        if (str.equals(X509ObjectIdentifiers.stateOrProvinceName.getId())) {
            return "ST";
        }
        if (str.equals(X509ObjectIdentifiers.localityName.getId())) {
            return "L";
        }
        // Digest OIDs are also compared against BouncyCastle constants and return digest names
        // such as "SHA-1" or "SHA-512".
        if (str.equals(X509ObjectIdentifiers.id_SHA1.getId())) {
            return "SHA-1";
        }
        if (str.equals(NISTObjectIdentifiers.id_sha224.getId())) {
            return "SHA-224";
        }
        if (str.equals(NISTObjectIdentifiers.id_sha256.getId())) {
            return "SHA-256";
        }
        if (str.equals(NISTObjectIdentifiers.id_sha384.getId())) {
            return "SHA-384";
        }
        if (str.equals(NISTObjectIdentifiers.id_sha512.getId())) {
            return "SHA-512";
        }
        // ECDSA signature OIDs are matched as literal strings; for example, "1.2.840.10045.4.3.2"
        // returns "SHA256withECDSA".
        if (str.equals("1.2.840.10045.4.1")) {
            return "SHA1withECDSA";
        }
        if (str.equals("1.2.840.10045.4.3.1")) {
            return "SHA224withECDSA";
        }
        if (str.equals("1.2.840.10045.4.3.2")) {
            return "SHA256withECDSA";
        }
        if (str.equals("1.2.840.10045.4.3.3")) {
            return "SHA384withECDSA";
        }
        if (str.equals("1.2.840.10045.4.3.4")) {
            return "SHA512withECDSA";
        }
        // OIDs under 1.2.840.113549.1.1 are matched by their final arc: ".1" returns plain "RSA",
        // and the other arcs return digest-with-RSA names, for example ".11" gives
        // "SHA256withRSA".
        if (str.equals("1.2.840.113549.1.1.1")) {
            return "RSA";
        }
        if (str.equals("1.2.840.113549.1.1.2")) {
            return "MD2withRSA";
        }
        if (str.equals("1.2.840.113549.1.1.3")) {
            return "MD4withRSA";
        }
        if (str.equals("1.2.840.113549.1.1.4")) {
            return "MD5withRSA";
        }
        if (str.equals("1.2.840.113549.1.1.5")) {
            return "SHA1withRSA";
        }
        if (str.equals("1.2.840.113549.1.1.11")) {
            return "SHA256withRSA";
        }
        if (str.equals("1.2.840.113549.1.1.12")) {
            return "SHA384withRSA";
        }
        if (str.equals("1.2.840.113549.1.1.13")) {
            return "SHA512withRSA";
        }
        if (str.equals("1.2.840.113549.1.1.14")) {
            return "SHA224withRSA";
        }
        if (str.equals("1.3.14.3.2.26")) {
            return "SHA-1";
        }
        if (str.equals("1.2.840.113549.1.1.10")) {
            return "SSAwithRSA/PSS";
        }
        // This last test is inverted, so an unmatched OID such as "1.2.3" throws
        // NoSuchAlgorithmException with the message "Unknown OID 1.2.3", and only the ".8" OID
        // reaches "MGF1".
        if (!str.equals("1.2.840.113549.1.1.8")) {
            throw new NoSuchAlgorithmException("Unknown OID ".concat(str));
        }
        return "MGF1";
    }
}
