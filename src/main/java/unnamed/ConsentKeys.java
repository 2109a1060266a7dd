package unnamed;

/**
 * Hidden constants of the Octopus SDK (a consent request's keys). Their encoded text is lost: each
 * holds a "$Holder.name$" marker, handed back undecoded.
 */
public final class ConsentKeys {
    private ConsentKeys() {
    }

    public static final HiddenValue<String> TOKEN_U = new HiddenValue<>("$ConsentKeys.TOKEN_U$");
    public static final HiddenValue<String> TOKEN_V = new HiddenValue<>("$ConsentKeys.TOKEN_V$");
}
