package unnamed;

/**
 * The hidden texts of the push handling (payload keys, paths, messages). Their encoded text is
 * lost, so each entry holds only a marker in the code's "$ID$" style; reveal() hands it back.
 */
public enum PushStrings {
    registrationPath("$PS_registrationPath$", 0),
    tokenEndpointPath("$PS_tokenEndpointPath$", 0),
    messageEndpointPath("$PS_messageEndpointPath$", 0),
    listenerSetupError("$PS_listenerSetupError$", 0),
    fcmIdKey("$PS_fcmIdKey$", 0),
    messageIdKey("$PS_messageIdKey$", 0),
    octopusIdKey("$PS_octopusIdKey$", 0),
    requesterKey("$PS_requesterKey$", 0),
    requesterDeviceIdField("$PS_requesterDeviceIdField$", 0),
    requesterErrorFormat("$PS_requesterErrorFormat$", 0),
    registrationErrorFormat("$PS_registrationErrorFormat$", 0),
    skippedOperationId("$PS_skippedOperationId$", 0),
    commandFlagKey("$PS_commandFlagKey$", 0),
    commandKey("$PS_commandKey$", 0),
    titleKey("$PS_titleKey$", 0),
    requiresInputKey("$PS_requiresInputKey$", 0),
    sentAtKey("$PS_sentAtKey$", 0),
    parseError("$PS_parseError$", 0),
    missingDeviceId("$PS_missingDeviceId$", 0),
    unknownEnrollment("$PS_unknownEnrollment$", 0),
    missingPrivateKey("$PS_missingPrivateKey$", 0),
    signedTokenPath("$PS_signedTokenPath$", 0),
    dispatchError("$PS_dispatchError$", 0);

    public final String data;
    public final int key;

    PushStrings(String data, int key) {
        this.data = data;
        this.key = key;
    }

    public <T> T reveal() {
        return StringVault.reveal(data, key);
    }
}
