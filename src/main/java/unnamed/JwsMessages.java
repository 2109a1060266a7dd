package unnamed;

/**
 * The hidden texts of JwsSigner. Their encoded text is lost, so each text entry holds only a
 * marker in the code's "$ID$" style, which get() hands back unchanged. The three signature lengths
 * hold numbers, since their callers read one: the JOSE lengths of ES256, ES384 and ES512 (RFC 7518).
 */
public enum JwsMessages {
    ALGORITHM_MISMATCH("$JM_ALGORITHM_MISMATCH$", 0),
    CERTIFICATE_TYPE("$JM_CERTIFICATE_TYPE$", 0),
    CODE_FORMAT("$JM_CODE_FORMAT$", 0),
    ES256_SIGNATURE_LENGTH(64, 0),
    ES384_SIGNATURE_LENGTH(96, 0),
    ES512_SIGNATURE_LENGTH(132, 0),
    KEY_CURVE_MISMATCH("$JM_KEY_CURVE_MISMATCH$", 0),
    MALFORMED_SIGNATURE("$JM_MALFORMED_SIGNATURE$", 0),
    MISSING_ALGORITHM("$JM_MISSING_ALGORITHM$", 0),
    MISSING_SIGNATURE("$JM_MISSING_SIGNATURE$", 0),
    MISSING_TOKEN("$JM_MISSING_TOKEN$", 0),
    NOT_PUBLIC_KEY("$JM_NOT_PUBLIC_KEY$", 0),
    PAYLOAD_PREFIX("$JM_PAYLOAD_PREFIX$", 0),
    UNSUPPORTED_ALGORITHM("$JM_UNSUPPORTED_ALGORITHM$", 0),
    UNSUPPORTED_CURVE("$JM_UNSUPPORTED_CURVE$", 0);

    public final Object encoded;
    public final int key;

    JwsMessages(Object encoded, int key) {
        this.encoded = encoded;
        this.key = key;
    }

    public Object get() {
        return PayloadDecoder.decodeObject(encoded, key);
    }
}
