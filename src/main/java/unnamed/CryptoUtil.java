package unnamed;

import org.bouncycastle.util.encoders.Hex;

/** Byte helpers of the soft token and the root detection. */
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

    // Hidden constants of the Octopus SDK: markers, handed back undecoded.
    public static final HiddenValue<String> firstPermission = new HiddenValue<>("$CryptoUtil.firstPermission$");
    public static final HiddenValue<String> secondPermission = new HiddenValue<>("$CryptoUtil.secondPermission$");
}
