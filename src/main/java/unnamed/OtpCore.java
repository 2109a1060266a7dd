package unnamed;

/** Status reading of the token: vector checks and each slot's readable state. */
public final class OtpCore {
    /** No vector stored. */
    public static final int VECTOR_NULL = -4002;

    private OtpCore() {
    }

    /** 0 for a vector that is a token's, else the error code. */
    public static int checkStatus(byte[] vector) {
        if (vector == null || vector.length == 0) {
            return VECTOR_NULL;
        }
        return vector[0] == SessionManager.STATIC_TAG || vector[0] == SessionManager.DYNAMIC_TAG
                ? 0 : ResponseFactory.INVALID_VECTOR;
    }

    /** Wipes a vector no longer used. */
    public static void reset(byte[] vector) {
        CryptoUtil.wipe(vector);
    }

    /**
     * Brings the status fields up to the key state: the profile as mode, the attempts left as the
     * password counter. With release, the working keys are wiped as well.
     */
    public static void applyDetail(PointerTracker session, boolean release) {
        OtpDetail detail = session.dataBuffer;
        detail.mode = detail.profile;
        detail.passwordFatalCounter = detail.remainingAttempts;
        if (release) {
            session.releaseAll();
        }
    }

    public static DeviceInfo.OtpEntry toOtpEntry(ByteUtil2 slot) {
        DeviceInfo.OtpEntry entry = new DeviceInfo.OtpEntry();
        SlotPolicy policy = slot.policy;
        entry.timestamp = slot.lastUsed;
        entry.eventCounter = slot.counter;
        entry.eventBased = policy.counterBased;
        entry.timeBased = policy.timeBased || (policy.digitOutput && !policy.counterBased);
        entry.timeStep = entry.timeBased ? timeStep(policy) : 0;
        entry.authenticationMode = slot.authMode == 3 ? "SG" : slot.authMode == 2 ? "CR" : "RO";
        entry.cryptoAppNumber = (byte) slot.id;
        return entry;
    }

    /** The time step in seconds, as OtpGenerator divides the clock. */
    static int timeStep(SlotPolicy policy) {
        long shift = policy.shift;
        if (policy.timeBased) {
            return 36;
        }
        if (policy.passthrough) {
            return shift == 1 ? 8 : shift == 2 ? 16 : shift == 3 ? 30 : shift == 4 ? 32 : shift == 5 ? 60 : 1;
        }
        if (policy.shiftMode) {
            return (int) (shift > 7 ? 15L << (shift % 8) : 8L << shift);
        }
        return (int) (1L << (shift + 3));
    }
}
