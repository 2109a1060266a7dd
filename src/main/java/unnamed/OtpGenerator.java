/*
 * Turns an open token session and one of its slots into a one-time code, optionally bound to a
 * challenge and to typed responses. generateOtp is the entry point. checkRequest opens the
 * session, checks profile, slot and response fields, then unwraps the working key into
 * session.keys. generateResponse then builds an 8-byte block from challenge, time and counter,
 * appends formatted responses, and runs the message through transformBlock. deriveOtpBytes,
 * toDigits, buildOtpParts and appendChecksum turn the result into text. The key arrays, slot
 * counter, lastUsed and the slot's policy flags are changed in place, so checkRequest must run
 * before generateResponse on the same session.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Holds no instance state. Every member is static, and all mutable data lives in the session, slot
 * and policy objects the methods receive.
 */
public final class OtpGenerator {
    // Byte substitution table used to scramble the time-based output digits.
    public static final int[] substitutionTable = {
            146, 130, 85, 35, 144, 113, 34, 99, 55, 37, 254, 255, 250, 251, 252, 253, 89, 83, 6, 68, 121, 117, 136, 19, 100, 54, 239, 234, 235, 236, 237, 238,
            52, 70, 53, 33, 87, 39, 32, 101, 119, 3, 218, 219, 220, 221, 222, 223, 16, 120, 129, 73, 132, 1, 50, 150, 17, 2, 203, 204, 205, 206, 207, 202,
            4, 36, 0, 84, 69, 114, 135, 9, 115, 131, 188, 189, 190, 191, 186, 187, 118, 152, 18, 66, 56, 51, 148, 5, 145, 134, 173, 174, 175, 170, 171, 172,
            40, 57, 104, 71, 21, 86, 96, 23, 153, 7, 158, 159, 154, 155, 156, 157, 38, 24, 80, 116, 147, 137, 112, 97, 49, 88, 143, 138, 139, 140, 141, 142,
            22, 105, 48, 8, 67, 133, 103, 98, 149, 72, 122, 123, 124, 125, 126, 127, 82, 102, 20, 41, 25, 151, 81, 64, 128, 65, 107, 108, 109, 110, 111, 106,
            229, 244, 163, 178, 193, 208, 233, 248, 167, 182, 92, 93, 94, 95, 90, 91, 245, 164, 179, 194, 209, 224, 249, 168, 183, 198, 77, 78, 79, 74, 75, 76,
            165, 180, 195, 210, 225, 240, 169, 184, 199, 214, 62, 63, 58, 59, 60, 61, 181, 196, 211, 226, 241, 160, 185, 200, 215, 230, 47, 42, 43, 44, 45, 46,
            197, 212, 227, 242, 161, 176, 201, 216, 231, 246, 26, 27, 28, 29, 30, 31, 213, 228, 243, 162, 177, 192, 217, 232, 247, 166, 11, 12, 13, 14, 15, 10
    };

