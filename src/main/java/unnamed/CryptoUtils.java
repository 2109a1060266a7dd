package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The hashes of document signing (EnVerifyApi.hashReadyData). */
public final class CryptoUtils {
    /** Set by EnVerifyApi.setMSPrivateKey. */
    public static String privateKey;

    private CryptoUtils() {
    }

    public static String sha256(String text) {
        return hex(text, "SHA-256");
    }

    public static String sha512(String text) {
        return hex(text, "SHA-512");
    }

    /** Base64 of the UTF-8 text, without line breaks. */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String hex(String text, String algorithm) {
        try {
            return HashUtils.toHashString(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
