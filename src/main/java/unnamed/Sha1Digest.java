/*
 * Implements SHA-1 compression over big-endian 32-bit words. processWord packs four bytes into the
 * schedule and compresses each block as soon as sixteen words are buffered. processLength places
 * the 64-bit message bit count in words 14 and 15. digest calls finish, writes the five state
 * words hashA to hashE as 20 bytes and resets, while bufferPos counts the words buffered in the
 * current block.
 */
package unnamed;

import org.bouncycastle.util.Pack;

public final class Sha1Digest extends BaseDigest
{
    public int hashA;
    public int hashB;
    public int hashC;
    public int hashD;
    public int hashE;
    public int bufferPos;
    /**
     * Words 0 to 15 hold the current block; words 16 to 79 are the expanded schedule, recomputed
     * for every block.
     */
    public final int[] schedule = new int[80];

    public Sha1Digest()
    {
        reset();
    }

    @Override
    public final int digest(byte[] output)
    {
        finish();

        // The output needs at least 20 bytes from index 0; the state is written big-endian, hashA
        // first.
        Pack.intToBigEndian(hashA, output, 0);
        Pack.intToBigEndian(hashB, output, 4);
        Pack.intToBigEndian(hashC, output, 8);
        Pack.intToBigEndian(hashD, output, 12);
        Pack.intToBigEndian(hashE, output, 16);

        // Resetting afterwards leaves the object ready for a new message.
        reset();

        return 20;
    }

    @Override
    public final void processBlock()
    {
        // Message schedule
        int[] s = schedule;
        for (int i = 16; i < 80; i++)
        {
            // Each expanded word is the XOR of words t-3, t-8, t-14 and t-16, rotated left by one.
            int b = s[i - 3] ^ s[i - 8] ^ s[i - 14] ^ s[i - 16];
            s[i] = b << 1 | b >>> 31;
        }

        int a = hashA;
        int b = hashB;
        int c = hashC;
        int d = hashD;
        int e = hashE;
        // j walks the schedule from 0 to 79: four phases, each of four passes of five words.
        int j = 0;

        // Rounds 0-19, five steps per pass
        for (int k = 0; k < 4; k++)
        {
            // Rather than shifting five variables every step, the roles rotate by renaming, so
            // after five steps a to e are back in place. This phase uses the choose function (b
            // and c) or (not b and d) with the constant 0x5A827999. Each b << 30 | b >>> 2 is a
            // rotate left by 30.
            int t1 = WordArithmetic.round((a << 5 | a >>> 27) + (c & b | ~b & d), s[j++], 1518500249, e);
            int b30 = b << 30 | b >>> 2;
            int t2 = WordArithmetic.round((t1 << 5 | t1 >>> 27) + (b30 & a | ~a & c), s[j++], 1518500249, d);
            int a30 = a << 30 | a >>> 2;
            int t3 = WordArithmetic.round((t2 << 5 | t2 >>> 27) + (a30 & t1 | ~t1 & b30), s[j++], 1518500249, c);
            e = t1 << 30 | t1 >>> 2;
            b = WordArithmetic.round((t3 << 5 | t3 >>> 27) + (e & t2 | ~t2 & a30), s[j++], 1518500249, b30);
            d = t2 << 30 | t2 >>> 2;
            a = WordArithmetic.round((b << 5 | b >>> 27) + (d & t3 | ~t3 & e), s[j++], 1518500249, a30);
            c = t3 << 30 | t3 >>> 2;
        }

        // Rounds 20-39
        for (int k = 0; k < 4; k++)
        {
            // Parity phase: f is b xor c xor d, with the constant 0x6ED9EBA1.
            int t1 = WordArithmetic.round((a << 5 | a >>> 27) + (b ^ c ^ d), s[j++], 1859775393, e);
            int b30 = b << 30 | b >>> 2;
            int t2 = WordArithmetic.round((t1 << 5 | t1 >>> 27) + (a ^ b30 ^ c), s[j++], 1859775393, d);
            int a30 = a << 30 | a >>> 2;
            int t3 = WordArithmetic.round((t2 << 5 | t2 >>> 27) + (t1 ^ a30 ^ b30), s[j++], 1859775393, c);
            e = t1 << 30 | t1 >>> 2;
            b = WordArithmetic.round((t3 << 5 | t3 >>> 27) + (t2 ^ e ^ a30), s[j++], 1859775393, b30);
            d = t2 << 30 | t2 >>> 2;
            a = WordArithmetic.round((b << 5 | b >>> 27) + (t3 ^ d ^ e), s[j++], 1859775393, a30);
            c = t3 << 30 | t3 >>> 2;
        }

        // Rounds 40-59
        for (int k = 0; k < 4; k++)
        {
            // Majority phase: f is (b and c) or (b and d) or (c and d), with the constant
            // 0x8F1BBCDC written as a signed int.
            int t1 = WordArithmetic.round((b & c | b & d | c & d) + (a << 5 | a >>> 27), s[j++], -1894007588, e);
            int b30 = b << 30 | b >>> 2;
            int t2 = WordArithmetic.round((a & b30 | a & c | b30 & c) + (t1 << 5 | t1 >>> 27), s[j++], -1894007588, d);
            int a30 = a << 30 | a >>> 2;
            int t3 = WordArithmetic.round((t1 & a30 | t1 & b30 | a30 & b30) + (t2 << 5 | t2 >>> 27), s[j++], -1894007588, c);
            e = t1 << 30 | t1 >>> 2;
            b = WordArithmetic.round((t2 & e | t2 & a30 | e & a30) + (t3 << 5 | t3 >>> 27), s[j++], -1894007588, b30);
            d = t2 << 30 | t2 >>> 2;
            a = WordArithmetic.round((t3 & d | t3 & e | d & e) + (b << 5 | b >>> 27), s[j++], -1894007588, a30);
            c = t3 << 30 | t3 >>> 2;
        }

        // Rounds 60-79
        for (int m = 0; m <= 3; m++)
        {
            // Parity again, with the constant 0xCA62C1D6 in its signed form.
            int t1 = WordArithmetic.round((a << 5 | a >>> 27) + (b ^ c ^ d), s[j++], -899497514, e);
            int b30 = b << 30 | b >>> 2;
            int t2 = WordArithmetic.round((t1 << 5 | t1 >>> 27) + (a ^ b30 ^ c), s[j++], -899497514, d);
            int a30 = a << 30 | a >>> 2;
            int t3 = WordArithmetic.round((t2 << 5 | t2 >>> 27) + (t1 ^ a30 ^ b30), s[j++], -899497514, c);
            e = t1 << 30 | t1 >>> 2;
            b = WordArithmetic.round((t3 << 5 | t3 >>> 27) + (t2 ^ e ^ a30), s[j++], -899497514, b30);
            d = t2 << 30 | t2 >>> 2;
            a = WordArithmetic.round((b << 5 | b >>> 27) + (t3 ^ d ^ e), s[j++], -899497514, a30);
            c = t3 << 30 | t3 >>> 2;
        }

        // The block result is added to the running state with wrapping int addition, which matches
        // SHA-1's addition modulo 2^32.
        hashA += a;
        hashB += b;
        hashC += c;
        hashD += d;
        hashE += e;

        bufferPos = 0;

        // Only words 0 to 15 need clearing, so a partial next block is zero-filled; words 16 to 79
        // are always recomputed.
        for (int p = 0; p < 16; p++)
        {
            s[p] = 0;
        }
    }

