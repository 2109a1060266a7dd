package unnamed;

/**
 * The hidden preference keys and messages of the Octopus and Seal MFA SDKs. Their encoded text is lost, so each entry holds
 * only a marker in the code's "$ID$" style, handed back undecoded.
 */
public final class PrefKeys {
    private PrefKeys() {
    }

    public static final ProtectedValue oisHashKey = new ProtectedValue("$PK_oisHashKey$", 0);

    public static final Message NO_SESSION = new Message("$PK_NO_SESSION$");
    public static final Message SESSION_FAILED = new Message("$PK_SESSION_FAILED$");

    /** A hidden message, handed back undecoded. */
    public static final class Message {
        private final String encoded;

        Message(String encoded) {
            this.encoded = encoded;
        }

        public String message() {
            return (String) PayloadDecoder.decodeObject(encoded, 0);
        }
    }

    // Hidden constants of the Octopus SDK: markers, handed back undecoded.
    public static final HiddenValue<String> fallbackCodeKey = new HiddenValue<>("$PrefKeys.fallbackCodeKey$");
}
