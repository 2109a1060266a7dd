package unnamed;

/** Text helpers of the Octopus SDK. */
public final class Strings {
    private Strings() {
    }

    /** The content hash of a text, 0 for null. */
    public static int hash(String text) {
        return text == null ? 0 : text.hashCode();
    }

    // Hidden constants of the Octopus SDK: markers, handed back undecoded.
    public static final HiddenValue<String> allowedValueId = new HiddenValue<>("$Strings.allowedValueId$");
    public static final HiddenValue<String> installerCheckId = new HiddenValue<>("$Strings.installerCheckId$");
    public static final HiddenValue<String> networkConnectionId = new HiddenValue<>("$Strings.networkConnectionId$");
    public static final HiddenValue<String> packageVersionId = new HiddenValue<>("$Strings.packageVersionId$");
    public static final HiddenValue<String[]> rootPaths = new HiddenValue<>(new String[] {"$Strings.rootPaths$"});
    public static final HiddenValue<String> rootPattern = new HiddenValue<>("$Strings.rootPattern$");
    public static final HiddenValue<String> sdkAlreadyRunningLog = new HiddenValue<>("$Strings.sdkAlreadyRunningLog$");
    public static final HiddenValue<String> shellProbeId = new HiddenValue<>("$Strings.shellProbeId$");
    public static final HiddenValue<String> statusCheckId = new HiddenValue<>("$Strings.statusCheckId$");
    public static final HiddenValue<String> workEndLog = new HiddenValue<>("$Strings.workEndLog$");
    public static final HiddenValue<String> workStartLog = new HiddenValue<>("$Strings.workStartLog$");

    /** True when the text has a character other than white space. */
    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /** Whether a text has any characters. */
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