    /**
     * Runs in this order: adjust policy flags, optionally re-derive the session key, reduce the
     * challenge, build the block from time or counter, assemble the message, MAC it with
     * transformBlock, then format digits. It mutates slot.policy, slot.counter, slot.lastUsed and
     * session.keys.key, and always returns status 0. Failures surface as exceptions.
     */
    public static OtpResult generateResponse(OtpSession session, int slotId, String[] responses, String challenge, long adjustment) {
        OtpSlot slot = session.getSlot(slotId);
        SlotPolicy policy = slot.policy;
        // Changes the slot's shared policy object in place, so the changes persist for later
        // calls. The trigger is a non-chained first-half XOR policy where some field may be longer
        // than 8 characters, which cannot fit one packed half-block.
        if (!policy.chained && policy.xorFirstHalf) {
            boolean checkFailed = false;
            for (int i = 0; i < slot.fieldCount; i++) {
                if (slot.maxLengths[i] > 8) {
                    checkFailed = true;
                    break;
                }
            }
            if (checkFailed) {
                long mode = policy.mode;
                // Modes 0 and 3 widen the XOR to both halves and turn on the MAC. Because the next
                // test only matches modes 1 and 2, a flag set here can never also trigger the
                // chained switch below.
                if ((mode == 0L || mode == 3L) && !policy.xorSecondHalf) {
                    policy.xorSecondHalf = true;
                    policy.macEnabled = true;
                }
                // Switches to chained packing with one zero separator byte between responses. Both
                // pad nibbles become 13, so a pad byte built as (padHigh << 4) + padLow at the
                // chained padding step equals 0xDD (221).
                if ((mode == 1L || mode == 2L) && policy.xorSecondHalf) {
                    policy.chained = true;
                    policy.padLength = 1L;
                    policy.macEnabled = true;
                    policy.padLow =  13L;
                    policy.padHigh = 13L;
                }
            }
        }
        boolean alternate = slot.alternate;
        SessionKeys keys = session.keys;
        OtpHeader settings = session.settings;
        // Key re-derivation applies only to non-alternate slots whose kind is neither 1 nor 100,
        // and only when the settings are secured or numeric. The first 16 output bytes overwrite
        // session.keys.key, so every later transformBlock call for this slot uses the derived key.
        if (!alternate && slot.kind != 1 && slot.kind != 100 && (settings.secured || settings.numericMode)) {
            byte[] derived;
            if (!settings.numericMode) {
                // The cipher input is 38 bytes: 16 key bytes, the first 10 bytes of deviceId and
                // the first 12 bytes of serial. ByteArrayOutputStream.write throws
                // IndexOutOfBoundsException if either string encodes to fewer bytes.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                stream.write(keys.key, 0, 16);
                stream.write(settings.deviceId.getBytes(), 0, 10);
                stream.write(slot.serial.getBytes(), 0, 12);
                byte[] input = stream.toByteArray();
                TokenCipherResult result = CryptoUtil.runCipher((byte) 3, input);
                stream.reset();
                // Clears the concatenated buffer because it holds a copy of the current key.
                CryptoUtil.wipe(input);
                derived = result.output;
            } else {
                // Builds a padded 16-byte block from the first 10 serial characters and the key
                // counter, zero-padded to at least two digits. For example, counter 7 gives "07",
                // a 12-byte string, so pad value 4 fills bytes 12 to 15.
                StringBuffer buffer = new StringBuffer();
                buffer.append(slot.serial.substring(0, 10));
                byte counter = keys.counter;
                if (counter < 10) {
                    buffer.append('0');
                }
                buffer.append(counter);
                byte[] counterBytes = buffer.toString().getBytes();
                byte[] block = new byte[16];
                System.arraycopy(counterBytes, 0, block, 0, counterBytes.length);
                byte pad = (byte) (16 - counterBytes.length);
                for (int i = counterBytes.length; i < 16; i++) {
                    block[i] = pad;
                }
                TokenCipherResult result = CryptoUtil.runCipherKeyed((byte) 3, (byte) 1, keys.key, null, block);
                derived = result.output;
            }
            // Only the first 16 derived bytes are kept. The temporary output is then wiped.
            System.arraycopy(derived, 0, keys.key, 0, 16);
            CryptoUtil.wipe(derived);
        }
        boolean timeMode = ChecksumUtils.checkFlag(session, slot.alternate);
        // Extended handling of the challenge requires both the key flag and the flag computed from
        // the session and the slot's alternate setting.
        boolean extended = keys.extended && timeMode;
        byte[] challengeBytes = null;
        // The ternary is equivalent to plain numericMode || extended. A null or empty challenge
        // leaves challengeBytes null, which switches off every later challenge step.
        if (!CryptoUtil.isNullOrEmpty(challenge) && (settings.numericMode || extended ? true : false)) {
            byte[] input = challenge.getBytes();
            TokenCipherResult result = CryptoUtil.runCipher((byte) 3, input);
            // Only the first 4 bytes of the hashed challenge are used, converted to a long by
            // OtpSlot.bytesToLong.
            byte[] data = OtpSlot.slice(0, 4, result.output);
            long value = OtpSlot.bytesToLong(data);
            if (settings.digitCount == 0) {
                // With no digit count, keeps the top shiftBits bits. In numeric mode it drops 5
                // more, which the shift below restores as room for the offset. For example,
                // shiftBits 20 shifts right by 12, or by 17 in numeric mode.
                value >>= 32 - settings.shiftBits + (settings.numericMode ? 5 : 0);
            }
            if (settings.numericMode) {
                // Shifting left by 5 and adding keys.offset places the offset in the low 5 bits,
                // assuming the offset fits there.
                value = (value << 5) + keys.offset;
            }
            // Reduces the value to digitCount decimal digits. For example, digitCount 6 gives
            // value % 1000000.
            if (settings.digitCount != 0) {
                long pow = 1L;
                for (int p = 0; p < settings.digitCount; p++) {
                    pow *= 10L;
                }
                value %= pow;
            }
            challengeBytes = OtpSlot.longToBytes(value);
        }
        // Only the first 8 bytes carry data in most steps. The 16-byte length still matters:
        // desEncrypt and tripleEncrypt slice the first 8 bytes of a 16-byte block, and toDigits
        // with encoding 2 takes half the array.
        byte[] block = new byte[16];
        // The time is read once in seconds, shifted by the caller's adjustment, so every
        // time-derived field below uses the same instant.
        long timeValue = System.currentTimeMillis() / 1000L + adjustment;
        policy = slot.policy;
        if (!policy.passthrough) {
            // Starts the block from the transform of an 8-byte all-zero message, run with verify
            // set, so the final triple step in transformBlock is skipped for this pass.
            if (policy.checkAdjust) {
                byte[] zeros = new byte[8];
                zeros[7] = 0;
                transformBlock(session, slot, block, zeros, true);
            }
            // Mixes the first 4 challenge bytes into block bytes 4 to 7 by XOR. xorInto offsets
            // only the source, so the challenge is read from its index 0.
            if (challengeBytes != null) {
                byte[] mixed = new byte[4];
                System.arraycopy(block, 4, mixed, 0, 4);
                xorInto(mixed, 0, 4, challengeBytes);
                System.arraycopy(mixed, 0, block, 4, 4);
            }
            // Re-runs the transform over the current block, feeding a snapshot of its first 8
            // bytes as the message, so the challenge is folded through the key before time or
            // counter data is added.
            if (policy.macEnabled && policy.digitOutput && policy.copyRight) {
                byte[] copy = new byte[8];
                System.arraycopy(block, 0, copy, 0, 8);
                transformBlock(session, slot, block, copy, true);
            }
        }
        int highNibble;
        byte cipherValue = 0;
        // Calendar fields 1, 2, 5, 11, 12 and 13 are YEAR, zero-based MONTH, DAY_OF_MONTH,
        // HOUR_OF_DAY, MINUTE and SECOND, all read in GMT. Bytes 0 to 2 of timeBytes stay zero.
        if (policy.timeBased) {
            byte[] timeBytes = new byte[8];
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            calendar.setTime(new Date(timeValue * 1000L));
            int year = calendar.get(1) - 1900;
            int month = calendar.get(2) + 1;
            int day = calendar.get(5);
            int hour = calendar.get(11);
            int secs = calendar.get(12) * 60 + calendar.get(13);
            // Splits the hour into 36-second steps numbered 0 to 99, so the step fits two decimal
            // digits. For example, minute 10 and second 30 give 630 / 36 = 17, stored as 0x17.
            int thirtySec = secs / 36;
            // Each date field is stored as two BCD digits.
            highNibble = (year / 10) << 4;
            timeBytes[3] = (byte) (highNibble + (year % 10));
            int monthHigh = (month / 10) << 4;
            timeBytes[4] = (byte) (monthHigh + (month % 10));
            int dayHigh = (day / 10) << 4;
            timeBytes[5] = (byte) (dayHigh + (day % 10));
            int hourHigh = (hour / 10) << 4;
            timeBytes[6] = (byte) (hourHigh + (hour % 10));
            int secHigh = (thirtySec / 10) << 4;
            timeBytes[7] = (byte) (secHigh + (thirtySec % 10));
            if (policy.copyRight) System.arraycopy(timeBytes, 4, block, 4, 4);
            if (policy.copyLeft) System.arraycopy(timeBytes, 0, block, 0, 4);
            if (policy.mirrorByte) block[7] = block[6];
            // In time-based mode the check value is the raw last block byte, which is the step
            // byte or a mirror of the hour byte.
            cipherValue = block[7];
        } else {
            if (policy.counterBased) {
                // Advances the slot counter with wraparound at 2^32. For example, 4294967295
                // becomes 0. The new value is stored even when it is not mixed into the block.
                long next = slot.counter + 1L;
                if (next == 4294967296L) {
                    next = 0L;
                }
                if (!policy.extended && !policy.passthrough) {
                    xorInto(block, 0, 4, OtpSlot.longToBytes(next));
                }
                slot.counter = next;
            }
            // Folds a time step into the block. The step length depends on policy.shift and the
            // branch, and the step's last decimal digit becomes the check value.
            if (policy.digitOutput) {
                long divisor = policy.shift;
                long value;
                if (policy.shiftMode) {
                    // Shift values above 7 first divide by 15 and then shift by shift % 8. For
                    // example, shift 9 gives steps of 15 × 2 = 30 seconds. Shift values 0 to 7
                    // shift by shift + 3, so shift 2 gives 32-second steps.
                    if (divisor > 7L) {
                        timeValue /= 15L;
                        divisor %= 8L;
                    } else {
                        divisor += 3L;
                    }
                    value = timeValue >> (int) divisor;
                    block[0] = (byte) (block[0] ^ (byte) (int) ((value >> 24) & 0xFF));
                    block[1] = (byte) (block[1] ^ (byte) (int) ((value >> 16) & 0xFF));
                    block[2] = (byte) (block[2] ^ (byte) (int) ((value >> 8) & 0xFF));
                    block[3] = (byte) (block[3] ^ (byte) (int) (value & 0xFF));
                } else if (policy.passthrough) {
                    // Passthrough maps shift codes 1 to 5 to steps of 8, 16, 30, 32 and 60
                    // seconds. Any other code uses 1-second steps.
                    long scale;
                    if (divisor == 1L) {
                        scale = 8L;
                    } else if (divisor == 2L) {
                        scale = 16L;
                    } else if (divisor == 3L) {
                        scale = 30L;
                    } else if (divisor == 4L) {
                        scale = 32L;
                    } else if (divisor == 5L) {
                        scale = 60L;
                    } else {
                        scale = 1L;
                    }
                    if (scale == 0L) scale = 1L;
                    value = timeValue / scale;
                    block[4] = (byte) (block[4] ^ (byte) (int) ((value >> 24) & 0xFF));
                    block[5] = (byte) (block[5] ^ (byte) (int) ((value >> 16) & 0xFF));
                    block[6] = (byte) (block[6] ^ (byte) (int) ((value >> 8) & 0xFF));
                    block[7] = (byte) (block[7] ^ (byte) (int) (value & 0xFF));
                } else {
                    // The default branch uses steps of 2^(shift + 3) seconds. For example, shift 0
                    // gives 8 seconds and shift 3 gives 64. The step is XORed into the right half.
                    value = timeValue >> (int) (divisor + 3L);
                    block[4] = (byte) (block[4] ^ (byte) (int) ((value >> 24) & 0xFF));
                    block[5] = (byte) (block[5] ^ (byte) (int) ((value >> 16) & 0xFF));
                    block[6] = (byte) (block[6] ^ (byte) (int) ((value >> 8) & 0xFF));
                    block[7] = (byte) (block[7] ^ (byte) (int) (value & 0xFF));
                }
                // The check digit is the last decimal digit of the step count. For example, a step
                // value of 53972 gives 2.
                cipherValue = (byte) (int) (value % 10L);
            }
        }
        // Applies a MAC pass over the block before the message is built, whenever a MAC is on, the
        // block carries positioned data, and responses are packed by XOR or chaining.
        if (policy.macEnabled && (policy.copyLeft || policy.digitOutput || policy.copyRight) && (policy.chained || policy.xorFirstHalf || policy.xorSecondHalf)) {
            byte[] copy = new byte[8];
            System.arraycopy(block, 0, copy, 0, 8);
            transformBlock(session, slot, block, copy, true);
        }
        // lastUsed is stamped before the message is formatted, so it is set even if a later step
        // throws.
        slot.lastUsed = System.currentTimeMillis() / 1000L;
        // CheckInfo keeps only the check value; its constructor does not store the block.
        CheckInfo checkInfo = new CheckInfo(cipherValue, block);
        SlotPolicy finalPolicy = slot.policy;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        boolean xorMode = finalPolicy.xorFirstHalf || finalPolicy.xorSecondHalf || finalPolicy.chained;
        // Guarantees at least one entry, an empty string, so the XOR and chained packers always
        // emit at least one block.
        if (xorMode && responses == null) {
            responses = new String[1];
            responses[0] = "";
        }
        if (finalPolicy.passthrough) {
            policy = slot.policy;
            if (policy.digitOutput) {
                stream.write(block, 0, 8);
            }
            byte[] counterCopyBytes;
            if (policy.counterBased) {
                counterCopyBytes = OtpSlot.longToBytes(slot.counter);
                stream.write(counterCopyBytes, 0, 4);
                CryptoUtil.wipe(counterCopyBytes);
            }
            if (policy.copyRight) {
                if (challengeBytes != null) {
                    stream.write(challengeBytes, 0, challengeBytes.length);
                } else {
                    counterCopyBytes = new byte[4];
                    stream.write(counterCopyBytes, 0, 4);
                }
            }
            // Stops at the first empty response, at fieldCount, or at the end of the array, so
            // trailing responses after an empty one are never written.
            for (int i = 0; responses != null && i < responses.length && i < slot.fieldCount && responses[i].getBytes().length > 0; i++) {
                if (i != 0) {
                    stream.write(0);
                }
                stream.write(responses[i].getBytes(), 0, responses[i].getBytes().length);
            }
        } else if (xorMode) {
            byte[] combined;
            StringBuffer buffer;
            String suffix;
            // In shift mode the raw block is emitted first and then zeroed, so the XOR of the
            // first response block below starts from zeros.
            if (finalPolicy.shiftMode) {
                stream.write(block, 0, 8);
                CryptoUtil.wipe(block);
            }
            // The extended layout is: an ASCII header (fixed bytes, firstLen, a counter or plain
            // tag, the "A" or "N" mode marker, a two-digit maximum length, and an optional
            // time-step label), then a NUL, an optional 8-byte counter field, and the first
            // response in a 128-byte field.
            if (finalPolicy.extended) {
                policy = slot.policy;
                buffer = new StringBuffer();
                SlotPolicy localPolicy = slot.policy;
                byte[] codes = new byte[17];
                int[] vals = {79, 68, 84, 68, 49, 54, 64, 79, 87, 93, 90, 56, 95, 85, 79, 64, 61};
                for (int i = 0; i < codes.length; i++) codes[i] = (byte) (vals[i] - i);
                buffer.append(new String(codes));
                // firstLen is appended in decimal with no padding.
                buffer.append(slot.firstLen);
                byte[] codes2;
                if (localPolicy.counterBased) {
                    codes2 = new byte[4];
                    int[] vals2 = {58, 68, 47, 84};
                    for (int i = 0; i < codes2.length; i++) codes2[i] = (byte) (vals2[i] - i);
                    suffix = new String(codes2);
                } else {
                    codes2 = new byte[2];
                    int[] vals2 = {186, 209};
                    for (int i = 0; i < codes2.length; i++) codes2[i] = (byte) (vals2[i] + 128);
                    suffix = new String(codes2);
                }
                buffer.append(suffix);
                String marker;
                if (localPolicy.mode == 1L) {
                    marker = "A";
                } else {
                    marker = "N";
                }
                buffer.append(marker);
                // The first field's maximum length is written as two digits. For example, 8
                // becomes "08".
                byte length = slot.maxLengths[0];
                if (length < 10) {
                    buffer.append('0');
                }
                buffer.append(length);
                if (localPolicy.digitOutput) {
                    String header;
                    long value;
                    // Step length in seconds. Shift values above 7 give 15 << (shift % 8), so
                    // shift 9 gives 30. Shift values 0 to 2 give 8 << shift, so shift 1 gives 16.
                    // Values 3 to 7 give 0, which selects the fixed three-byte label.
                    long divisor = localPolicy.shift;
                    if (divisor > 7L) {
                        value = 15 << (int) (divisor % 8L);
                    } else if (divisor < 3L) {
                        value = 8L << (int) divisor;
                    } else {
                        value = 0L;
                    }
                    if (value == 0L) {
                        codes = new byte[3];
                        int[] codeVals = {63, 63, 63};
                        for (int i = 0; i < codes.length; i++) codes[i] = (byte) codeVals[i];
                        header = new String(codes);
                    } else if (value < 60L) {
                        codes = new byte[1];
                        int[] codeVals = {190};
                        for (int i = 0; i < codes.length; i++) codes[i] = (byte) (codeVals[i] ^ 237);
                        header = value + new String(codes);
                    } else {
                        codes = new byte[1];
                        int[] codeVals = {5};
                        for (int i = 0; i < codes.length; i++) codes[i] = (byte) (codeVals[i] ^ 72);
                        header = value / 60L + new String(codes);
                    }
                    codes = new byte[2];
                    int[] markVals = {165, 138};
                    for (int i = 0; i < codes.length; i++) {
                        int val = markVals[i];
                        val = val << 3 | ((val & 0xFF) >> 5);
                        val &= 255;
                        codes[i] = (byte) val;
                    }
                    buffer.append(new String(codes));
                    buffer.append(header);
                }
                String headStr = buffer.toString();
                // Writes as many bytes as the header has characters, so the header must encode to
                // one byte per character or the write is cut short or throws.
                stream.write(headStr.getBytes(), 0, headStr.length());
                stream.write(0);
                // The counter field is 4 zero bytes followed by the first 4 bytes of
                // OtpSlot.longToBytes(slot.counter).
                if (policy.counterBased) {
                    byte[] counterCopyBytes = OtpSlot.longToBytes(slot.counter);
                    for (int i = 0; i < 4; i++) stream.write(0);
                    stream.write(counterCopyBytes, 0, 4);
                }
                // responses[0] exists here because of the empty-entry default earlier or the
                // validated array from checkRequest.
                String response = responses[0];
                byte[] encoded;
                if (policy.mode == 0L) {
                    if (response.length() > 16) {
                        encoded = null;
                    } else if (response.length() != 0) {
                        // Converts the decimal text to hex, left-aligns the bytes in 16 and pads
                        // an odd-length hex string on the right. For example, "255" gives FF.
                        // "256" gives hex "100", padded to "1000", so the bytes are 0x10 0x00.
                        BigInteger num = new BigInteger(response, 10);
                        String hex = num.toString(16).toUpperCase();
                        if (hex.length() == 1) {
                            hex = "0" + hex;
                        }
                        if (hex.length() % 2 != 0) {
                            hex = hex + "0";
                        }
                        byte[] raw = CryptoUtil.fromHex(hex);
                        encoded = new byte[16];
                        System.arraycopy(raw, 0, encoded, 0, raw.length);
                    } else {
                        encoded = new byte[16];
                    }
                } else {
                    // Other modes copy the raw characters, so the response must be at most 16
                    // characters and encode to at least as many bytes.
                    encoded = new byte[16];
                    System.arraycopy(response.getBytes(), 0, encoded, 0, response.length());
                }
                stream.write(encoded, 0, encoded.length);
                // Pads the 16-byte response field to 128 bytes with 112 zero bytes.
                for (int i = 0; i < 128 - encoded.length; i++) {
                    stream.write(0);
                }
                if (policy.digitOutput) {
                    for (int i = 0; i < 4; i++) stream.write(0);
                    // toByteArray takes its snapshot before the write, so this appends 4 zero
                    // bytes followed by the first 4 bytes written to the stream so far.
                    stream.write(stream.toByteArray(), 0, 4);
                }
            } else {
                // Packs each response into 8-byte groups, XORs each group into block, appends it
                // to the stream and zeroes block, so that the final transformBlock chains them.
                policy = slot.policy;
                combined = new byte[8];
                int carry = 0;
                for (int idx = 0; idx < responses.length; idx++) {
                    String entry = responses[idx];
                    // An empty first entry is processed as "". Empty later entries are skipped.
                    if (CryptoUtil.isNullOrEmpty(entry)) {
                        if (idx != 0) {
                            continue;
                        }
                        entry = "";
                    }
                    String resp = entry.toUpperCase();
                    byte[] temp = new byte[32];
                    // temp holds the bytes carried over from the previous entry followed by this
                    // response. temp is 32 bytes, so carry plus response length plus padding must
                    // fit.
                    if (policy.chained) {
                        System.arraycopy(combined, 0, temp, 0, carry);
                        System.arraycopy(resp.getBytes(), 0, temp, carry, resp.length());
                        int total = carry + resp.length();
                        int p;
                        // On the last non-empty entry, pads to a multiple of 8 with (padHigh << 4)
                        // + padLow. For example, total 13 gets 3 pad bytes, or 0xDD with both
                        // nibbles 13. A total already on a boundary gets none.
                        if (idx == responses.length - 1 || CryptoUtil.isNullOrEmpty(responses[idx + 1])) {
                            p = 0;
                            while ((total + p) % 8 != 0) {
                                temp[total + p] = (byte) ((policy.padHigh << 4) + policy.padLow);
                                p++;
                            }
                            // A lone empty first response would otherwise produce no data. This
                            // fills all 16 nibbles with padLow to make one full pad block. For
                            // example, padLow 13 gives eight 0xDD bytes, and p = 8 makes the loop
                            // below consume them.
                            if (!policy.shiftMode && !policy.timeBased && (policy.doubleMix || policy.extraMix || !slot.reverseOrder)
                                    && policy.macEnabled && idx == 0 && total == 0) {
                                for (int i = resp.length(); i < 16; i++) {
                                    if ((i & 1) == 1) {
                                        int index = i >> 1;
                                        temp[index] = (byte) (int) (temp[index] + policy.padLow);
                                    } else {
                                        temp[(i >> 1)] = (byte) ((byte) (int) policy.padLow << 4);
                                    }
                                }
                                p = 8;
                            }
                        } else {
                            // A non-final entry is followed by padLength zero separator bytes, one
                            // after the mode 1 or 2 upgrade above.
                            for (p = 0; p < policy.padLength; p++) {
                                temp[total + p] = 0;
                            }
                        }
                        // Emits every complete 8-byte group and shifts the remainder left. For
                        // example, a work length of 19 emits two blocks and leaves 3 bytes, which
                        // are saved in combined and prepended to the next entry.
                        int workLength = total + p;
                        carry = workLength % 8;
                        while (workLength >= 8) {
                            for (p = 0; p < 8; p++) {
                                block[p] = (byte) (block[p] ^ temp[p]);
                            }
                            for (p = 8; p < workLength; p++) {
                                temp[p - 8] = temp[p];
                            }
                            workLength -= 8;
                            stream.write(block, 0, 8);
                            CryptoUtil.wipe(block);
                        }
                        if (carry != 0) {
                            System.arraycopy(temp, 0, combined, 0, workLength);
                        }
                        // Ensures the stream is never empty when nothing was emitted and nothing
                        // is carried.
                        if (stream.size() == 0 && carry == 0) {
                            stream.write(block, 0, 8);
                            CryptoUtil.wipe(block);
                        }
                    } else {
                        // The non-chained path emits exactly one 8-byte block per response, built
                        // from a 16-byte temp whose halves are XORed according to the policy
                        // flags.
                        if (policy.xorFirstHalf || policy.xorSecondHalf) {
                            byte[] input = resp.getBytes();
                            temp = new byte[16];
                            switch ((int) policy.mode) {
                                case 0:
                                    // Hex digits packed into nibbles, then padded.
                                    for (int i = 0; i < input.length; i++) {
                                        int index = i >> 1;
                                        byte current = temp[index];
                                        byte ch = input[i];
                                        int nibble = ch - (ch > 57 ? 55 : 48);
                                        if ((i & 1) == 0) {
                                            nibble <<= 4;
                                        }
                                        temp[index] = (byte) (current ^ (byte) nibble);
                                    }

                                    // Trailing nibble positions up to 16 get padLow. For example,
                                    // "1A2" with padLow 13 gives 0x1A 0x2D followed by 0xDD bytes.
                                    for (int i = input.length; i < 16; i++) {
                                        temp[i >> 1] ^= (byte) (int) ((i & 1) == 0 ? policy.padLow << 4 : policy.padLow);
                                    }
                                    break;
                                case 1:
                                    // Mode 1 pads with bytes 0xN0 | padLow, where N is padLow, so
                                    // both nibbles equal padLow.
                                    xorPadded(temp, input, policy, (byte) (int) (policy.padLow << 4));
                                    break;
                                case 2:
                                    // Mode 2 pads with 0x30 | padLow.
                                    xorPadded(temp, input, policy, (byte) 48);
                                    break;
                                case 3:
                                    // Padding first, hex digits packed into the trailing nibbles.
                                    for (int i = 0; i < 16 - input.length; i++) {
                                        temp[i >> 1] ^= (byte) (int) ((i & 1) == 0 ? policy.padLow << 4 : policy.padLow);
                                    }

                                    for (int i = 16 - input.length; i < 16; i++) {
                                        int index = i >> 1;
                                        byte current = temp[index];
                                        byte ch = input[i - (16 - input.length)];
                                        int nibble = ch - (ch > 57 ? 55 : 48);
                                        if ((i & 1) == 0) {
                                            nibble <<= 4;
                                        }
                                        temp[index] = (byte) ((byte) nibble ^ current);
                                    }
                                    break;
                            }
                        }
                        // The first half of temp goes into block bytes 0 to 3, the second half
                        // into 4 to 7. Bytes 8 to 15 of temp are never used here.
                        if (policy.xorFirstHalf) {
                            block[0] ^= temp[0];
                            block[1] ^= temp[1];
                            block[2] ^= temp[2];
                            block[3] ^= temp[3];
                        }
                        if (policy.xorSecondHalf) {
                            block[4] ^= temp[4];
                            block[5] ^= temp[5];
                            block[6] ^= temp[6];
                            block[7] = (byte) (block[7] ^ temp[7]);
                        }
                        stream.write(block, 0, 8);
                        CryptoUtil.wipe(block);
                    }
                }
                // The MAC tweak runs only when a MAC is on, the policy packs responses, and the
                // final transform is a mix step rather than the reverse-order triple step.
                if (policy.macEnabled && (policy.chained || policy.xorFirstHalf || policy.xorSecondHalf)
                        && (policy.doubleMix || policy.extraMix || !slot.reverseOrder)) {
                    // Subkey: encrypted zero block doubled (shift left, reduce with 0x1b), XORed into the last block.
                    combined = new byte[8];
                    // Passing the same zero array as block and data encrypts an all-zero block in
                    // place, with verify set so the reverse-order triple step is not applied.
                    transformBlock(session, slot, combined, combined, false);
                    byte topByte = combined[0];
                    // Assembles the 8 bytes big-endian into a long, then shifts it left by one
                    // bit. The top bit falls off, and the reduction below makes up for it.
                    long num = (long) (topByte & 255) << 56;
                    num += (long) (combined[1] & 255) << 48;
                    num += (long) (combined[2] & 255) << 40;
                    num += (long) (combined[3] & 255) << 32;
                    num += (long) (combined[4] & 255) << 24;
                    num += (long) (combined[5] & 255) << 16;
                    num += (long) (combined[6] & 255) << 8;
                    num = (num + (combined[7] & 255)) << 1;
                    combined[0] = (byte) (int) (num >> 56);
                    combined[1] = (byte) (int) (num >> 48);
                    combined[2] = (byte) (int) (num >> 40);
                    combined[3] = (byte) (int) (num >> 32);
                    combined[4] = (byte) (int) (num >> 24);
                    combined[5] = (byte) (int) (num >> 16);
                    combined[6] = (byte) (int) (num >> 8);
                    combined[7] = (byte) (int) num;
                    // Uses the top bit of the byte before the shift. For example, 0x80 as the
                    // first byte causes the last byte to be XORed with 0x1B.
                    if ((byte) (topByte & 128) != 0) {
                        combined[7] = (byte) (combined[7] ^ 27);
                    }
                    // Rewrites the stream with its last 8 bytes replaced by their XOR with the
                    // subkey. This relies on the packers having emitted at least one block.
                    byte[] all = stream.toByteArray();
                    byte[] mac = new byte[8];
                    System.arraycopy(all, all.length - 8, mac, 0, 8);
                    xorInto(mac, 0, 8, combined);
                    stream.reset();
                    stream.write(all, 0, all.length - 8);
                    stream.write(mac, 0, 8);
                }
            }
        } else {
            // With neither passthrough nor response packing, the message is just the 8 block
            // bytes.
            stream.write(block, 0, 8);
            CryptoUtil.wipe(block);
        }
        byte[] message = stream.toByteArray();
        CryptoUtil.wipe(challengeBytes);
        // The final transform runs with verify false, so a reverse-order slot applies the triple
        // step. block receives the result and is passed on to digit derivation.
        transformBlock(session, slot, block, message, false);
        CryptoUtil.wipe(message);
        byte[] resultBytes = OtpGenerator.deriveOtpBytes(slot, block, checkInfo);
        CryptoUtil.wipe(block);
        CodeParts code = buildOtpParts(slot, resultBytes);
        CryptoUtil.wipe(resultBytes);
        String finalCode;
        // Sums every character except index 2 as a hex digit, then writes the sum mod 10
        // (encodings 0 and 2) or mod 16 (others) at index 2. For example, "12x45" sums 1+2+4+5 =
        // 12 and becomes "12245" under mod 10.
        if (slot.policy.checkAdjust) {
            // Replaces the third character with the digit sum of the others.
            int sum = 0;
            for (int i = 0; i < code.first.length(); i++) {
                if (i != 2) {
                    sum = sum + Integer.parseInt(code.first.substring(i, i + 1), 16);
                }
            }
            int total = sum += 0;
            byte encoding = slot.encoding;
            int rem = encoding != 0 && encoding != 2 ? total % 16 : total % 10;
            finalCode = code.first.substring(0, 2) + Integer.toHexString(rem).toUpperCase() + code.first.substring(3, code.first.length());
        } else {
            finalCode = code.first;
        }
        // The code returned is only the first part from buildOtpParts, plus a checksum character
        // when the slot has one.
        finalCode = appendChecksum(slot, finalCode);
        return new OtpResult(0, keys.profile, SessionManager.getSessionId(session), 0, finalCode);
    }

