package unnamed;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Set;

/**
 * Certificate pins: the Base64 SHA-256 digests of the public keys a server chain may carry.
 */
public final class CertificatePins {
    public final Set<String> pins;

    public CertificatePins(Set<String> pins) {
        this.pins = pins;
    }

    /** True when a certificate of the chain has a pinned public key. */
    public final boolean matches(X509Certificate[] chain) {
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            for (X509Certificate cert : chain) {
                byte[] digest = sha256.digest(cert.getPublicKey().getEncoded());
                if (pins.contains(Base64.encodeToString(digest, Base64.NO_WRAP))) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
