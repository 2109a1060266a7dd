/*
 * Static helpers that compute a weighted 7-3-1 check digit, test an 11-digit number against two
 * digit checks, trim filler characters at either end of a string and parse dd.MM.yyyy dates. The
 * methods share no state.
 */
package com.torletor.idverify.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class MrzUtils {
    public static final int[] WEIGHTS = new int[] { 7, 3, 1 };

    /**
     * Digits count as their value, A–Z as 10–35 and '<' as 0, weighted 7, 3, 1 in turn. For "AB1"
     * the sum is 10×7 + 11×3 + 1×1 = 104, giving '4'. Any other character sets the sum to -1,
     * which stays -1 after % 10, so ' ' is returned. Empty input gives '0'.
     */
    public static char calculateCheckDigit(String input) {
        int checksum = 0;

        for (int i = 0; i < input.length(); i++) {
            int weight = WEIGHTS[i % WEIGHTS.length];
            int c = input.charAt(i);
            int n = -1;

            if (c == '<') {
                n = 0;
            }

            if (c >= '0' && c <= '9') {
                n = c - 48;
            }

            if (c >= 'A' && c <= 'Z') {
                n = c - 65 + 10;
            }

            if (n == -1) {
                checksum = -1;
                break;
            }
            checksum += n * weight;

        }
        checksum %= 10;

        if (checksum != -1) {
            return (char)(checksum + 48);
        }
        return ' ';
    }

    /**
     * Returns true when the number fails: null, not 11 characters, a leading 0, an odd last digit,
     * or a digit check below not matching. It returns false only when all checks pass. Characters
     * become digits by subtracting '0' with no range check.
     */
    public static boolean validateIdNumber(final String input) {
        if (input == null) {
            return true;
        }
        if (input.length() != 11) {
            return true;
        }
        char[] buffer = input.toCharArray();
        int[] digits = new int[11];
        for (int i = 0; i < 11; i++) {
            digits[i] = buffer[i] - 48;
        }

        if (digits[0] == 0) {
            return true;
        }
        if (digits[10] % 2 == 1) {
            return true;
        }
        // Counting from one, digit 10 must equal 7 × (digits 1+3+5+7+9) − (digits 2+4+6+8), mod
        // 10, and digit 11 must equal the sum of the first ten digits mod 10.
        if ((7 * (digits[0] + digits[2] + digits[4] + digits[6] + digits[8]) - (digits[1] + digits[3] + digits[5] + digits[7])) % 10 != digits[9]) {
            return true;
        }

        int sum = 0;
        for(int i=0;i<10;i++){
            sum = sum+digits[i];
        }


        return sum % 10 != digits[10];
    }

    /**
     * Counts the run of '<', 'K', '«' and 'C' at the end, then deletes it from the right. It keeps
     * the run's first character when that is 'K' or 'C' and more than one character is left.
     * "ABC<<" counts 3 and returns "ABC", while "K" alone becomes empty.
     */
    public static String stripTrailingFillers(String text) {
        char[] fillers = new char[] { '<', 'K', '«', 'C' };

        int fillerPoint = text.length() - 1;
        int fillerLen = 0;

        while (fillerPoint >= 0) {
            char c = text.charAt(fillerPoint);
            boolean foundFiller = false;
            for (char filler : fillers) {
                if (filler == c) {
                    foundFiller = true;
                }
            }

            if (foundFiller) {
                fillerLen++;
                fillerPoint--;
            } else {
                break;
            }
        }

        StringBuilder sb = new StringBuilder(text);
        for (;fillerLen > 0; fillerLen--) {
            if (fillerLen == 1 && (sb.charAt(sb.length() - 1) == 'K' || sb.charAt(sb.length() - 1) == 'C')) {
                if (sb.length() > 1) {
                    break;
                }
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }


    /**
     * The scan stops before the last character, so that character is never removed: "<<<" becomes
     * "<".
     */
    public static String stripLeadingFillers(String text) {
        char[] fillers = new char[] { '<', ' ', '«' };

        int fillerPoint = 0;
        int fillerLen = 0;

        while (fillerPoint < text.length() - 1) {
            char c = text.charAt(fillerPoint);
            boolean foundFiller = false;
            for (char filler : fillers) {
                if (filler == c) {
                    foundFiller = true;
                }
            }

            if (foundFiller) {
                fillerLen++;
                fillerPoint++;
            } else {
                break;
            }
        }

        StringBuilder sb = new StringBuilder(text);
        for (int i = 0; i < fillerLen; i++) {
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }

    /**
     * SimpleDateFormat is lenient by default, so "32.01.2020" rolls over to 1 February. Text that
     * does not match gives null.
     */
    public static Calendar parseDate(String oneTwo) {
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
            Date date = sdf.parse(oneTwo);
            cal.setTime(Objects.requireNonNull(date));
            return cal;
        } catch (ParseException e) {
            return null;
        }
    }
}
