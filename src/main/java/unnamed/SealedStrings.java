package unnamed;

/**
 * The hidden texts of the owner store (file and entry names, field names, messages). Their
 * encoded text is lost, so each entry holds only a marker in the code's "$ID$" style, which
 * decode hands back unchanged.
 */
public final class SealedStrings {
    private SealedStrings() {
    }

    public static final Entry aliasKey = new Entry("$SS_aliasKey$", 0);
    public static final Entry blobEntryKey = new Entry("$SS_blobEntryKey$", 0);
    public static final Entry blobKey = new Entry("$SS_blobKey$", 0);
    public static final Entry byteStorePrefix = new Entry("$SS_byteStorePrefix$", 0);
    public static final Entry bytesEntryKey = new Entry("$SS_bytesEntryKey$", 0);
    public static final Entry currentOwnerError = new Entry("$SS_currentOwnerError$", 0);
    public static final Entry directoryPrefix = new Entry("$SS_directoryPrefix$", 0);
    public static final Entry missingActivationFormat = new Entry("$SS_missingActivationFormat$", 0);
    public static final Entry missingBytesError = new Entry("$SS_missingBytesError$", 0);
    public static final Entry missingDateError = new Entry("$SS_missingDateError$", 0);
    public static final Entry openError = new Entry("$SS_openError$", 0);
    public static final Entry ownerTypeError = new Entry("$SS_ownerTypeError$", 0);
    public static final Entry ownerTypeKey = new Entry("$SS_ownerTypeKey$", 0);
    public static final Entry persistError = new Entry("$SS_persistError$", 0);
    public static final Entry saveOwnerError = new Entry("$SS_saveOwnerError$", 0);
    public static final Entry setDefaultOwnerError = new Entry("$SS_setDefaultOwnerError$", 0);

    public static final class Entry {
        public final String encoded;
        public final int cipherKey;

        Entry(String encoded, int cipherKey) {
            this.encoded = encoded;
            this.cipherKey = cipherKey;
        }

        public String decode() {
            return (String) StringDecoder.decode(encoded, cipherKey);
        }
    }
}
