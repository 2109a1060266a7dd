package unnamed;

/**
 * Hidden constants of the Octopus SDK (a consent request's keys). Their encoded text is lost: each
 * holds a "$Holder.name$" marker, handed back undecoded.
 */
public final class RequestKeys {
    private RequestKeys() {
    }

    public static final HiddenValue<String> PRIMARY_KEY = new HiddenValue<>("$RequestKeys.PRIMARY_KEY$");
    public static final HiddenValue<String> SECONDARY_KEY = new HiddenValue<>("$RequestKeys.SECONDARY_KEY$");
}
