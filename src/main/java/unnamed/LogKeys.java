package unnamed;

/**
 * Hidden constants of the Octopus SDK's remote log (RemoteLogger names their holder DatabaseHelper,
 * as an R8-merged library class is named). Their encoded text is lost: each holds a
 * "$Holder.name$" marker, handed back undecoded.
 */
public final class LogKeys {
    private LogKeys() {
    }

    public static final HiddenValue<String> LOG_TAG = new HiddenValue<>("$LogKeys.LOG_TAG$");
    public static final HiddenValue<String> PUBLIC_KEY = new HiddenValue<>("$LogKeys.PUBLIC_KEY$");
    public static final HiddenValue<String> KEY_ALGORITHM = new HiddenValue<>("$LogKeys.KEY_ALGORITHM$");
}