    /**
     * Returns a result carrying a status instead of throwing. A nonzero status from checkRequest
     * comes back with its detail value, and exceptions become failure results. The session is
     * released on every return path where it was opened. pin is passed to checkRequest as its
     * client nonce argument.
     */
    public static OtpResult generateOtp(byte[] deviceId, byte[] pin, long timeAdjust, int slotNumber, byte[] encryptedData,
                                        int securityLevel, String[] responses, boolean addResponse, String extraInfo) {
        OtpSession session = null;
        try {
            DigipassTokenCrypto.validateArgs(encryptedData, securityLevel);
            ValidationResult validation = checkRequest(deviceId, pin, slotNumber, encryptedData, securityLevel, responses, addResponse, extraInfo);
            int status = validation.type;
            session = validation.state;
            // checkRequest returns the session with every result, so it is non-null here and must
            // be released even on rejection.
            if (status != 0) {
                OtpResult result = new OtpResult(status, session.keys.profile, SessionManager.getSessionId(session), validation.detail, null);
                session.release();
                return result;
            }
            OtpResult result = generateResponse(session, slotNumber, validation.responses, extraInfo, timeAdjust);
            session.release();
            return result;
        } catch (com.vasco.digipass.sdk.models.d e) {
            if (session != null) session.release();
            OtpResult result = new OtpResult(e.a());
            return result;
        } catch (Exception e) {
            if (session != null) session.release();
            OtpResult result = new OtpResult(e);
            return result;
        }
    }

