package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Opens a token from its two vectors and writes its key state back. The static vector (written
 * once, at activation) holds the settings and the slots; the dynamic vector holds the key state:
 * the password check value and attempts, the wrapped keys, and each slot's counter and last use.
 * The plain working keys are never written.
 */
public final class SessionManager {
    static final byte STATIC_TAG = 'S';
    static final byte DYNAMIC_TAG = 'D';

    private SessionManager() {
    }

    /** Checks that the two vectors are a token's and belong together. */
    public static void prepare(byte[] staticVector, byte[] dynamicVector) {
        if (staticVector == null || staticVector.length < 2 || staticVector[0] != STATIC_TAG) {
            throw new IllegalArgumentException("not a static vector");
        }
        if (dynamicVector == null || dynamicVector.length < 2 || dynamicVector[0] != DYNAMIC_TAG) {
            throw new IllegalArgumentException("not a dynamic vector");
        }
        PointerTracker session = new PointerTracker();
        readStatic(staticVector, session);
        if (slotCountOf(dynamicVector) != session.pointerCount) {
            throw new IllegalArgumentException("vectors of different tokens");
        }
    }

    public static OtpSession openSession(byte[] staticVector, byte[] dynamicVector) {
        PointerTracker session = new PointerTracker();
        readStatic(staticVector, session);
        if (dynamicVector != null && dynamicVector.length > 1 && dynamicVector[0] == DYNAMIC_TAG) {
            readDynamic(dynamicVector, session);
        }
        OtpCore.applyDetail(session, false);
        return session;
    }

