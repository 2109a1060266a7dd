package unnamed;

/**
 * Listens for one SMS through the SMS User Consent API.
 */
public interface SmsConsentApi {
    void startListening(String key, SmsCallbackHolder callback);

    void stopListening();
}
