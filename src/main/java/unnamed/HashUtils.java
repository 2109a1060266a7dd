package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** SHA-256 hashing for the signatures and content hashes of back-office requests. */
public final class HashUtils {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    /** The signature salt; the project holds none, so nothing is added to the signed text. */
    public static final String SALT = "";

    private HashUtils() {
    }

    public static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] hash(String text) {
        return digest(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Base64 without line breaks. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Lower-case hex. */
    public static String toHashString(byte[] data) {
        char[] chars = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            chars[i * 2] = HEX_DIGITS[(data[i] >> 4) & 0xf];
            chars[i * 2 + 1] = HEX_DIGITS[data[i] & 0xf];
        }
        return new String(chars);
    }
}
