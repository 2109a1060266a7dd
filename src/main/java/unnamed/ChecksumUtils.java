package unnamed;

/** Checks of the code generator: a slot's key presence and a code's check digit. */
public final class ChecksumUtils {
    private ChecksumUtils() {
    }

    /** Whether the slot's wrapped key (the alternate or the main one) is there. */
    public static boolean checkFlag(OtpSession session, boolean alternate) {
        return !CryptoUtil.isEmpty(alternate ? session.keys.altMacKey : session.keys.macKey);
    }

    /**
     * Luhn check digit of the first length characters, each read as a hex digit: as the
     * character code of the digit for text codes, else as the value.
     */
    public static int computeCheckDigit(int length, byte[] code, boolean ascii) {
        int sum = 0;
        boolean doubled = true;
        for (int i = length - 1; i >= 0; i--) {
            int value = Character.digit(code[i], 16);
            if (doubled) {
                value *= 2;
                if (value > 9) {
                    value -= 9;
                }
            }
            sum += value;
            doubled = !doubled;
        }
        int digit = (10 - sum % 10) % 10;
        return ascii ? '0' + digit : digit;
    }
}
