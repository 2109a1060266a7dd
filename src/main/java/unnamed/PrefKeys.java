package unnamed;

/**
 * The hidden preference keys of the Octopus SDK. Their encoded text is lost, so each entry holds
 * only a marker in the code's "$ID$" style, handed back undecoded.
 */
public final class PrefKeys {
    private PrefKeys() {
    }

    public static final ProtectedValue oisHashKey = new ProtectedValue("$PK_oisHashKey$", 0);
}
