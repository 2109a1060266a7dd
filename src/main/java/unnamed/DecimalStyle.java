/*
 * Holds the four characters for formatting decimal numbers and compares, hashes and prints them as
 * a value; STANDARD uses '0', '+', '-' and '.'.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class DecimalStyle {
    public static final DecimalStyle STANDARD = new DecimalStyle();
    public final char zeroDigit = 48;
    public final char positiveSign;
    public final char negativeSign;
    public final char decimalSeparator;

    static {
        new ConcurrentHashMap<>(16, 0.75f, 2);
    }

    public DecimalStyle() {
        char c2 = '+';
        this.positiveSign = c2;
        char c3 = '-';
        this.negativeSign = c3;
        char c4 = '.';
        this.decimalSeparator = c4;
    }

    /**
     * Would add zeroDigit minus '0' to every character, digit or not; with zeroDigit fixed at '0',
     * the early return is taken and str comes back as is.
     */
    public final String localize(String str) {
        char c2 = this.zeroDigit;
        if (c2 == '0') {
            return str;
        }
        int i = c2 - '0';
        char[] nativeDigits = str.toCharArray();
        for (int i2 = 0; i2 < nativeDigits.length; i2++) {
            nativeDigits[i2] = (char) (nativeDigits[i2] + i);
        }
        return new String(nativeDigits);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DecimalStyle) {
            DecimalStyle other = (DecimalStyle) obj;
            return this.zeroDigit == other.zeroDigit && this.positiveSign == other.positiveSign && this.negativeSign == other.negativeSign && this.decimalSeparator == other.decimalSeparator;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Sums the four chars; STANDARD gives 48 + 43 + 45 + 46 = 182.
        return this.zeroDigit + this.positiveSign + this.negativeSign + this.decimalSeparator;
    }

    @Override
    public final String toString() {
        // STANDARD prints as DecimalStyle[0+-.].
        return "DecimalStyle[" + this.zeroDigit + this.positiveSign + this.negativeSign + this.decimalSeparator + "]";
    }
}