    @Override
    public final void processLength(long bitCount)
    {
        // The count needs words 14 and 15. With 15 words buffered there is no room, so that block
        // is compressed first and the count goes into a fresh zeroed block; with 14 or fewer it
        // shares the current block.
        if (bufferPos > 14)
        {
            processBlock();
        }

        // High 32 bits go to word 14 and low 32 bits to word 15; a 3-byte message of 24 bits gives
        // 0 and 24.
        schedule[14] = (int)(bitCount >>> 32);
        schedule[15] = (int)(bitCount & 0xFFFFFFFF);
    }

    @Override
    public final void processWord(byte[] input, int inputPos)
    {
        // The first byte needs no mask because shifting it left by 24 pushes its sign-extension
        // bits out of the int.
        int bufferWord =
            (input[inputPos] << 24)
            | ((input[inputPos + 1] & 255) << 16)
            | ((input[inputPos + 2] & 255) << 8)
            | (input[inputPos + 3] & 255);

        schedule[bufferPos++] = bufferWord;

        // Reaching sixteen words compresses the block at once, and processBlock sets bufferPos
        // back to 0.
        if (bufferPos == 16)
        {
            processBlock();
        }
    }

    @Override
    public final int getDigestSize()
    {
        return 20;
    }

    @Override
    public final void reset()
    {
        super.reset();

        // The standard SHA-1 initial state values.
        hashA = 0x67452301;
        hashB = 0xEFCDAB89;
        hashC = 0x98BADCFE;
        hashD = 0x10325476;
        hashE = 0xC3D2E1F0;

        bufferPos = 0;

        // All 80 schedule words are zeroed, not just the block, so no data from an earlier message
        // remains.
        for (int i = 0; i != schedule.length; i++)
        {
            schedule[i] = 0;
        }
    }
}
