package unnamed;

/** The JSON literal words, as kotlinx.serialization reads them. */
public final class JsonLiterals {
    private JsonLiterals() {
    }

    public static final String[] values = {"true", "false", "null"};
}
