package unnamed;

import com.vasco.digipass.sdk.models.d;

/**
 * The token's vectors as the status readers and the deactivation open them: checks that raise the
 * token's error codes, and the session as a PointerTracker (SessionManager does the reading).
 */
public final class ResponseFactory {
    /** A vector that is not a token's. */
    public static final int INVALID_VECTOR = -4003;
    /** Vectors of two different tokens. */
    public static final int VECTOR_MISMATCH = -4004;

    private ResponseFactory() {
    }

    public static void validateResponse(byte[] staticVector) throws d {
        try {
            SessionManager.readStatic(staticVector, new PointerTracker());
        } catch (RuntimeException e) {
            throw new d(INVALID_VECTOR);
        }
    }

    public static void verifyResponse(byte[] staticVector, byte[] dynamicVector) throws d {
        validateResponse(staticVector);
        if (dynamicVector == null || dynamicVector.length < 2 || dynamicVector[0] != SessionManager.DYNAMIC_TAG) {
            throw new d(INVALID_VECTOR);
        }
        try {
            SessionManager.prepare(staticVector, dynamicVector);
        } catch (RuntimeException e) {
            throw new d(VECTOR_MISMATCH);
        }
    }

    /** The same checks before a password is verified. */
    public static void initialize(byte[] staticVector, byte[] dynamicVector) throws d {
        verifyResponse(staticVector, dynamicVector);
    }

    /** Settings and slots alone, the key state empty. */
    public static void fillSession(byte[] staticVector, PointerTracker session) {
        SessionManager.readStatic(staticVector, session);
        OtpCore.applyDetail(session, false);
    }

    public static PointerTracker parseResponse(byte[] staticVector, byte[] dynamicVector) {
        return (PointerTracker) SessionManager.openSession(staticVector, dynamicVector);
    }

    public static PointerTracker createTracker(byte[] staticVector, byte[] dynamicVector) {
        return parseResponse(staticVector, dynamicVector);
    }

    /** The key state to keep. */
    public static byte[] extract(PointerTracker session) {
        return SessionManager.serialize(session);
    }
}
