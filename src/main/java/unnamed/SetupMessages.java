package unnamed;

/**
 * The hidden messages of the key setup. Their encoded text is lost, so each entry holds only a
 * marker in the code's "$ID$" style, which the decoders hand back unchanged.
 */
public final class SetupMessages {
    private SetupMessages() {
    }

    public static final Entry configKey = new Entry("$SM_configKey$", 0);
    public static final Entry invalidEnvironment = new Entry("$SM_invalidEnvironment$", 0);
    public static final Entry invalidKeyType = new Entry("$SM_invalidKeyType$", 0);
    public static final Entry invalidEncryption = new Entry("$SM_invalidEncryption$", 0);
    public static final Entry invalidSignature = new Entry("$SM_invalidSignature$", 0);

    /** An encoded text (name) and the key (type) its decoder takes. */
    public static final class Entry {
        public final String name;
        public final int type;

        Entry(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String message() {
            return (String) PayloadDecoder.decodeObject(name, type);
        }
    }
}
