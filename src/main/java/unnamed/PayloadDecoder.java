package unnamed;

/**
 * Would decode the code's hidden constants. This project decodes none of them: both methods hand
 * the encoded input back unchanged.
 */
public final class PayloadDecoder {
    private PayloadDecoder() {
    }

    public static Object decodeObject(Object encoded, Object key) {
        return encoded;
    }

    public static Object decode(Object payload, Object key) {
        return payload;
    }
}