    /**
     * Returns a status code and the opened session, which the caller must release. Checks run in
     * this order, and the first failure wins: profile, slot range, active slot, numeric-mode extra
     * info, authentication, response requirement, then each response field. The session key is
     * replaced before the response checks run.
     */
    public static ValidationResult checkRequest(byte[] deviceId, byte[] clientNonce, int slotId, byte[] encryptedData,
                                                int exponent, String[] responses, boolean addResponse, String extraInfo) {
        SessionManager.prepare(deviceId, clientNonce);
        OtpSession session = SessionManager.openSession(deviceId, clientNonce);
        boolean valid = session.keys.profile == 1 || session.keys.profile == 3;
        if (!valid) {
            return new ValidationResult(-4031, session, null, 0);
        } else if (slotId != 100 && (slotId <= 0 || slotId > session.slotCount)) {
            return new ValidationResult(-4032, session, null, 0);
        } else {
            OtpSlot slot = session.getSlot(slotId);
            if (!slot.active) {
                return new ValidationResult(-4033, session, null, 0);
            }
            if (session.settings.numericMode && CryptoUtil.isNullOrEmpty(extraInfo)) {
                return new ValidationResult(-4064, session, null, 0);
            } else {
                VerifyResult verify = DigipassTokenCrypto.authenticate(encryptedData, exponent, session, extraInfo);
                if (verify.code != 0) {
                    return new ValidationResult(verify.code, session, null, verify.extra);
                } else {
                    // Unwraps the authenticated payload with the MAC key chosen for the slot's key
                    // set, then writes 16 bytes into that key array. Because key refers to the
                    // array held by session.keys, the session is updated in place.
                    byte[] unpacked = OtpSlot.unpack(verify.payload);
                    byte[] key = session.keys.key;
                    byte[] macKey = session.keys.macKey;
                    if (slot.alternate) {
                        key = session.keys.altKey;
                        macKey = session.keys.altMacKey;
                    } else if (slot.kind == 100) {
                        key = session.keys.thirdKey;
                        macKey = session.keys.thirdMacKey;
                    }
                    TokenCipherResult res = CryptoUtil.runCipherInner((byte) 3, (byte) 2, unpacked, null, macKey);
                    System.arraycopy(res.output, 0, key, 0, 16);
                    CryptoUtil.wipe(res.output);
                    CryptoUtil.wipe(unpacked);
                    // Auth modes 2 and 3 require caller responses and reject a request without
                    // them.
                    if (slot.authMode == 2 && !addResponse) {
                        return new ValidationResult(-4034, session, null, 0);
                    } else if (slot.authMode == 3 && !addResponse) {
                        return new ValidationResult(-4038, session, null, 0);
                    } else {
                        String[] params;
                        if (addResponse) {
                            if (responses == null) {
                                return new ValidationResult(-4036, session, null, 0);
                            } else if (responses.length > slot.fieldCount) {
                                return new ValidationResult(-4037, session, null, 0);
                            } else {
                                // For each field index below fieldCount, a supplied response must
                                // be non-null, within its minimum and maximum length, and made of
                                // valid characters. Once one response is empty, every later one
                                // must also be empty. For example, with both minimums 0, {"", "5"}
                                // fails with -4065.
                                boolean valDetected = false;
                                for (int k = 0; k < slot.fieldCount; k++) {
                                    if (k < responses.length) {
                                        if (responses[k] == null) {
                                            return new ValidationResult(-4038, session, null, 0);
                                        } else if (responses[k].length() < slot.minLengths[k] || responses[k].length() > slot.maxLengths[k]) {
                                            return new ValidationResult(-4039, session, null, 0);
                                        } else if (!isValidInput(slot, responses[k])) {
                                            return new ValidationResult(-4044, session, null, 0);
                                        } else if (valDetected && !CryptoUtil.isNullOrEmpty(responses[k])) {
                                            return new ValidationResult(-4065, session, null, 0);
                                        } else {
                                            valDetected = CryptoUtil.isNullOrEmpty(responses[k]);
                                        }
                                    } else if (slot.minLengths[k] > 0) {
                                        return new ValidationResult(-4037, session, null, 0);
                                    }
                                }
                                params = responses;
                            }
                        } else {
                            params = null;
                        }
                        return new ValidationResult(0, session, params, 0);
                    }
                }
            }
        }
    }

