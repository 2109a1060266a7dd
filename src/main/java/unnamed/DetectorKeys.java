package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class DetectorKeys {
    private DetectorKeys() {
    }

    public static final HiddenValue<String> installerCheckId = new HiddenValue<>("$DetectorKeys.installerCheckId$");
}
