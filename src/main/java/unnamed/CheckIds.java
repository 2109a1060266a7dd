package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class CheckIds {
    private CheckIds() {
    }

    public static final HiddenValue<String> fileExistence = new HiddenValue<>("$CheckIds.fileExistence$");
}
