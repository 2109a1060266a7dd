package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class PackageInfoKeys {
    private PackageInfoKeys() {
    }

    public static final HiddenValue<String[]> filterEntries = new HiddenValue<>(new String[] {"$PackageInfoKeys.filterEntries$"});
    public static final HiddenValue<String> filterSource = new HiddenValue<>("$PackageInfoKeys.filterSource$");
    public static final HiddenValue<String> packageInfoMissing = new HiddenValue<>("$PackageInfoKeys.packageInfoMissing$");
    public static final HiddenValue<String> subscriberIdError = new HiddenValue<>("$PackageInfoKeys.subscriberIdError$");
    public static final HiddenValue<String> subscriberIdKey = new HiddenValue<>("$PackageInfoKeys.subscriberIdKey$");
    public static final HiddenValue<String> updateTimeKey = new HiddenValue<>("$PackageInfoKeys.updateTimeKey$");

    /** Sends one plain (unsecured) APDU over the tag's connection and gives the card's answer. */
    public static io.codevo.odea.tapauth.nfc.ResponseAPDU sendCommand(io.codevo.odea.tapauth.nfc.CommandAPDU command,
            android.nfc.tech.IsoDep isoDep) {
        return Transmit.transmit(command, isoDep);
    }
}
