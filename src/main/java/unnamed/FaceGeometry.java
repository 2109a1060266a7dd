/*
 * Gathers unrelated static helpers and a few small interface implementations on one class. The
 * nibble-table routines are combineNibbles plus the fold and lookup loops that call it or build
 * its share arrays. Field arithmetic modulo 2^521 − 1 runs on 17-int little-endian arrays:
 * multiply and square build 33-word products that reduce folds back down, while add, subtract and
 * reduceTop bring sums back into range. toCanonicalHost normalises host names and uses decodeIpv6
 * for anything carrying a colon. Shared mutable state is limited to the lazily created instance
 * from getInstance and KeystoreManager.instance, set by getSingleton.
 */
package unnamed;

import android.content.Context;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import java.io.Closeable;
import java.io.IOException;
import java.net.IDN;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

/**
 * The interface methods near the end hold no state and barely use this; the static helpers need no
 * instance.
 */
public class FaceGeometry implements Action, Transformer, ValueSupplier2, Converter, Provider {
    /**
     * Created on the first getInstance call and reused after that; it is never one of the three
     * final instances below.
     */
    public static FaceGeometry instance;
    /**
     * Sixteen all-ones words followed by 511 (nine one bits) give 2^521 − 1 across 521 bits, in
     * the same 17-word little-endian layout as every arithmetic operand here.
     */
    public static final int[] MODULUS = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 511};
    /**
     * Three separate objects, each distinct from the one getInstance returns.
     */
    public static final FaceGeometry DEFAULT_INSTANCE = new FaceGeometry();
    public static final FaceGeometry SECOND_INSTANCE = new FaceGeometry();
    public static final FaceGeometry THIRD_INSTANCE = new FaceGeometry();
    public static final ProtectedValue PROTECTED_ONE = new ProtectedValue("pW7HDIXLDbA2/jB0+ciPTSxDZ7I=", 0);
    public static final ProtectedValue PROTECTED_TWO = new ProtectedValue("RFn3VWT8PenXyQMhHPqSEt5TVeNv", 0);
    public static final ProtectedValue PROTECTED_THREE = new ProtectedValue("EeqHpjFPTRqCenHSSUni4YvnIA==", 0);
    public static final ProtectedValue PROTECTED_FOUR = new ProtectedValue("gZFwI6E0up8SAYpA1T4Z", 0);
    public static final ProtectedValue PROTECTED_FIVE = new ProtectedValue("jBm+s6y8dA8fiUTP3qvd", 0);
    public static final ProtectedValue PROTECTED_SIX = new ProtectedValue("MKytQhAJZ/6jPFgiaAvMD7ybB/YQaQ==", 0);
    public static final ProtectedValue PROTECTED_SEVEN = new ProtectedValue("AoCibCIlaNCREEwaVifdPLSqEsMtWlgdTU0D", 0);
    public static final ProtectedValue PROTECTED_EIGHT = new ProtectedValue("TIqPJmwvRZrfGn9aECz3V8OqLYlnaHBuDw==", 0);
    public static final ProtectedValue PROTECTED_NINE = new ProtectedValue("s9uWhZN+XDkgS2Tm5m/oxCjKJjuPJGQ=", 0);
    public static final ProtectedValue PROTECTED_TEN = new ProtectedValue("K7xZ6AsZk1S4LKKUdwswoA==", 0);
    public static final ProtectedValue PROTECTED_ELEVEN = new ProtectedValue("1XxK2vXZgGZG7Ke5gc4ol0RfymTpvrWZmr/vvcA+", 0);
    public static final ProtectedValue PROTECTED_TWELVE = new ProtectedValue("CPACbShVyNGbYPEcRU5dIZaG9IAOJ+cg", 0);
    public static final ProtectedValue PROTECTED_THIRTEEN = new ProtectedValue("X5AxoX81+x3MAMfcAytU48Wnhg==", 0);
    public static final ProtectedValue PROTECTED_FOURTEEN = new ProtectedValue("GFfdLjjyF5KLxytYV+2ifo59eQ==", 0);
    public static final ProtectedValue PROTECTED_FIFTEEN = new ProtectedValue("jtohHa5/66EdSs5s0GxISgL3gK+sBcNB4RSDYQ==", 0);
    public static final ProtectedValue PROTECTED_SIXTEEN = new ProtectedValue("hGJI2qTHgmYX8ry43McrjA9q4nK+", 0);
    public static final ProtectedValue PROTECTED_SEVENTEEN = new ProtectedValue("WbmownkcYn7KKVuxDAnHjdONO3hlblOU", 0);

    // Each table byte packs two 4-bit entries: indices below 128 use the low nibble, the rest the high nibble.
    public static byte combineNibbles(byte left, byte right, byte[][] tables) {
        // tables[0] serves the pair of high nibbles and tables[1] the pair of low nibbles, so each
        // result nibble comes from its own table.
        byte[] highTable = tables[0];
        // Builds an 8-bit index from left's high nibble followed by right's high nibble; for left
        // 0xA3 and right 0x5C it is 0xA5 = 165.
        int highIndex = (byte) ((byte) ((left & 0xff) >>> 4 & 0xff) << 4 | (byte) ((right & 0xff) >>> 4 & 0xff)) & 0xff;
        // Index 165 is at least 128, so it reads highTable[37] and keeps that byte's high nibble;
        // the trailing & 0xf strips the sign extension from the byte-to-int shift.
        byte high = (byte) ((highIndex < 128 ? (int) highTable[highIndex] : highTable[highIndex - 128] >>> 4) & 0xf);
        byte leftLow = (byte) (left & 0xf);
        byte rightLow = (byte) (right & 0xf);
        byte[] lowTable = tables[1];
        // The low nibbles pair the same way: 0xA3 and 0x5C give 0x3C = 60, which reads the low
        // nibble of lowTable[60].
        int lowIndex = (byte) (leftLow << 4 | rightLow) & 0xff;
        // The high-table nibble goes back into bits 4–7 and the low-table nibble into bits 0–3.
        return (byte) ((byte) ((lowIndex < 128 ? (int) lowTable[lowIndex] : lowTable[lowIndex - 128] >>> 4) & 0xf) | high << 4);
    }

    /**
     * Rotates the first four bytes in place: shift 1 turns [a,b,c,d] into [b,c,d,a], shift 2 into
     * [c,d,a,b], shift 3 into [d,a,b,c]; any other shift, including 0 and 4, leaves the array
     * untouched.
     */
    public static void rotateWord(byte[] word, int shift) {
        if (shift == 1) {
            byte first = word[0];
            word[0] = word[1];
            word[1] = word[2];
            word[2] = word[3];
            word[3] = first;
        } else if (shift == 2) {
            byte first = word[0];
            byte second = word[1];
            word[0] = word[2];
            word[1] = word[3];
            word[2] = first;
            word[3] = second;
        } else if (shift == 3) {
            byte last = word[3];
            word[3] = word[2];
            word[2] = word[1];
            word[1] = word[0];
            word[0] = last;
        }
    }

    // Squares a 17-word value into a 33-word result.
    public static void squareWide(int[] x, int[] zz) {
        // The loop below overwrites zz[16..31] with the square of words 8–15 alone, so whatever
        // Delayer.squareWords put there is replaced.
        Delayer.squareWords(x, zz);
        long x0 = x[8] & 0xffffffffL;
        int index = 7;
        int previous = 0;
        int position = 16;
        // Works from x[15] down to x[9], writing each square shifted right by one bit into two
        // words from zz[31] down to zz[18]. previous carries the low bit shifted out into the next
        // lower word, so the later left shift by one restores the squares exactly while doubling
        // the cross products.
        while (true) {
            int next = index - 1;
            long xi = 0xffffffffL & x[index + 8];
            long product = xi * xi;
            position--;
            zz[16 + position] = previous << 31 | (int) (product >>> 33);
            position--;
            zz[16 + position] = (int) (product >>> 1);
            previous = (int) product;
            if (next <= 0) {
                // x[8]'s square goes into zz[16] and zz[17] unshifted; zz[17]'s low bit is taken
                // from bit 32 of sq0 so it lines up with the doubling applied to the other words.
                long sq0 = x0 * x0;
                zz[16] = (int) sq0;
                long x1 = x[9] & 0xffffffffL;
                long zz18 = 0xffffffffL & zz[18];
                // Each t chain adds one row of cross products x[i]·x[j] (i > j) into the halved
                // squares already in zz; WordMath.mulAdd's result keeps its carry in the upper 32
                // bits, and each next step consumes it with >>> 32.
                long t1 = x1 * x0 + (previous << 31 & 0xffffffffL | sq0 >>> 33);
                int w1 = (int) t1;
                zz[17] = w1 << 1 | (int) (sq0 >>> 32) & 1;
                long x2 = x[10] & 0xffffffffL;
                long zz19 = zz[19] & 0xffffffffL;
                long zz20 = zz[20] & 0xffffffffL;
                long t2 = x2 * x0 + (zz18 + (t1 >>> 32));
                int w2 = (int) t2;
                zz[18] = w1 >>> 31 | w2 << 1;
                long t3 = WordMath.mulAdd(x2, x1, t2 >>> 32, zz19);
                long t4 = zz20 + (t3 >>> 32);
                long x3 = x[11] & 0xffffffffL;
                long t5 = (zz[21] & 0xffffffffL) + (t4 >>> 32);
                int zz22 = zz[22];
                long t6 = x3 * x0 + (t3 & 0xffffffffL);
                int w3 = (int) t6;
                // Each output word is the new word shifted left by one with the top bit of the
                // word below it, which doubles the cross terms across all of zz[17..31].
                zz[19] = w3 << 1 | w2 >>> 31;
                long t7 = WordMath.mulAdd(x3, x1, t6 >>> 32, t4 & 0xffffffffL);
                long t8 = WordMath.mulAdd(x3, x2, t7 >>> 32, t5 & 0xffffffffL);
                long t9 = (zz22 & 0xffffffffL) + (t5 >>> 32) + (t8 >>> 32);
                long x4 = x[12] & 0xffffffffL;
                long t10 = (zz[23] & 0xffffffffL) + (t9 >>> 32);
                long t11 = (zz[24] & 0xffffffffL) + (t10 >>> 32);
                long t12 = x4 * x0 + (t7 & 0xffffffffL);
                int w4 = (int) t12;
                zz[20] = w4 << 1 | w3 >>> 31;
                long t13 = WordMath.mulAdd(x4, x1, t12 >>> 32, t8 & 0xffffffffL);
                long t14 = WordMath.mulAdd(x4, x2, t13 >>> 32, t9 & 0xffffffffL);
                long t15 = WordMath.mulAdd(x4, x3, t14 >>> 32, t10 & 0xffffffffL);
                long t16 = t11 + (t15 >>> 32);
                long x5 = x[13] & 0xffffffffL;
                long t17 = (zz[25] & 0xffffffffL) + (t16 >>> 32);
                long t18 = (zz[26] & 0xffffffffL) + (t17 >>> 32);
                long t19 = x5 * x0 + (t13 & 0xffffffffL);
                int w5 = (int) t19;
                zz[21] = w4 >>> 31 | w5 << 1;
                long t20 = WordMath.mulAdd(x5, x1, t19 >>> 32, t14 & 0xffffffffL);
                long t21 = WordMath.mulAdd(x5, x2, t20 >>> 32, t15 & 0xffffffffL);
                long t22 = WordMath.mulAdd(x5, x3, t21 >>> 32, t16 & 0xffffffffL);
                long t23 = WordMath.mulAdd(x5, x4, t22 >>> 32, t17 & 0xffffffffL);
                long t24 = t18 + (t23 >>> 32);
                long x6 = x[14] & 0xffffffffL;
                long t25 = (zz[27] & 0xffffffffL) + (t24 >>> 32);
                long t26 = (zz[28] & 0xffffffffL) + (t25 >>> 32);
                long t27 = x6 * x0 + (t20 & 0xffffffffL);
                int w6 = (int) t27;
                zz[22] = w5 >>> 31 | w6 << 1;
                long t28 = WordMath.mulAdd(x6, x1, t27 >>> 32, t21 & 0xffffffffL);
                long t29 = WordMath.mulAdd(x6, x2, t28 >>> 32, t22 & 0xffffffffL);
                long t30 = WordMath.mulAdd(x6, x3, t29 >>> 32, t23 & 0xffffffffL);
                long t31 = WordMath.mulAdd(x6, x4, t30 >>> 32, t24 & 0xffffffffL);
                long t32 = WordMath.mulAdd(x6, x5, t31 >>> 32, t25 & 0xffffffffL);
                long t33 = t26 + (t32 >>> 32);
                long x7 = x[15] & 0xffffffffL;
                long t34 = (zz[29] & 0xffffffffL) + (t33 >>> 32);
                int zz30 = zz[30];
                long t35 = x0 * x7 + (t28 & 0xffffffffL);
                int w7 = (int) t35;
                zz[23] = w6 >>> 31 | w7 << 1;
                long t36 = WordMath.mulAdd(x1, x7, t35 >>> 32, t29 & 0xffffffffL);
                long t37 = WordMath.mulAdd(x7, x2, t36 >>> 32, t30 & 0xffffffffL);
                long t38 = WordMath.mulAdd(x7, x3, t37 >>> 32, t31 & 0xffffffffL);
                long x7Alias = x7;
                long t39 = WordMath.mulAdd(x7Alias, x4, t38 >>> 32, t32 & 0xffffffffL);
                long t40 = WordMath.mulAdd(x7, x5, t39 >>> 32, t33 & 0xffffffffL);
                long t41 = WordMath.mulAdd(x7Alias, x6, t40 >>> 32, t34 & 0xffffffffL);
                long t42 = (zz30 & 0xffffffffL) + (t34 >>> 32) + (t41 >>> 32);
                int w8 = (int) t36;
                zz[24] = w7 >>> 31 | w8 << 1;
                int w9 = (int) t37;
                zz[25] = w8 >>> 31 | w9 << 1;
                int w10 = (int) t38;
                zz[26] = w10 << 1 | w9 >>> 31;
                int w11 = (int) t39;
                zz[27] = w10 >>> 31 | w11 << 1;
                int w12 = (int) t40;
                zz[28] = w11 >>> 31 | w12 << 1;
                int w13 = (int) t41;
                zz[29] = w12 >>> 31 | w13 << 1;
                int w14 = (int) t42;
                zz[30] = w13 >>> 31 | w14 << 1;
                // The last word shifts in both the carry from t42 and its own halved square;
                // zz[31]'s original top bit would be lost here, so it has to be zero going in.
                zz[31] = w14 >>> 31 | zz[31] + (int) (t42 >>> 32) << 1;
                // This combines the two 8-word half products; the sum of both squares less the
                // square of their difference equals twice their product, so only a subtraction is
                // needed.
                int carryHigh = Delayer.addHalves(zz, zz);
                int carryTotal = Delayer.addWordsAt(zz, 24, zz, 16, Delayer.addWordsAt(zz, 0, zz, 8, 0) + carryHigh) + carryHigh;
                // Because a squared difference is never negative, squaring skips the sign test
                // that multiply needs for its two differences.
                int[] diff = new int[8];
                Delayer.diffWords(x, x, diff);
                int[] diffSquared = new int[16];
                Delayer.squareWords(diff, diffSquared);
                Delayer.addWordAt(32, Delayer.subtractWordsAt(16, diffSquared, 8, zz) + carryTotal, 24, zz);
                // x[16] holds at most nine bits and sits at word 16, so every cross term
                // 2·x[16]·x[j] lands at word 16 + j; doubling once here avoids a second pass.
                int top = x[16];
                long topDoubled = top << 1 & 0xffffffffL;
                long carry = 0L;
                int j = 0;
                do {
                    // Each term stays below 2^42, so adding a word and a carry cannot overflow the
                    // long.
                    long term = (x[0 + j] & 0xffffffffL) * topDoubled;
                    int k = j + 16;
                    long sum = term + (zz[k] & 0xffffffffL) + carry;
                    zz[k] = (int) sum;
                    carry = sum >>> 32;
                } while (++j < 16);
                // top·top is at most 511² = 261121, so it and the final carry fit in the int top
                // word.
                zz[32] = top * top + (int) carry;
                return;
            }
            index = next;
        }
    }

    /**
     * Reduces 16 shares per cell to one byte by starting from share 15 and folding in shares 14
     * through 0 with combineNibbles; the running value is always the right argument, and
     * tables[row][col][share] must hold the two nibble tables for that step, so changing the order
     * changes the result.
     */
    public static void foldSixteen(byte[][] state, byte[][][] shares, byte[][][][][] tables) {
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                state[row][col] = shares[row][col][15];
                for (int share = 14; share != -1; share--) {
                    byte[] stateRow = state[row];
                    stateRow[col] = combineNibbles(shares[row][col][share], stateRow[col], tables[row][col][share]);
                }
            }
        }
    }

    /**
     * For each of the 16 cells, reads the 16-byte table entry chosen by the cell's byte and hands
     * its part p to shares[p / 4][p % 4] at slot row·4 + col. Each of the 16 share cells thus gets
     * one byte from each source cell, matching the 16-slot layout that foldSixteen reads.
     */
    public static void spreadLookups(byte[][][] shares, byte[][] state, byte[][][][] tables) {
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                int target = row * 4 + col;
                for (int part = 0; part < 16; part++) {
                    int value = state[row][col] & 0xff;
                    shares[part / 4][part % 4][target] = tables[row][col][value][part];
                }
            }
        }
    }

    /**
     * Word 16 can reach 511 + 511 plus the carry out of the low words, so it is checked against
     * nine bits at once.
     */
    public static void add(int[] x, int[] y, int[] z) {
        int carry = Delayer.addWords(16, x, y, z) + x[16] + y[16];
        // A top count above 511, or exactly 511 with low words equal to MODULUS, means the sum is
        // at least 2^521 − 1. Because 2^521 ≡ 1 modulo that value, dropping 2^521 with the 0x1ff
        // mask and adding the one supplied through Delayer.incrementWords removes it once; for
        // example a count of 512 becomes (inc + 512) & 0x1ff.
        z[16] = carry > 511 || carry == 511 && Delayer.equalWords(16, z, MODULUS) ? Delayer.incrementWords(z) + carry & 0x1ff : carry;
    }

    /**
     * Appends count question marks separated by commas: 3 gives "?,?,?", and zero or a negative
     * count appends nothing.
     */
    public static final void appendPlaceholders(int count, StringBuilder builder) {
        for (int index = 0; index < count; index++) {
            builder.append("?");
            if (index < count - 1) {
                builder.append(",");
            }
        }
    }

    /**
     * Same fold as foldSixteen, but over four shares per cell, starting from share 3; it matches
     * the four-slot layout that gatherLookups writes.
     */
    public static void foldFour(byte[][] state, byte[][][] shares, byte[][][][][] tables) {
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                state[row][col] = shares[row][col][3];
                for (int share = 2; share != -1; share--) {
                    byte[] stateRow = state[row];
                    stateRow[col] = combineNibbles(shares[row][col][share], stateRow[col], tables[row][col][share]);
                }
            }
        }
    }

    /**
     * toIndex is an exclusive bound, so it may equal size; only a larger value throws.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException(MessageBuilder.build("toIndex (", toIndex, ") is greater than size (", size, ")."));
        }
    }

    /**
     * Each source cell's table entry supplies four bytes, one per part.
     */
    public static void gatherLookups(byte[][][] shares, byte[][] state, byte[][][][] tables) {
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                for (int part = 0; part < 4; part++) {
                    int value = state[row][col] & 0xff;
                    // Row and column swap in the destination: cell (row, col) feeds slot row of
                    // shares[part][col], so the output shares are laid out transposed.
                    shares[part][col][row] = tables[row][col][value][part];
                }
            }
        }
    }

    // Parses an IPv6 literal (optionally ending in an embedded IPv4 address); returns null if malformed.
    public static final InetAddress decodeIpv6(String input, int pos, int limit) {
        try {
            // written counts the bytes filled so far, compress is the byte offset just after a
            // "::" (−1 if none), and groupOffset is where the current group's characters begin.
            byte[] address = new byte[16];
            int written = 0;
            int compress = -1;
            int groupOffset = -1;
            while (pos < limit) {
                // Input left over after all 16 bytes are filled is malformed.
                if (written == 16) {
                    return null;
                }
                int afterColons = pos + 2;
                // A second "::" is rejected, because the zero run could then be placed in more
                // than one way.
                if (afterColons <= limit && StringMatching.startsWithAt(input, pos, "::", false)) {
                    if (compress != -1) {
                        return null;
                    }
                    // The double colon reserves at least one zero group; for "::1" compress
                    // becomes 2 and "1" fills bytes 2–3.
                    written += 2;
                    if (afterColons == limit) {
                        compress = written;
                        break;
                    }
                    compress = written;
                    groupOffset = afterColons;
                } else {
                    // The first group needs no leading colon; every later group needs one, and a
                    // '.' instead switches to the dotted-quad tail.
                    if (written != 0) {
                        if (!StringMatching.startsWithAt(input, pos, ":", false)) {
                            if (StringMatching.startsWithAt(input, pos, ".", false)) {
                                // The digits just read as a hex group were really the first
                                // decimal octet, so ipv4Start points back at the two bytes they
                                // filled and parsing restarts at groupOffset.
                                int ipv4Start = written - 2;
                                int byteIndex = ipv4Start;
                                int decoded;
                                while (true) {
                                    invalid: {
                                        if (groupOffset < limit) {
                                            if (byteIndex == 16) {
                                                decoded = 0;
                                                break;
                                            }
                                            if (byteIndex != ipv4Start) {
                                                if (input.charAt(groupOffset) != '.') {
                                                    decoded = 0;
                                                    break;
                                                }
                                                groupOffset++;
                                            }
                                            int octet = 0;
                                            int cursor;
                                            for (cursor = groupOffset; cursor < limit; cursor++) {
                                                char c = input.charAt(cursor);
                                                if (Intrinsics.compare(c, 48) < 0 || Intrinsics.compare(c, 57) > 0) {
                                                    break;
                                                }
                                                // A digit after a leading 0 fails, so "01" is
                                                // rejected while "0" alone is accepted.
                                                if (octet == 0 && groupOffset != cursor) {
                                                    break invalid;
                                                }
                                                octet = octet * 10 + c - 48;
                                                if (octet > 255) {
                                                    break invalid;
                                                }
                                            }
                                            if (cursor - groupOffset != 0) {
                                                address[byteIndex] = (byte) octet;
                                                byteIndex++;
                                                groupOffset = cursor;
                                                continue;
                                            }
                                        } else if (byteIndex == ipv4Start + 4) {
                                            decoded = 1;
                                            break;
                                        }
                                    }
                                    decoded = 0;
                                    break;
                                }
                                if (decoded == 0) {
                                    return null;
                                }
                                // The two extra bytes plus the two reused ones account for the
                                // four octets.
                                written += 2;
                                break;
                            }
                            return null;
                        }
                        pos++;
                    }
                    groupOffset = pos;
                }
                pos = groupOffset;
                int groupValue = 0;
                // Reads a hexadecimal group, which must contain one to four digits.
                for (; pos < limit; pos++) {
                    int digit = ByteUtil.parseHexDigit(input.charAt(pos));
                    if (digit == -1) {
                        break;
                    }
                    groupValue = (groupValue << 4) + digit;
                }
                int groupLength = pos - groupOffset;
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int next = written + 1;
                address[written] = (byte) (groupValue >>> 8 & 0xff);
                written = next + 1;
                address[next] = (byte) (groupValue & 0xff);
            }
            if (written != 16) {
                if (compress == -1) {
                    return null;
                }
                int tail = written - compress;
                System.arraycopy(address, compress, address, 16 - tail, tail);
                Arrays.fill(address, compress, 16 - written + compress, (byte) 0);
            }
            return InetAddress.getByAddress(address);
        } catch (Throwable thrown) {
            // Rethrows any failure, checked exceptions included, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a detector from the creator registered for these exact options, run on the
     * registrar's executor.
     */
    public static FaceDetectorImpl getClient(FaceDetectionOptions faceDetectorOptions) {
        if (faceDetectorOptions == null) {
            throw new NullPointerException("You must provide a valid FaceDetectorOptions.");
        }
        FaceDetectorRegistrar faceDetectorRegistrar = ComponentContext.getInstance().getComponent(FaceDetectorRegistrar.class);
        FaceDetectorCreator faceDetectorCreator = (FaceDetectorCreator) faceDetectorRegistrar.detectorCreators.get(faceDetectorOptions);
        return new FaceDetectorImpl(faceDetectorCreator, faceDetectorRegistrar.executor, faceDetectorOptions);
    }

    /**
     * Synchronised on the class, so concurrent first calls still share one object.
     */
    public static synchronized FaceGeometry getInstance() {
        if (instance == null) {
            instance = new FaceGeometry();
        }
        return instance;
    }

    /**
     * Multiplies two 17-word values and reduces the product modulo 2^521 − 1 into z. Words 16–31
     * of zz are then rebuilt as the schoolbook product of words 8–15 of x and y.
     */
    public static void multiply(int[] x, int[] y, int[] z) {
        int[] zz = new int[33];
        Delayer.multiplyWords(x, y, zz);
        long y0 = y[8] & 0xffffffffL;
        long y1 = y[9] & 0xffffffffL;
        long y2 = y[10] & 0xffffffffL;
        long y3 = y[11] & 0xffffffffL;
        long y4 = y[12] & 0xffffffffL;
        int word13 = y[13];
        int word14 = y[14];
        long y5 = word13 & 0xffffffffL;
        int word15 = y[15];
        long y6 = word14 & 0xffffffffL;
        long y7 = word15 & 0xffffffffL;
        long x0 = x[8] & 0xffffffffL;
        long carry = 0L;
        // The first row starts at zz[16] with no existing value to add; later rows add into what
        // earlier rows left.
        long p0 = x0 * y0 + 0L;
        zz[16] = (int) p0;
        long p1 = x0 * y1 + (p0 >>> 32);
        zz[17] = (int) p1;
        long p2 = x0 * y2 + (p1 >>> 32);
        zz[18] = (int) p2;
        long p3 = x0 * y3 + (p2 >>> 32);
        zz[19] = (int) p3;
        long p4 = x0 * y4 + (p3 >>> 32);
        zz[20] = (int) p4;
        long p5 = x0 * y5 + (p4 >>> 32);
        zz[21] = (int) p5;
        long p6 = x0 * y6 + (p5 >>> 32);
        zz[22] = (int) p6;
        long p7 = x0 * y7 + (p6 >>> 32);
        zz[23] = (int) p7;
        zz[24] = (int) (p7 >>> 32);
        int offset = 16;
        // Row i (x[8 + i]) starts one word further up than row i − 1, and its last carry becomes
        // the new top word at offset + 8.
        for (int row = 1; row < 8; row++) {
            offset++;
            long xi = x[row + 8] & 0xffffffffL;
            int k0 = offset + 0;
            long acc0 = xi * y0 + (zz[k0] & 0xffffffffL) + 0L;
            zz[k0] = (int) acc0;
            int k1 = offset + 1;
            long acc1 = xi * y1 + (zz[k1] & 0xffffffffL) + (acc0 >>> 32);
            zz[k1] = (int) acc1;
            int k2 = offset + 2;
            long acc2 = xi * y2 + (zz[k2] & 0xffffffffL) + (acc1 >>> 32);
            zz[k2] = (int) acc2;
            int k3 = offset + 3;
            long acc3 = xi * y3 + (zz[k3] & 0xffffffffL) + (acc2 >>> 32);
            zz[k3] = (int) acc3;
            int k4 = offset + 4;
            long acc4 = xi * y4 + (zz[k4] & 0xffffffffL) + (acc3 >>> 32);
            zz[k4] = (int) acc4;
            int k5 = offset + 5;
            long acc5 = xi * y5 + (zz[k5] & 0xffffffffL) + (acc4 >>> 32);
            zz[k5] = (int) acc5;
            int k6 = offset + 6;
            long acc6 = xi * y6 + (zz[k6] & 0xffffffffL) + (acc5 >>> 32);
            zz[k6] = (int) acc6;
            int k7 = offset + 7;
            long acc7 = xi * y7 + (zz[k7] & 0xffffffffL) + (acc6 >>> 32);
            zz[k7] = (int) acc7;
            zz[offset + 8] = (int) (acc7 >>> 32);
        }
        // The two 8-word half products are combined with the product of the half differences, as
        // in the Karatsuba method.
        int carryHigh = Delayer.addHalves(zz, zz);
        int j = 0;
        int carryTotal = Delayer.addWordsAt(zz, 24, zz, 16, Delayer.addWordsAt(zz, 0, zz, 8, 0) + carryHigh) + carryHigh;
        int[] dx = new int[8];
        int[] dy = new int[8];
        // The difference product has to be added when the two diffWords results differ and
        // subtracted when they match, which covers the sign of the true cross term.
        int signsDiffer = Delayer.diffWords(x, x, dx) != Delayer.diffWords(y, y, dy) ? 1 : 0;
        int[] product = new int[16];
        Delayer.multiplyWords(dx, dy, product);
        Delayer.addWordAt(32, carryTotal + (signsDiffer != 0 ? Delayer.addIntoAt(16, product, zz, 8) : Delayer.subtractWordsAt(16, product, 8, zz)), 24, zz);
        int xTop = x[16];
        int yTop = y[16];
        long xTopWide = xTop & 0xffffffffL;
        long yTopWide = yTop & 0xffffffffL;
        // The nine-bit top words sit at word 16, so x[16]·y[j] and y[16]·x[j] both land at word 16
        // + j; one loop adds both with a shared carry.
        do {
            long term = (y[j] & 0xffffffffL) * xTopWide;
            int xj = x[j];
            int k = j + 16;
            long sum = (xj & 0xffffffffL) * yTopWide + term + (zz[k] & 0xffffffffL) + carry;
            zz[k] = (int) sum;
            carry = sum >>> 32;
        } while (++j < 16);
        // xTop·yTop is at most 511², well inside an int.
        zz[32] = xTop * yTop + (int) carry;
        reduce(zz, z);
    }

    // Folds the upper 521 bits of a 33-word product back onto the lower half.
    public static void reduce(int[] xx, int[] z) {
        // previous starts at the top word so that each output word can pull its upper bits from
        // the word above.
        int previous;
        int top = previous = xx[32];
        int index = 16;
        while (--index >= 0) {
            int word = xx[16 + index];
            // A shift of −9 uses only the low five bits of the count, so it shifts left by 23;
            // z[index] takes bits 521 + 32·index upward, that is, the high part of xx shifted down
            // by 521.
            z[index + 0] = previous << -9 | word >>> 9;
            previous = word;
        }
        // Because xx = H·2^521 + L ≡ H + L, the low 16 words of xx are added to H. previous << 23
        // >>> 23 keeps bits 512–520 of xx, L's nine top bits, and top >>> 9 is H's part above word
        // 15.
        int carry = Delayer.addInto(16, xx, z) + ((previous << -9 >>> 23) + (top >>> 9));
        // Same normalisation as in add: any result at or above 2^521 − 1 has that value taken off
        // once, so z always ends below it.
        z[16] = carry > 511 || carry == 511 && Delayer.equalWords(16, z, MODULUS) ? Delayer.incrementWords(z) + carry & 0x1ff : carry;
    }

    /**
     * Pushes bits above 521 in z[16] back into word 0, since 2^521 ≡ 1; for z[16] = 0x201 it
     * passes 1 to Delayer.addWordInto and keeps 1 as the top's base before normalising.
     */
    public static void reduceTop(int[] z) {
        int top = z[16];
        int sum = Delayer.addWordInto(16, top >>> 9, z) + (top & 0x1ff);
        z[16] = sum > 511 || sum == 511 && Delayer.equalWords(16, z, MODULUS) ? Delayer.incrementWords(z) + sum & 0x1ff : sum;
    }

    /**
     * Computes the full 33-word square first, because reduce needs all of it at once.
     */
    public static void square(int[] x, int[] z) {
        int[] wide = new int[33];
        squareWide(x, wide);
        reduce(wide, z);
    }

    /**
     * A negative top count means x < y, so 2^521 − 1 is added: subtracting one from the 17-word
     * value and masking the top to nine bits adds 2^521.
     */
    public static void subtract(int[] x, int[] y, int[] z) {
        int borrow = Delayer.subtractWords(16, x, y, z) + x[16] - y[16];
        if (borrow < 0) {
            int adjustment = 0;
            int index = 0;
            while (true) {
                if (index < 16) {
                    // A word that wraps to −1 was 0, so the decrement ripples to the next word; if
                    // all 16 wrap, the top count also loses one.
                    if (--z[index] == -1) {
                        index++;
                        continue;
                    }
                } else {
                    adjustment = -1;
                }
                // For example, borrow −1 with z[0] = 5: z[0] becomes 4 with no ripple, and the top
                // becomes −1 & 0x1ff = 511.
                borrow = borrow + adjustment & 0x1ff;
                break;
            }
        }
        z[16] = borrow;
    }

    // Returns the canonical form of a host name or IP literal, or null if it is invalid.
    public static final String toCanonicalHost(String host) {
        // i serves as the byte cursor in the IPv6 branch and as a rejection flag in the name
        // branch; that branch returns first, so the name branch starts with i at 0.
        int i = 0;
        boolean hasColon = kotlin.text.b.N(host, ":", false);
        int longestRunOffset = -1;
        String result = null;
        if (hasColon) {
            InetAddress address;
            // A bracketed literal is parsed without its brackets; an unbalanced bracket is left in
            // place, so the parse fails and null is returned.
            if (StringMatching.startsWith(host, "[", false) && StringMatching.endsWith(host, "]")) {
                address = decodeIpv6(host, 1, host.length() - 1);
            } else {
                address = decodeIpv6(host, 0, host.length());
            }
            if (address != null) {
                byte[] bytes = address.getAddress();
                if (bytes.length == 16) {
                    int longestRunLength = 0;
                    int runEnd;
                    // Scans 16-bit groups for the longest run of zeros; runStart skips past the
                    // group that ended each run.
                    for (int runStart = 0; runStart < bytes.length; runStart = runEnd + 2) {
                        for (runEnd = runStart; runEnd < 16 && bytes[runEnd] == 0 && bytes[runEnd + 1] == 0; runEnd += 2) {}
                        int runLength = runEnd - runStart;
                        // A run must cover at least two groups (four bytes) to be shortened, and
                        // ties go to the earliest run because the comparison is strict.
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = runStart;
                            longestRunLength = runLength;
                        }
                    }
                    // 58 is ':'. At the run the buffer writes one colon and the next group adds
                    // its own, giving "1::2"; a run at the start gives "::1", and a run reaching
                    // byte 16 adds a second colon, giving "1::".
                    TextBuffer buffer = new TextBuffer();
                    while (i < bytes.length) {
                        if (i == longestRunOffset) {
                            buffer.writeByte(58);
                            i += longestRunLength;
                            if (i == 16) {
                                buffer.writeByte(58);
                            }
                            continue;
                        }
                        if (i > 0) {
                            buffer.writeByte(58);
                        }
                        byte high = bytes[i];
                        byte[] sharedBytes = ByteUtil.SHARED_BYTES;
                        buffer.writeHexadecimal((high & 0xff) << 8 | bytes[i + 1] & 0xff);
                        i += 2;
                    }
                    return buffer.readString();
                }
                if (bytes.length != 4) {
                    throw new AssertionError(TextConcat.concat("Invalid IPv6 address: '", host, '\''));
                }
                return address.getHostAddress();
            }
            return null;
        }
        try {
            // Hosts without a colon are converted to ASCII; IDN.toASCII throws
            // IllegalArgumentException for labels it cannot convert, and that case yields null.
            String ascii = IDN.toASCII(host);
            Locale locale = Locale.US;
            // Locale.US keeps the lowercasing free of locale-specific mappings such as the Turkish
            // dotless i.
            String lower = ascii.toLowerCase(locale);
            if ((lower.length() == 0 ? 1 : 0) != 0) {
                return null;
            }
            int length = lower.length();
            for (int j = 0; j < length; j++) {
                char c = lower.charAt(j);
                // A name is rejected when it has a control character (31 or below), a code of 127
                // or above, or when the kotlin.text.b.T call on the listed punctuation returns
                // anything other than −1.
                if (Intrinsics.compare(c, 31) <= 0 || Intrinsics.compare(c, 127) >= 0
                        || kotlin.text.b.T(" #%/:?@[\\]", c, 0, false, 6) != -1) {
                    i = 1;
                    break;
                }
            }
            if (i != 0) {
                return result;
            }
            return lower;
        } catch (IllegalArgumentException e) {
            // Not a valid internationalized host name.
        }
        return result;
    }

    /**
     * Null is ignored and only IOException is swallowed; runtime exceptions from close still reach
     * the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // Ignored.
        }
    }

    @Override
    public void perform() {}

    @Override
    public Object apply(Object o) {
        // Only casts: a non-null value of another type throws ClassCastException, and null passes
        // through.
        return (byte[]) o;
    }

    @Override
    public Object convert(final Object o) {
        // Throws ClassCastException unless the argument is a VerifyResponse.Item.
        final VerifyResponse.Item item = (VerifyResponse.Item) o;
        return item.get();
    }

    /**
     * Double-checked creation of the shared KeystoreManager. The context and aliasSuffix count
     * only on the call that creates it, and a null suffix leaves the manager's own value
     * unchanged.
     */
    public KeystoreManager getSingleton(final Context context, String aliasSuffix) {
        KeystoreManager instance;
        if ((instance = KeystoreManager.instance) == null) {
            synchronized (this) {
                if ((instance = KeystoreManager.instance) == null) {
                    instance = new KeystoreManager(context);
                    if (aliasSuffix != null) {
                        instance.aliasSuffix = aliasSuffix;
                    }
                    KeystoreManager.instance = instance;
                }
            }
        }
        return instance;
    }

    @Override
    public Object supply() {
        // Reading FlagRegistry.ENTRIES first runs FlagRegistry's static initialisation, if that
        // has not happened yet, before the value is fetched.
        List entries = FlagRegistry.ENTRIES;
        return com.google.android.gms.internal.measurement.s0.b.zza().V();
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave without being declared; the
     * RuntimeException return type only lets callers write throw sneakyThrow(e), since the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
