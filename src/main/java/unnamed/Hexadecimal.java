package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class Hexadecimal {
    private Hexadecimal() {
    }

    public static final HiddenValue<String> missingVersionError = new HiddenValue<>("$Hexadecimal.missingVersionError$");
    public static final HiddenValue<String> serialEntryId = new HiddenValue<>("$Hexadecimal.serialEntryId$");
    public static final HiddenValue<String> serialEntryName = new HiddenValue<>("$Hexadecimal.serialEntryName$");
    public static final HiddenValue<String> versionKey = new HiddenValue<>("$Hexadecimal.versionKey$");

    /** The integrity flags of a scan as the hex of their bit mask. */
    public static String encode(CoreConfig flags) {
        return Integer.toHexString(flags.flagMask());
    }
}
