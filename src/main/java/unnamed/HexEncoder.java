package unnamed;

/** Hex text of bytes, two upper-case digits a byte. */
public final class HexEncoder {
    private HexEncoder() {
    }

    public static String encode(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