    /**
     * Picks the key set by slot type, as checkRequest does, and writes the result into block.
     * Passthrough slots get a digest sum, shift-mode slots a truncated keyed hash, and others
     * chained block encryption. A final triple or single step is added only when no mix mode is
     * set.
     */
    public static void transformBlock(OtpSession session, OtpSlot slot, byte[] block, byte[] data, boolean verify) {
        SlotPolicy policy = slot.policy;
        SessionKeys keys = session.keys;
        byte[] key = keys.key;
        if (slot.alternate) {
            key = keys.altKey;
        } else if (slot.kind == 100) {
            key = keys.thirdKey;
        }

        if (policy.passthrough) {
            // The digest input is key followed by data, zero-filled to at least 32 bytes. The
            // first 4 bytes of the sum land in block bytes 4 to 7, and the rest of block is
            // cleared.
            int total = key.length + data.length;
            byte[] padded;
            if (total < 32) {
                total = 32;
            }
            padded = new byte[total];
            System.arraycopy(key, 0, padded, 0, key.length);
            System.arraycopy(data, 0, padded, key.length, data.length);
            TokenCipherResult digestResult = CryptoUtil.runCipher((byte) 4, padded);
            CryptoUtil.wipe(padded);
            byte[] result = new byte[4];
            byte[] digest = new byte[32];
            System.arraycopy(digestResult.output, 0, digest, 0, 32);
            // Sum of the digest's eight big-endian 32-bit words.
            byte[] sum = OtpSlot.longToBytes(0L + (long) (((digest[0] & 255) << 24) | ((digest[1] & 255) << 16) | ((digest[2] & 255) << 8) | ((digest[3] & 255) << 0))
                    + (long) (((digest[4] & 255) << 24) | ((digest[5] & 255) << 16) | ((digest[6] & 255) << 8) | ((digest[7] & 255) << 0))
                    + (long) (((digest[8] & 255) << 24) | ((digest[9] & 255) << 16) | ((digest[10] & 255) << 8) | ((digest[11] & 255) << 0))
                    + (long) (((digest[12] & 255) << 24) | ((digest[13] & 255) << 16) | ((digest[14] & 255) << 8) | ((digest[15] & 255) << 0))
                    + (long) (((digest[16] & 255) << 24) | ((digest[17] & 255) << 16) | ((digest[18] & 255) << 8) | ((digest[19] & 255) << 0))
                    + (long) (((digest[20] & 255) << 24) | ((digest[21] & 255) << 16) | ((digest[22] & 255) << 8) | ((digest[23] & 255) << 0))
                    + (long) (((digest[24] & 255) << 24) | ((digest[25] & 255) << 16) | ((digest[26] & 255) << 8) | ((digest[27] & 255) << 0))
                    + (long) (((digest[28] & 255) << 24) | ((digest[29] & 255) << 16) | ((digest[30] & 255) << 8) | ((digest[31] & 255) << 0)));
            System.arraycopy(sum, 0, result, 0, result.length);
            CryptoUtil.wipe(digest);
            CryptoUtil.wipe(sum);
            CryptoUtil.wipe(digestResult.output);
            CryptoUtil.wipe(block);
            System.arraycopy(result, 0, block, 4, result.length);
            CryptoUtil.wipe(result);
            // The early return skips the final mix step, which applies only to the non-passthrough
            // paths.
            return;
        }

        if (policy.shiftMode) {
            byte[] input;
            // An 8-byte message becomes 4 zero bytes plus its last 4 bytes. Longer messages drop
            // their first 8 bytes.
            if (data.length == 8) {
                input = new byte[8];
                System.arraycopy(data, 0, input, 4, 4);
            } else {
                input = new byte[data.length - 8];
                System.arraycopy(data, 8, input, 0, input.length);
            }
            // The 20-byte key input is block bytes 4 to 7 followed by the key, so the key must be
            // 16 bytes long.
            byte[] work = new byte[20];
            System.arraycopy(block, 4, work, 0, 4);
            System.arraycopy(key, 0, work, 4, key.length);
            TokenCipherResult res = CryptoUtil.runCipherPair((byte) 2, input, work);
            CryptoUtil.wipe(block);
            // Dynamic truncation: offset taken from the low nibble of the last byte.
            System.arraycopy(res.output, res.output[19] & 15, block, 4, 4);
            // Clearing the top bit keeps the 4-byte value non-negative as a 32-bit integer. For
            // example, a last output byte of 0x5A selects bytes 10 to 13.
            block[4] = (byte) (block[4] & 127);
            CryptoUtil.wipe(work);
        } else {
            // Chains over the message in 8-byte steps: encrypt, then XOR the next chunk. A 24-byte
            // message gets three encryptions and two XORs, so the data length must be a positive
            // multiple of 8.
            System.arraycopy(data, 0, block, 0, 8);
            for (int offset = 8; offset <= data.length; offset += 8) {
                // The double mix encrypts the block repeated twice and XORs the two output halves
                // back into 8 bytes.
                if (policy.doubleMix) {
                    byte[] buf = new byte[8 * 2];
                    System.arraycopy(block, 0, buf, 0, 8);
                    System.arraycopy(block, 0, buf, 8, 8);
                    TokenCipherResult result = CryptoUtil.runCipherKeyed((byte) 3, (byte) 2, key, null, buf);
                    for (int i = 0; i < 8; i++) {
                        block[i] = (byte) (result.output[i] ^ result.output[i + 8]);
                    }
                } else {
                    desEncrypt(block, key);
                    if (policy.extraMix) {
                        tripleEncrypt(block, key);
                    }
                }
                if (offset < data.length) {
                    xorInto(block, offset, 8, data);
                }
            }
        }

        // verify set skips the reverse-order triple step, which lets callers compute intermediate
        // values without it. finalMix applies only when reverse order does not.
        if (!policy.extraMix && !policy.doubleMix && !policy.shiftMode) {
            if (slot.reverseOrder && !verify) {
                tripleEncrypt(block, key);
            } else if (policy.finalMix) {
                desEncrypt(block, key);
            }
        }
    }

