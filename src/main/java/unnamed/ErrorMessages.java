package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static final HiddenValue<String> illegalStateMessage = new HiddenValue<>("$ErrorMessages.illegalStateMessage$");
    public static final HiddenValue<String> meidKey = new HiddenValue<>("$ErrorMessages.meidKey$");
    public static final HiddenValue<String> sdkTooLowMessage = new HiddenValue<>("$ErrorMessages.sdkTooLowMessage$");
    public static final HiddenValue<String> unavailableMessage = new HiddenValue<>("$ErrorMessages.unavailableMessage$");
}
