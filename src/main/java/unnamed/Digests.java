package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The digest a certificate is known by: the hex of its SHA-256. */
public final class Digests {
    private Digests() {
    }

    public static String digest(byte[] data) throws NoSuchAlgorithmException {
        return HexEncoder.encode(MessageDigest.getInstance("SHA-256").digest(data));
    }
}
