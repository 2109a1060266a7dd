package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class CheckConstants {
    private CheckConstants() {
    }

    public static final HiddenValue<String> apkChecksumId = new HiddenValue<>("$CheckConstants.apkChecksumId$");
    public static final HiddenValue<String> packageIntegrityId = new HiddenValue<>("$CheckConstants.packageIntegrityId$");
    public static final HiddenValue<String> prefsName = new HiddenValue<>("$CheckConstants.prefsName$");
}
