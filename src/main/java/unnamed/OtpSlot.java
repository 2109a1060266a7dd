package unnamed;

/**
 * A slot of the token (1 the one-time password, 2 the signature): its code layout and policy, and
 * its counter and last use, which the key state keeps. Also the byte helpers of the token code.
 */
public class OtpSlot {
    public int id;
    public int kind;
    public boolean active;
    public boolean alternate;
    /** 1 response only, 2 challenge/response, 3 signature. */
    public int authMode;
    /** 0 decimal digits, 1 hex, 2 decimal from 32-bit words. */
    public byte encoding;
    public int firstLen;
    public int secondLen;
    public int fieldCount;
    public byte[] minLengths = new byte[0];
    public byte[] maxLengths = new byte[0];
    public boolean hasChecksum;
    public boolean reverseOrder;
    public String serial = "";
    public SlotPolicy policy = new SlotPolicy();
    public long counter;
    public long lastUsed;

    /** A copy of the array, null for null. */
    public static byte[] copy(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }

    /** length bytes of the array from offset. */
    public static byte[] slice(int offset, int length, byte[] bytes) {
        byte[] out = new byte[length];
        System.arraycopy(bytes, offset, out, 0, length);
        return out;
    }

    /** The low 32 bits, big-endian, in 4 bytes. */
    public static byte[] longToBytes(long value) {
        return new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** Big-endian unsigned value of the bytes. */
    public static long bytesToLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** 0..99 as two BCD digits, so 42 gives 0x42. */
    public static byte toBcd(byte value) {
        return (byte) (((value / 10) << 4) | (value % 10));
    }

    /** The 16-byte key a password check derived, out of its payload. */
    public static byte[] unpack(byte[] payload) {
        return slice(0, 16, payload);
    }
}
