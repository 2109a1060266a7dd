package unnamed;

/**
 * The hidden texts of the Seal MFA error handling (server error fields and codes, key-store and
 * cipher messages). Their encoded text is lost, so each entry holds only a marker in the code's
 * "$ID$" style; value() hands that marker back, decoding nothing.
 */
public enum ErrorKeys {
    DESCRIPTION("$EK_DESCRIPTION$", 0),
    RESULT_FLAG("$EK_RESULT_FLAG$", 0),
    DOCUMENT_DOWNLOAD_ERROR("$EK_DOCUMENT_DOWNLOAD_ERROR$", 0),
    NO_PENDING_TRANSACTION("$EK_NO_PENDING_TRANSACTION$", 0),
    TRANSACTION_TIMEOUT("$EK_TRANSACTION_TIMEOUT$", 0),
    TRANSACTION_RETRY("$EK_TRANSACTION_RETRY$", 0),
    keyStoreLoadFailed("$EK_keyStoreLoadFailed$", 0),
    keyStoreUnlockFailed("$EK_keyStoreUnlockFailed$", 0),
    payloadDecodeFailed("$EK_payloadDecodeFailed$", 0),
    algorithmName("$EK_algorithmName$", 0),
    label("$EK_label$", 0),
    rsaDecrypt("$EK_rsaDecrypt$", 0),
    rsaEncrypt("$EK_rsaEncrypt$", 0),
    unsupported("$EK_unsupported$", 0);

    public final String data;
    public final int key;

    ErrorKeys(String data, int key) {
        this.data = data;
        this.key = key;
    }

    public String value() {
        return (String) PayloadDecoder.decodeObject(data, key);
    }
}
