package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class HiddenApiConstants {
    private HiddenApiConstants() {
    }

    public static final HiddenValue<String> entryName = new HiddenValue<>("$HiddenApiConstants.entryName$");
    public static final HiddenValue<String> entryValue = new HiddenValue<>("$HiddenApiConstants.entryValue$");
    public static final HiddenValue<String> reportStartLog = new HiddenValue<>("$HiddenApiConstants.reportStartLog$");
    public static final HiddenValue<String> vmRuntimeClassName = new HiddenValue<>("$HiddenApiConstants.vmRuntimeClassName$");
    public static final HiddenValue<String> vmRuntimeFieldName = new HiddenValue<>("$HiddenApiConstants.vmRuntimeFieldName$");
}
