package unnamed;

import java.nio.charset.StandardCharsets;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Activation of the soft token from the code the bank hands out: hex text (spaces and dashes
 * ignored) of the serial number (10 characters), the token secret (16 bytes), a nonce (16 bytes)
 * and a check value (the first 4 bytes of the SHA-256 of the three). The password (or easy PIN)
 * protects the secret: the token keeps it wrapped under a key derived from the password and the
 * device id, and a check value of the password that counts wrong attempts.
 */
public final class Activator {
    /** The code is not hex of the right length. */
    public static final int INVALID_CODE = -4010;
    /** The code's check value does not match (a mistyped code). */
    public static final int CODE_CHECK_FAILED = -4011;

    static final int SERIAL_LENGTH = 10;
    static final int SECRET_LENGTH = 16;
    static final int NONCE_LENGTH = 16;
    static final int CHECK_LENGTH = 4;

    private Activator() {
    }

    /** An activation code taken apart: seed is the serial number and the secret. */
    public static final class ActivationData {
        public final int code;
        public final byte[] seed;
        public final byte[] iv;
        public final byte[] signature;

        ActivationData(int code, byte[] seed, byte[] iv, byte[] signature) {
            this.code = code;
            this.seed = seed;
            this.iv = iv;
            this.signature = signature;
        }
    }

    public static ActivationData parseActivation(String activationCode) {
        String hex = activationCode == null ? "" : activationCode.replaceAll("[\\s-]", "");
        int length = SERIAL_LENGTH + SECRET_LENGTH + NONCE_LENGTH + CHECK_LENGTH;
        if (hex.length() != length * 2 || !hex.matches("[0-9A-Fa-f]+")) {
            return new ActivationData(INVALID_CODE, null, null, null);
        }
        byte[] all = CryptoUtil.fromHex(hex);
        int seedLength = SERIAL_LENGTH + SECRET_LENGTH;
        return new ActivationData(0, Arrays.copyOfRange(all, 0, seedLength),
                Arrays.copyOfRange(all, seedLength, seedLength + NONCE_LENGTH),
                Arrays.copyOfRange(all, seedLength + NONCE_LENGTH, length));
    }

    /** The check value an activation code carries for its seed and nonce. */
    public static byte[] checkValue(byte[] seed, byte[] iv) {
        byte[] both = new byte[seed.length + iv.length];
        System.arraycopy(seed, 0, both, 0, seed.length);
        System.arraycopy(iv, 0, both, seed.length, iv.length);
        return Arrays.copyOf(CryptoUtil.hash((byte) 3, both).data, CHECK_LENGTH);
    }

    /**
     * Makes the token's vectors: the settings and slots (static), and the key state (dynamic) with
     * the secret wrapped under the password.
     */
    public static OperationResult activate(byte[] seed, byte[] iv, byte[] password, int passwordLength, String udid, byte[] signature) {
        if (!Arrays.equals(checkValue(seed, iv), signature)) {
            return new OperationResult(CODE_CHECK_FAILED);
        }
        byte[] pin = Arrays.copyOf(password, passwordLength);
        PointerTracker session = new PointerTracker();
        byte[] staticVector = writeStatic(new String(seed, 0, SERIAL_LENGTH, StandardCharsets.US_ASCII),
                Arrays.copyOf(CryptoUtil.hash((byte) 3, concat(iv, seed)).data, 16), String.valueOf(udid));
        SessionManager.readStatic(staticVector, session);
        OtpHeader settings = session.keyBuffer;
        if (passwordLength < settings.minPasswordLength) {
            return new OperationResult(-4026);
        }
        if (passwordLength > settings.maxPasswordLength) {
            return new OperationResult(-4027);
        }
        if (CryptoUtil.isWeakPassword(pin)) {
            return new OperationResult(-4028);
        }
        OtpDetail keys = session.dataBuffer;
        keys.profile = 1;
        keys.status = 1;
        keys.format = 7;
        keys.storedVersion = 7;
        keys.remainingAttempts = settings.maxAttempts;
        keys.passwordProtected = true;
        keys.includeExtraData = true;
        System.arraycopy(DigipassTokenCrypto.computeResponseDigits(pin, session), 0, keys.checkValue, 0, 4);
        byte[] wrapKey = OtpSlot.unpack(DigipassTokenCrypto.computeMac(pin, session, udid));
        byte[] secret = Arrays.copyOfRange(seed, SERIAL_LENGTH, SERIAL_LENGTH + SECRET_LENGTH);
        System.arraycopy(CryptoUtil.encrypt((byte) 3, (byte) 2, wrapKey, null, secret).data, 0, keys.macKey, 0, 16);
        CryptoUtil.wipe(wrapKey);
        CryptoUtil.wipe(secret);
        CryptoUtil.wipe(pin);
        OtpCore.applyDetail(session, true);
        return new OperationResult(0, staticVector, SessionManager.serialize(session));
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /**
     * The settings: version 8, passwords of 6 to 8 characters, 5 attempts then locked, key
     * derivation over 2000 iterations; slot 1 a 6-digit code per 30 s, slot 2 an 8-digit signature
     * over up to 8 data fields of up to 16 characters, per 30 s.
     */
    static byte[] writeStatic(String serial, byte[] deviceKey, String deviceId) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeByte(SessionManager.STATIC_TAG);
            out.writeByte(8);
            out.writeUTF(serial);
            out.write(deviceKey, 0, 16);
            out.writeUTF(deviceId);
            out.writeInt(2);
            out.writeByte(3);
            out.writeByte(2);
            out.writeBoolean(true);
            out.writeByte(6);
            out.writeByte(8);
            out.writeByte(5);
            out.writeByte(0);
            out.writeBoolean(false);
            out.writeBoolean(false);
            out.writeByte(0);
            out.writeByte(0);
            out.writeByte(1);
            out.writeByte(5);
            out.writeByte(2);
            writeSlot(out, 1, 1, 6, new byte[0], new byte[0], serial);
            writeSlot(out, 2, 3, 8, new byte[] {1, 0, 0, 0, 0, 0, 0, 0},
                    new byte[] {16, 16, 16, 16, 16, 16, 16, 16}, serial);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** A time-based slot: digits of a SHA-512 over the key, the 30 s step and the data fields. */
    private static void writeSlot(DataOutputStream out, int id, int authMode, int digits, byte[] minLengths, byte[] maxLengths,
                                  String serial) throws IOException {
        out.writeByte(id);
        out.writeByte(0);
        out.writeBoolean(true);
        out.writeBoolean(false);
        out.writeByte(authMode);
        out.writeByte(2);
        out.writeByte(digits);
        out.writeByte(0);
        out.writeByte(minLengths.length);
        out.write(minLengths);
        out.write(maxLengths);
        out.writeBoolean(false);
        out.writeBoolean(false);
        out.writeUTF(serial);
        out.writeLong(1);
        out.writeLong(3);
        out.writeLong(0);
        out.writeLong(0);
        out.writeLong(0);
        // digitOutput and passthrough (flags 2 and 3)
        out.writeInt((1 << 2) | (1 << 3));
    }
}
