package unnamed;

import org.bouncycastle.util.encoders.Hex;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Byte, hash and cipher helpers of the soft token and the root detection. */
public final class CryptoUtil {
    private CryptoUtil() {
    }

    /** Hex text to bytes; throws on text that is not hex. */
    public static byte[] decode(String hex) {
        return Hex.decode(hex);
    }

    /**
     * Would decipher the code's own protected payload with the key it assembles. This project
     * decodes none of it: the input comes back unchanged, with status 0.
     */
    public static CryptoResult applyCipher(int algorithm, int mode, byte[] key, byte[] iv, byte[] input) {
        return new CryptoResult(0, input);
    }

    /** Fills the array with zeros; null is left alone. */
    public static void wipe(byte[] bytes) {
        if (bytes != null) {
            Arrays.fill(bytes, (byte) 0);
        }
    }

    public static boolean isNullOrEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** Null, empty, or all zero bytes (a buffer nothing was written to). */
    public static boolean isEmpty(byte[] bytes) {
        if (bytes == null) {
            return true;
        }
        for (byte b : bytes) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }

    /** A password of one repeated character, or a run going up or down by one ("123456"). */
    public static boolean isWeakPassword(byte[] password) {
        if (password.length < 2) {
            return true;
        }
        boolean same = true;
        boolean up = true;
        boolean down = true;
        for (int i = 1; i < password.length; i++) {
            int step = password[i] - password[i - 1];
            same &= step == 0;
            up &= step == 1;
            down &= step == -1;
        }
        return same || up || down;
    }

    public static byte[] fromHex(String hex) {
        return decode(hex);
    }

    /** Upper-case hex of the bytes. */
    public static String toHex(byte[] bytes) {
        return Hex.toHexString(bytes).toUpperCase(Locale.ROOT);
    }

    private static String digestName(byte algorithm) {
        switch (algorithm) {
            case 1:
                return "MD5";
            case 2:
                return "SHA-1";
            case 3:
                return "SHA-256";
            case 4:
                return "SHA-512";
            default:
                throw new IllegalArgumentException("hash algorithm " + algorithm);
        }
    }

    /** Hash of the input: algorithm 1 MD5, 2 SHA-1, 3 SHA-256, 4 SHA-512. */
    public static TokenCipherResult hash(byte algorithm, byte[] input) {
        try {
            return new TokenCipherResult(0, MessageDigest.getInstance(digestName(algorithm)).digest(input));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The same hash, as the code generator names it. */
    public static TokenCipherResult runCipher(byte algorithm, byte[] input) {
        return hash(algorithm, input);
    }

    /** HMAC of the data under the key, with hash algorithm 1..4 as in hash. */
    public static TokenCipherResult runCipherPair(byte algorithm, byte[] data, byte[] key) {
        try {
            String name = "Hmac" + digestName(algorithm).replace("-", "");
            Mac mac = Mac.getInstance(name);
            mac.init(new SecretKeySpec(key, name));
            return new TokenCipherResult(0, mac.doFinal(data));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** PBKDF2 with HMAC-SHA256 over the password bytes: length bytes of key material. */
    public static TokenCipherResult deriveKey(byte[] password, byte[] salt, int iterations, int length) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(password, "HmacSHA256"));
            byte[] out = new byte[length];
            for (int block = 1, done = 0; done < length; block++) {
                mac.update(salt);
                byte[] u = mac.doFinal(new byte[] {(byte) (block >>> 24), (byte) (block >>> 16), (byte) (block >>> 8), (byte) block});
                byte[] t = u.clone();
                for (int i = 1; i < iterations; i++) {
                    u = mac.doFinal(u);
                    for (int j = 0; j < t.length; j++) {
                        t[j] ^= u[j];
                    }
                }
                int n = Math.min(t.length, length - done);
                System.arraycopy(t, 0, out, done, n);
                done += n;
            }
            return new TokenCipherResult(0, out);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Block cipher without padding: algorithm 1 DES (first 8 key bytes), 2 two-key triple DES,
     * 3 AES; mode 1 CBC (a null IV is zeros), 2 ECB.
     */
    private static TokenCipherResult cipher(int opmode, byte algorithm, byte mode, byte[] key, byte[] iv, byte[] data) {
        try {
            String name;
            byte[] k;
            int block;
            if (algorithm == 1) {
                name = "DES";
                k = Arrays.copyOf(key, 8);
                block = 8;
            } else if (algorithm == 2) {
                name = "DESede";
                k = new byte[24];
                System.arraycopy(key, 0, k, 0, 16);
                System.arraycopy(key, 0, k, 16, 8);
                block = 8;
            } else if (algorithm == 3) {
                name = "AES";
                k = key;
                block = 16;
            } else {
                throw new IllegalArgumentException("cipher algorithm " + algorithm);
            }
            Cipher c = Cipher.getInstance(name + (mode == 1 ? "/CBC/NoPadding" : "/ECB/NoPadding"));
            if (mode == 1) {
                c.init(opmode, new SecretKeySpec(k, name), new IvParameterSpec(iv != null ? iv : new byte[block]));
            } else {
                c.init(opmode, new SecretKeySpec(k, name));
            }
            return new TokenCipherResult(0, c.doFinal(data));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static TokenCipherResult encrypt(byte algorithm, byte mode, byte[] key, byte[] iv, byte[] data) {
        return cipher(Cipher.ENCRYPT_MODE, algorithm, mode, key, iv, data);
    }

    public static TokenCipherResult decrypt(byte algorithm, byte mode, byte[] key, byte[] iv, byte[] data) {
        return cipher(Cipher.DECRYPT_MODE, algorithm, mode, key, iv, data);
    }

    /** encrypt, as the code generator names it. */
    public static TokenCipherResult runCipherKeyed(byte algorithm, byte mode, byte[] key, byte[] iv, byte[] data) {
        return encrypt(algorithm, mode, key, iv, data);
    }

    /** decrypt, as the code generator names it. */
    public static TokenCipherResult runCipherInner(byte algorithm, byte mode, byte[] key, byte[] iv, byte[] data) {
        return decrypt(algorithm, mode, key, iv, data);
    }

    // Hidden constants of the Octopus SDK: markers, handed back undecoded.
    public static final HiddenValue<String> firstPermission = new HiddenValue<>("$CryptoUtil.firstPermission$");
    public static final HiddenValue<String> secondPermission = new HiddenValue<>("$CryptoUtil.secondPermission$");
}