    /** The dynamic vector of the session as it stands. */
    public static byte[] serialize(OtpSession session) {
        SessionKeys k = session.keys;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeByte(DYNAMIC_TAG);
            out.writeByte(session.slotCount);
            out.writeByte(k.profile);
            out.writeByte(k.status);
            out.writeByte(k.format);
            out.writeByte(k.storedVersion);
            out.writeByte(k.remainingAttempts);
            out.writeBoolean(k.passwordProtected);
            out.writeBoolean(k.includeExtraData);
            out.writeBoolean(k.extended);
            out.writeByte(k.counter);
            out.writeLong(k.offset);
            out.writeByte(k instanceof OtpDetail ? ((OtpDetail) k).reactivationFatalCounter : 0);
            out.write(k.checkValue, 0, 4);
            for (byte[] key : new byte[][] {k.encryptedKey, k.encryptedSecondKey, k.macKey, k.altMacKey, k.thirdMacKey}) {
                out.write(key, 0, 16);
            }
            for (int i = 0; i < session.slotCount; i++) {
                OtpSlot slot = ((PointerTracker) session).pointers[i];
                out.writeLong(slot.counter);
                out.writeLong(slot.lastUsed);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** The key state a result hands back to be kept. */
    public static byte[] getSessionId(OtpSession session) {
        return serialize(session);
    }

    static int slotCountOf(byte[] dynamicVector) {
        return dynamicVector[1];
    }

    /** Reads the settings and slots into the session; its key state starts empty. */
    static void readStatic(byte[] vector, PointerTracker session) {
        OtpHeader h = session.keyBuffer;
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(vector))) {
            if (in.readByte() != STATIC_TAG) {
                throw new IllegalArgumentException("not a static vector");
            }
            h.version = in.readByte();
            h.serialNumber = in.readUTF();
            h.deviceKey = new byte[16];
            in.readFully(h.deviceKey);
            h.deviceId = in.readUTF();
            h.iterations = in.readInt();
            h.iterationExponent = in.readByte();
            h.checkMode = in.readByte();
            h.passwordMandatory = in.readBoolean();
            h.minPasswordLength = in.readByte();
            h.maxPasswordLength = in.readByte();
            h.maxAttempts = in.readByte();
            h.lockPolicy = in.readByte();
            h.secured = in.readBoolean();
            h.numericMode = in.readBoolean();
            h.digitCount = in.readByte();
            h.shiftBits = in.readByte();
            h.cryptoAppNumber = in.readByte();
            h.reactivationFatal = in.readByte();
            h.passwordMin = h.minPasswordLength;
            h.passwordMax = h.maxPasswordLength;
            h.passwordFatal = h.maxAttempts;
            h.headerBytes = vector.clone();
            int count = in.readByte();
            for (int i = 0; i < count; i++) {
                ByteUtil2 slot = new ByteUtil2();
                slot.id = in.readByte();
                slot.kind = in.readByte();
                slot.active = in.readBoolean();
                slot.alternate = in.readBoolean();
                slot.authMode = in.readByte();
                slot.encoding = in.readByte();
                slot.firstLen = in.readByte();
                slot.secondLen = in.readByte();
                slot.fieldCount = in.readByte();
                slot.minLengths = new byte[slot.fieldCount];
                slot.maxLengths = new byte[slot.fieldCount];
                in.readFully(slot.minLengths);
                in.readFully(slot.maxLengths);
                slot.hasChecksum = in.readBoolean();
                slot.reverseOrder = in.readBoolean();
                slot.serial = in.readUTF();
                SlotPolicy p = slot.policy;
                p.mode = in.readLong();
                p.shift = in.readLong();
                p.padLength = in.readLong();
                p.padLow = in.readLong();
                p.padHigh = in.readLong();
                int flags = in.readInt();
                boolean[] f = new boolean[20];
                for (int b = 0; b < f.length; b++) {
                    f[b] = (flags & (1 << b)) != 0;
                }
                p.timeBased = f[0];
                p.counterBased = f[1];
                p.digitOutput = f[2];
                p.passthrough = f[3];
                p.shiftMode = f[4];
                p.extended = f[5];
                p.chained = f[6];
                p.xorFirstHalf = f[7];
                p.xorSecondHalf = f[8];
                p.macEnabled = f[9];
                p.checkAdjust = f[10];
                p.copyLeft = f[11];
                p.copyRight = f[12];
                p.mirrorByte = f[13];
                p.doubleMix = f[14];
                p.extraMix = f[15];
                p.finalMix = f[16];
                p.preMix = f[17];
                p.rawHex = f[18];
                p.altHex = f[19];
                session.pointers[i] = slot;
            }
            session.pointerCount = count;
        } catch (IOException | RuntimeException e) {
            throw new IllegalArgumentException("static vector unreadable", e);
        }
        session.settings = h;
        session.keys = session.dataBuffer;
        session.slotCount = session.pointerCount;
        OtpDetail d = session.dataBuffer;
        d.keyBytes = d.key;
        d.seedBytes = d.secondKey;
        d.counterBytes = d.altKey;
        d.challengeBytes = d.thirdKey;
    }

    static void readDynamic(byte[] vector, PointerTracker session) {
        OtpDetail k = session.dataBuffer;
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(vector))) {
            in.readByte();
            int count = in.readByte();
            k.profile = in.readByte();
            k.status = in.readByte();
            k.format = in.readByte();
            k.storedVersion = in.readByte();
            k.remainingAttempts = in.readByte();
            k.passwordProtected = in.readBoolean();
            k.includeExtraData = in.readBoolean();
            k.extended = in.readBoolean();
            k.counter = in.readByte();
            k.offset = in.readLong();
            k.reactivationFatalCounter = in.readByte();
            in.readFully(k.checkValue);
            for (byte[] key : new byte[][] {k.encryptedKey, k.encryptedSecondKey, k.macKey, k.altMacKey, k.thirdMacKey}) {
                in.readFully(key);
            }
            for (int i = 0; i < count && i < session.pointerCount; i++) {
                session.pointers[i].counter = in.readLong();
                session.pointers[i].lastUsed = in.readLong();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("dynamic vector unreadable", e);
        }
    }
}
