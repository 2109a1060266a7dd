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

    /**
     * The ICAO 9303 check digit of an MRZ field: digits count as their value, letters A-Z as 10-35,
     * the filler '<' as 0, weighted 7, 3, 1 in turn; the sum modulo 10, as its ASCII digit.
     */
    public static int checkDigit(String field) {
        final int[] weights = {7, 3, 1};
        int sum = 0;
        for (int i = 0; i < field.length(); i++) {
            char c = Character.toUpperCase(field.charAt(i));
            int value = c >= '0' && c <= '9' ? c - '0' : c >= 'A' && c <= 'Z' ? c - 'A' + 10 : 0;
            sum += value * weights[i % 3];
        }
        return '0' + sum % 10;
    }
}