    /**
     * The offset applies only to src. dest is always XORed from index 0 for length bytes, so src
     * must have offset + length bytes.
     */
    public static void xorInto(byte[] dest, int offset, int length, byte[] src) {
        for (int i = 0; i < length; i++) {
            dest[i] = (byte) (dest[i] ^ src[i + offset]);
        }
    }

    /**
     * XORs at most 8 characters, masked to their low 6 bits, so 'A' (0x41) contributes 0x01.
     * Remaining positions get fill | padLow. For example, "AB" with fill 0x30 and padLow 13 ends
     * in six 0x3D bytes.
     */
    public static void xorPadded(byte[] dest, byte[] src, SlotPolicy policy, byte fill) {
        for (int i = 0; i < src.length; i++) {
            dest[i] = (byte) (dest[i] ^ (src[i] & 63));
            if (i == 7) break;
        }
        for (int i = src.length; i < 8; i++) {
            dest[i] ^= (byte) (int) (fill | policy.padLow);
        }
    }

    /**
     * An empty string is accepted. Only non-extended, non-passthrough policies uppercase the
     * input, so lowercase is rejected only where the accepted set allows it.
     */
    public static boolean isValidInput(OtpSlot slot, String input) {
        SlotPolicy policy = slot.policy;
        String text = (!policy.extended && !policy.passthrough) ? input.toUpperCase() : input;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            boolean valid = true;
            if (policy.extended || policy.passthrough) {
                if (policy.mode == 1L || policy.passthrough) {
                    // This set is '%' through '?', letters of either case, and '_'.
                    if ((ch < '%' || ch > '?') && (ch < 'A' || ch > 'Z') && (ch != '_') && (ch < 'a' || ch > 'z')) {
                        valid = false;
                    }
                } else if (policy.mode == 2L) {
                    char up = Character.toUpperCase(ch);
                    if ((up < '0' || up > '9') && (up < 'A' || up > 'F')) {
                        valid = false;
                    }
                } else if (ch < '0' || ch > '9') {
                    valid = false;
                }
            } else if (policy.chained || policy.mode == 1L || policy.mode == 2L) {
                // The same punctuation range applies here, but only uppercase letters, which the
                // uppercasing above produces.
                if ((ch < '%' || ch > '?') && (ch < 'A' || ch > 'Z') && (ch != '_')) {
                    valid = false;
                }
            } else if ((ch < '0' || ch > '9') && ch < 'A' || ch > 'F') {
                valid = false;
            }
            if (!valid) return false;
        }
        return true;
    }

    /**
     * Converts the first 8 bytes of input into a digit form chosen by slot.encoding. Encoding 0
     * modifies input in place. Any unlisted encoding returns 16 zero bytes.
     */
    public static byte[] toDigits(OtpSlot slot, byte[] input) {
        SlotPolicy policy = slot.policy;
        byte[] out = new byte[16];
        if (slot.encoding == 0) {
            // Folds each nibble into the decimal range and expands to ASCII digits.
            int base = policy.timeBased ? 6 : 10;
            for (int i = 0; i < 8; i++) {
                if ((input[i] & 255) >= 160) {
                    input[i] = (byte) (input[i] - (base << 4));
                }
                if ((input[i] & 15) >= 10) {
                    input[i] = (byte) (input[i] - base);
                }
            }
            for (int i = 0; i < 8; i++) {
                out[i << 1] = (byte) (48 + ((input[i] >> 4) & 15));
                out[(i << 1) + 1] = (byte) (48 + (input[i] & 15));
            }
        } else if (slot.encoding == 2) {
            // Uses the first half of the input, 8 bytes for a 16-byte block, which must split into
            // whole 4-byte words.
            byte[] slice = OtpSlot.slice(0, input.length / 2, input);
            if (slice.length % 4 != 0) {
                byte[] msgCodes = new byte[36];
                int[] vals = {66, 121, 116, 101, 115, 32, 97, 114, 114, 97, 121, 32, 109, 117, 115, 116, 32, 98, 101, 32, 52, 32, 98, 121, 116, 101, 115, 32, 109, 117, 108, 116, 105, 112, 108, 101};
                for (int i = 0; i < msgCodes.length; i++) msgCodes[i] = (byte) (vals[i] ^ i ^ i);
                throw new IllegalArgumentException(new String(msgCodes));
            }
            String hex = CryptoUtil.toHex(slice);
            StringBuffer digitsBuf = new StringBuffer();
            // Each 32-bit word becomes ten zero-padded decimal digits.
            for (int i = 0; i < hex.length(); i += 8) {
                long val = Long.parseLong(hex.substring(i, i + 8), 16);
                String nibbles = Long.toString(val);
                for (int j = 0; j < 10 - nibbles.length(); j++) {
                    digitsBuf.append('0');
                }
                digitsBuf.append(nibbles);
            }
            String digits = digitsBuf.toString().substring(4);
            // Raw or alternate hex keeps the 16 ASCII digits. Otherwise the digit string is parsed
            // as hex into 8 bytes, one digit per nibble.
            if (policy.rawHex || policy.altHex) {
                out = new byte[16];
                System.arraycopy(digits.getBytes(), 0, out, 0, 16);
            } else {
                out = new byte[8];
                System.arraycopy(CryptoUtil.fromHex(digits), 0, out, 0, out.length);
            }
        } else if (slot.encoding == 1) {
            out = new byte[16];
            System.arraycopy(input, 0, out, 0, 8);
        }
        return out;
    }

    /**
     * preMix folds the right half into the left. Encoding 2 without raw or alternate hex returns
     * packed digits at once and skips the check value.
     */
    public static byte[] deriveOtpBytes(OtpSlot slot, byte[] digest, CheckInfo info) {
        SlotPolicy policy = slot.policy;
        if (policy.preMix) {
            digest[0] = (byte) (digest[0] ^ digest[4]);
            digest[1] = (byte) (digest[1] ^ digest[5]);
            digest[2] = (byte) (digest[2] ^ digest[6]);
            digest[3] = (byte) (digest[3] ^ digest[7]);
        }
        if (slot.encoding == 2 && !policy.altHex && !policy.rawHex) {
            return toDigits(slot, digest);
        }
        byte[] result;
        byte check = info.checkDigit;
        // Time-based codes fold neighbouring bytes and put the check value at byte 6. The
        // substitution rounds below then scramble bytes 4 to 6.
        if (policy.timeBased) {
            digest[2] = (byte) (digest[2] ^ digest[0]);
            digest[3] = (byte) (digest[3] ^ digest[1]);
            digest[4] = (byte) (digest[4] ^ digest[6]);
            digest[5] = (byte) (digest[5] ^ digest[7]);
            result = toDigits(slot, digest);
            if (slot.encoding == 2) {
                // For encoding 2, shifts the 16 ASCII digits left by two so that bytes 0 to 7 hold
                // digits 2 to 9.
                System.arraycopy(result, 2, result, 0, 8);
            }
            result[6] = (byte) check;
            // Six rounds of table substitution and nibble rotation over bytes 4..6.
            for (int round = 0; round < 6; round++) {
                for (int i = 0; i < 3; i++) {
                    byte value = result[4 + i];
                    result[4 + i] = (byte) substitutionTable[((byte) ((value & 240) >> 4) << 4) + (byte) (value & 15)];
                }
                // Rotates the six nibbles of bytes 4 to 6 right by one nibble position. For
                // example, 0x12 0x34 0x56 becomes 0x61 0x23 0x45.
                byte sixth = result[6];
                byte fifth = result[5];
                result[6] = (byte) (((fifth & 15) << 4) + ((sixth & 240) >> 4));
                byte fourth = result[4];
                result[5] = (byte) (((fourth & 15) << 4) + ((fifth & 240) >> 4));
                result[4] = (byte) (((byte) (sixth & 15) << 4) + ((fourth & 240) >> 4));
            }
        } else {
            result = toDigits(slot, digest);
            // Places the check value in the first position: the high nibble for encoding 1, an
            // ASCII digit for encoding 0, or the first character of its decimal text for alternate
            // hex.
            if (policy.digitOutput && ((byte) slot.encoding != 2 || policy.altHex)) {
                if (slot.encoding == 1) {
                    result[0] = (byte) ((result[0] & 15) + (check << 4));
                } else if (slot.encoding == 0) {
                    result[0] = (byte) ((byte) (48 + check) & 255);
                } else if (slot.encoding == 2 && policy.altHex) {
                    result[0] = (byte) Integer.toString((int) check).charAt(0);
                }
            }
            // Places the counter's last decimal digit. For example, counter 1234 gives 4 in the
            // low nibble of byte 0 for encoding 1, or as character 1 otherwise.
            if (policy.counterBased && ((byte) slot.encoding != 2 || policy.rawHex)) {
                byte val = (byte) (slot.counter % 10L);
                if (slot.encoding == 1) {
                    result[0] = (byte) ((result[0] & 240) + val);
                } else if (slot.encoding == 0) {
                    result[1] = (byte) ((val + 48) & 0xFF);
                } else if (slot.encoding == 2 && policy.rawHex) {
                    result[1] = (byte) Integer.toString((int) val).charAt(0);
                }
            }
        }
        return result;
    }

    /**
     * Time-based codes put the second part first. For example, with secondLen 2, "123456" splits
     * into second "12" and first "3456".
     */
    public static CodeParts splitOtp(OtpSlot slot, String otp) {
        SlotPolicy policy = slot.policy;
        String firstPart, secondPart;
        if (policy.timeBased) {
            secondPart = otp.substring(0, slot.secondLen);
            firstPart = otp.substring(slot.secondLen);
        } else {
            firstPart = otp.substring(0, slot.firstLen);
            secondPart = otp.substring(slot.firstLen);
        }
        return new CodeParts(firstPart, secondPart);
    }

    /**
     * total is firstLen + secondLen, and every branch cuts a window of that many characters before
     * splitting. CodeParts keeps only the first part.
     */
    public static CodeParts buildOtpParts(OtpSlot slot, byte[] digest) {
        SlotPolicy policy = slot.policy;
        int total = slot.firstLen + slot.secondLen;
        CodeParts code;
        byte encoding = slot.encoding;
        if (encoding == 1) {
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Time-based codes skip the zero padding, so a byte below 0x10 yields one hex
                // character and shifts the rest of the text.
                String byteHex = Integer.toHexString(digest[i] & 255);
                if (!policy.timeBased && byteHex.length() == 1) {
                    buf.append('0');
                }
                buf.append(byteHex);
            }
            String hexText = buf.toString().toUpperCase();
            // For short time-based codes, the window ends at character 14. For example, total 6
            // takes characters 8 to 13.
            if (!policy.timeBased || total >= 14) {
                hexText = hexText.substring(0, total);
            } else {
                hexText = hexText.substring(14 - total, 14);
            }
            code = splitOtp(slot, hexText);
        } else if (encoding == 0) {
            String ascii = (!policy.timeBased || total >= 14)
                    ? new String(digest, 0, total)
                    : new String(digest, 14 - total, total);
            code = splitOtp(slot, ascii);
        } else {
            String part1, part2;
            if (policy.rawHex || policy.altHex) {
                String ascii = new String(digest, 0, total);
                if (policy.timeBased) {
                    part2 = ascii.substring(0, slot.secondLen);
                    part1 = ascii.substring(slot.secondLen);
                } else {
                    part1 = ascii.substring(0, slot.firstLen);
                    part2 = ascii.substring(slot.firstLen);
                }
            } else {
                // The packed-digit form takes the last total hex characters, with secondLen
                // characters at the front as the second part.
                String hexText = CryptoUtil.toHex(digest);
                hexText = hexText.substring(hexText.length() - total);
                part2 = hexText.substring(0, slot.secondLen);
                part1 = hexText.substring(slot.secondLen);
            }
            code = new CodeParts(part1, part2);
        }
        return code;
    }

    /**
     * The check digit is appended after the whole code. In text form it is the computed value
     * minus 48, so a result of 55 appends "7". Encoding 1 appends the hex form of its packed
     * value.
     */
    public static String appendChecksum(OtpSlot slot, String code) {
        if (slot.hasChecksum) {
            boolean ascii = slot.encoding != 1;
            byte[] codeBytes = code.getBytes();
            int chk = ChecksumUtils.computeCheckDigit(codeBytes.length, codeBytes, ascii);
            if (ascii) {
                StringBuilder builder = TextUtils2.newBuilder(code);
                chk -= 48;
                code = builder.append(chk).toString();
            } else {
                byte encoded = OtpSlot.toBcd((byte) chk);
                code = TextUtils2.newBuilder(code).append(Integer.toHexString(encoded).toUpperCase()).toString();
            }
        }
        return code;
    }

    /**
     * Encrypts the first 8 bytes of block with the first 8 key bytes and writes the output back
     * from index 0. The key slice is then wiped.
     */
    public static void desEncrypt(byte[] block, byte[] key) {
        byte[] used = OtpSlot.slice(0, 8, key);
        byte[] input;
        if (block.length == 16) {
            input = OtpSlot.slice(0, block.length / 2, block);
        } else {
            input = new byte[8];
            System.arraycopy(block, 0, input, 0, input.length);
        }
        TokenCipherResult enc = CryptoUtil.runCipherKeyed((byte) 1, (byte) 2, used, null, input);
        System.arraycopy(enc.output, 0, block, 0, enc.output.length);
        CryptoUtil.wipe(used);
    }

    /**
     * Uses key bytes 0 to 7 and 8 to 15 as two 8-byte halves. The second half is applied first
     * through the inner helper and the first half second, so the key must be at least 16 bytes.
     */
    public static void tripleEncrypt(byte[] block, byte[] key) {
        byte[] k1 = OtpSlot.slice(0, 8, key);
        byte[] k2 = OtpSlot.slice(8, 8, key);
        byte[] input;
        if (block.length == 16) {
            input = OtpSlot.slice(0, block.length / 2, block);
        } else {
            input = new byte[8];
            System.arraycopy(block, 0, input, 0, input.length);
        }
        TokenCipherResult step1 = CryptoUtil.runCipherInner((byte) 1, (byte) 2, k2, null, input);
        TokenCipherResult step2 = CryptoUtil.runCipherKeyed((byte) 1, (byte) 2, k1, null, step1.output);
        System.arraycopy(step2.output, 0, block, 0, step2.output.length);
        CryptoUtil.wipe(k1);
        CryptoUtil.wipe(k2);
    }

    public static final class CheckInfo {
        public final byte checkDigit;

        public CheckInfo(byte checkDigit, byte[] block) {
            this.checkDigit = checkDigit;
        }
    }

    public static final class CodeParts {
        public final String first;

        public CodeParts(String first, String second) {
            this.first = first;
        }
    }

    /**
     * type is passed to the superclass and read back by generateOtp. detail carries authenticate's
     * extra value, and responses is the validated array, or null when responses were not requested
     * or the check failed.
     */
    public static final class ValidationResult extends SecretKeyHolder {
        public final int detail;
        public final String[] responses;
        public final OtpSession state;

        public ValidationResult(int type, OtpSession state, String[] responses, int detail) {
            super(type);
            this.state = state;
            this.responses = responses;
            this.detail = detail;
        }
    }
}
