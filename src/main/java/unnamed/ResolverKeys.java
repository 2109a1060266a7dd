package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class ResolverKeys {
    private ResolverKeys() {
    }

    public static final HiddenValue<String[]> allowedInstallers = new HiddenValue<>(new String[] {"$ResolverKeys.allowedInstallers$"});
    public static final HiddenValue<String[]> allowedValues = new HiddenValue<>(new String[] {"$ResolverKeys.allowedValues$"});
    public static final HiddenValue<String> checkedValue = new HiddenValue<>("$ResolverKeys.checkedValue$");
    public static final HiddenValue<String> installerKey = new HiddenValue<>("$ResolverKeys.installerKey$");
    public static final HiddenValue<String[]> packageNames = new HiddenValue<>(new String[] {"$ResolverKeys.packageNames$"});
    public static final HiddenValue<String> prefsName = new HiddenValue<>("$ResolverKeys.prefsName$");
    public static final HiddenValue<String[]> protocolNames = new HiddenValue<>(new String[] {"$ResolverKeys.protocolNames$"});
    public static final HiddenValue<String> shellCommand = new HiddenValue<>("$ResolverKeys.shellCommand$");
    public static final HiddenValue<String> simSerialId = new HiddenValue<>("$ResolverKeys.simSerialId$");
    public static final HiddenValue<String> statusKey = new HiddenValue<>("$ResolverKeys.statusKey$");
    public static final HiddenValue<String[]> statusValues = new HiddenValue<>(new String[] {"$ResolverKeys.statusValues$"});
    public static final HiddenValue<String> timeoutMessage = new HiddenValue<>("$ResolverKeys.timeoutMessage$");

    /** The tags inside EF.COM: the LDS version (5F01) and the Unicode version (5F36). */
    public static final byte[] ldsVersionTag = {0x5F, 0x01};
    public static final byte[] unicodeVersionTag = {0x5F, 0x36};
}
