/*
 * Computes an MD5 hash over words supplied through its BaseDigest parent. processWord packs each
 * four input bytes into a little-endian word, and every sixteenth word triggers processBlock,
 * which mixes the buffered words into the four state registers and then clears the buffer.
 * processLength puts the 64-bit length into the last two words of the final block. digest calls
 * finish, writes the 16-byte result and resets for reuse. The registers and the word buffer are
 * shared by these methods and carry over between calls until reset.
 */
package unnamed;

public final class Md5Digest extends BaseDigest {

  /**
   * stateA to stateD hold the running chaining values; each processBlock adds its result into
   * them.
   */
  public int stateA;
  public int stateB;
  public int stateC;
  /**
   * Sixteen-word block buffer. processWord fills it from index 0, and it is zeroed after every
   * block and on reset.
   */
  public final int words[] = new int[16];
  /**
   * Number of words buffered in the current block, from 0 to 16. Reaching 16 triggers
   * processBlock, which sets it back to 0.
   */
  public int wordIndex;
  public int stateD;

  /**
   * Calling reset here loads the initial register values, so a new instance is ready for input.
   */
  public Md5Digest() {
    reset();
  }

  /**
   * Rotates a 32-bit value left by i3 bits; for example, rotateLeft(0x80000001, 1) is 0x00000003.
   * When i3 is 0, Java masks the shift by 32 down to a shift by 0, so the value comes back
   * unchanged.
   */
  public static int rotateLeft(int i2, int i3) {
    return (i2 << i3) | (i2 >>> (32 - i3));
  }

  /**
   * Stores i2 at bArr[i3] to bArr[i3+3], low byte first; for example, 0x12345678 becomes the bytes
   * 78 56 34 12.
   */
  public static void writeWordLE(int i2, int i3, byte[] bArr) {
    bArr[i3] = (byte) i2;
    bArr[i3 + 1] = (byte) (i2 >>> 8);
    bArr[i3 + 2] = (byte) (i2 >>> 16);
    bArr[i3 + 3] = (byte) (i2 >>> 24);
  }

  @Override
  public final int digest(byte[] bArr) {
    // finish comes from BaseDigest and is called before the registers are read. bArr must have at
    // least 16 bytes from index 0.
    finish();
    writeWordLE(stateA, 0, bArr);
    writeWordLE(stateB, 4, bArr);
    writeWordLE(stateC, 8, bArr);
    writeWordLE(stateD, 12, bArr);
    // Resetting after output lets the same object hash a new message. The returned 16 is the
    // number of bytes written.
    reset();
    return 16;
  }

  // Runs the four MD5 rounds over the 16 buffered words.
  @Override
  public final void processBlock() {

    // Local copies leave the registers unchanged until the additions at the end of the block.
    int i2 = stateA;
    int i3 = stateB;
    int i4 = stateC;
    int i5 = stateD;
    int[] iArr = words;

    // Steps 1 to 16 use the selection function (b & c) | (~b & d), read words 0 to 15 in order,
    // and shift by 7, 12, 17 and 22. Each step's result becomes the b of the next step, and the
    // oldest of the four values becomes the addend.
    int a = DigestMath.step(i2 + ((i4 & i3) | (~i3 & i5)), iArr[0], -680876936, 7, i3);
    int a2 = DigestMath.step(i5 + ((i3 & a) | (~a & i4)), iArr[1], -389564586, 12, a);
    int a3 = DigestMath.step(i4 + ((a & a2) | (~a2 & i3)), iArr[2], 606105819, 17, a2);
    int a4 = DigestMath.step(i3 + ((a2 & a3) | (~a3 & a)), iArr[3], -1044525330, 22, a3);
    int a5 = DigestMath.step(a + ((a3 & a4) | (~a4 & a2)), iArr[4], -176418897, 7, a4);
    int a6 = DigestMath.step(a2 + ((a4 & a5) | (~a5 & a3)), iArr[5], 1200080426, 12, a5);
    int a7 = DigestMath.step(a3 + ((a5 & a6) | (~a6 & a4)), iArr[6], -1473231341, 17, a6);
    int a8 = DigestMath.step(a4 + ((a6 & a7) | (~a7 & a5)), iArr[7], -45705983, 22, a7);
    int a9 = DigestMath.step(a5 + ((a7 & a8) | (~a8 & a6)), iArr[8], 1770035416, 7, a8);
    int a10 = DigestMath.step(a6 + ((a8 & a9) | (~a9 & a7)), iArr[9], -1958414417, 12, a9);
    int a11 = DigestMath.step(a7 + ((a9 & a10) | (~a10 & a8)), iArr[10], -42063, 17, a10);
    int a12 = DigestMath.step(a8 + ((a10 & a11) | (~a11 & a9)), iArr[11], -1990404162, 22, a11);
    int a13 = DigestMath.step(a9 + ((a11 & a12) | (~a12 & a10)), iArr[12], 1804603682, 7, a12);
    int a14 = DigestMath.step(a10 + ((a12 & a13) | (~a13 & a11)), iArr[13], -40341101, 12, a13);
    int a15 = DigestMath.step(a11 + ((a13 & a14) | (~a14 & a12)), iArr[14], -1502002290, 17, a14);
    int a16 = DigestMath.step(a12 + ((a14 & a15) | (~a15 & a13)), iArr[15], 1236535329, 22, a15);
    // Steps 17 to 32 use (b & d) | (c & ~d). They read words starting at 1 and advancing by 5
    // modulo 16 (1, 6, 11, 0, and so on), and shift by 5, 9, 14 and 20.
    int a17 = DigestMath.step(a13 + ((a16 & a14) | (~a14 & a15)), iArr[1], -165796510, 5, a16);
    int a18 = DigestMath.step(a14 + ((a17 & a15) | (~a15 & a16)), iArr[6], -1069501632, 9, a17);
    int a19 = DigestMath.step(a15 + ((a18 & a16) | (~a16 & a17)), iArr[11], 643717713, 14, a18);
    int a20 = DigestMath.step(a16 + ((a19 & a17) | (~a17 & a18)), iArr[0], -373897302, 20, a19);
    int a21 = DigestMath.step(a17 + ((a20 & a18) | (~a18 & a19)), iArr[5], -701558691, 5, a20);
    int a22 = DigestMath.step(a18 + ((a21 & a19) | (~a19 & a20)), iArr[10], 38016083, 9, a21);
    int a23 = DigestMath.step(a19 + ((a22 & a20) | (~a20 & a21)), iArr[15], -660478335, 14, a22);
    int a24 = DigestMath.step(a20 + ((a23 & a21) | (~a21 & a22)), iArr[4], -405537848, 20, a23);
    int a25 = DigestMath.step(a21 + ((a24 & a22) | (~a22 & a23)), iArr[9], 568446438, 5, a24);
    int a26 = DigestMath.step(a22 + ((a25 & a23) | (~a23 & a24)), iArr[14], -1019803690, 9, a25);
    int a27 = DigestMath.step(a23 + ((a26 & a24) | (~a24 & a25)), iArr[3], -187363961, 14, a26);
    int a28 = DigestMath.step(a24 + ((a27 & a25) | (~a25 & a26)), iArr[8], 1163531501, 20, a27);
    int a29 = DigestMath.step(a25 + ((a28 & a26) | (~a26 & a27)), iArr[13], -1444681467, 5, a28);
    int a30 = DigestMath.step(a26 + ((a29 & a27) | (~a27 & a28)), iArr[2], -51403784, 9, a29);
    int a31 = DigestMath.step(a27 + ((a30 & a28) | (~a28 & a29)), iArr[7], 1735328473, 14, a30);
    int a32 = DigestMath.step(a28 + ((a31 & a29) | (~a29 & a30)), iArr[12], -1926607734, 20, a31);
    // Steps 33 to 48 use b ^ c ^ d. They read words starting at 5 and advancing by 3 modulo 16,
    // and shift by 4, 11, 16 and 23.
    int a33 = DigestMath.step(a29 + ((a32 ^ a31) ^ a30), iArr[5], -378558, 4, a32);
    int a34 = DigestMath.step(a30 + ((a33 ^ a32) ^ a31), iArr[8], -2022574463, 11, a33);
    int a35 = DigestMath.step(a31 + ((a34 ^ a33) ^ a32), iArr[11], 1839030562, 16, a34);
    int a36 = DigestMath.step(a32 + ((a35 ^ a34) ^ a33), iArr[14], -35309556, 23, a35);
    int a37 = DigestMath.step(a33 + ((a36 ^ a35) ^ a34), iArr[1], -1530992060, 4, a36);
    int a38 = DigestMath.step(a34 + ((a37 ^ a36) ^ a35), iArr[4], 1272893353, 11, a37);
    int a39 = DigestMath.step(a35 + ((a38 ^ a37) ^ a36), iArr[7], -155497632, 16, a38);
    int a40 = DigestMath.step(a36 + ((a39 ^ a38) ^ a37), iArr[10], -1094730640, 23, a39);
    int a41 = DigestMath.step(a37 + ((a40 ^ a39) ^ a38), iArr[13], 681279174, 4, a40);
    int a42 = DigestMath.step(a38 + ((a41 ^ a40) ^ a39), iArr[0], -358537222, 11, a41);
    int a43 = DigestMath.step(a39 + ((a42 ^ a41) ^ a40), iArr[3], -722521979, 16, a42);
    int a44 = DigestMath.step(a40 + ((a43 ^ a42) ^ a41), iArr[6], 76029189, 23, a43);
    int a45 = DigestMath.step(a41 + ((a44 ^ a43) ^ a42), iArr[9], -640364487, 4, a44);
    int a46 = DigestMath.step(a42 + ((a45 ^ a44) ^ a43), iArr[12], -421815835, 11, a45);
    int a47 = DigestMath.step(a43 + ((a46 ^ a45) ^ a44), iArr[15], 530742520, 16, a46);
    int a48 = DigestMath.step(a44 + ((a47 ^ a46) ^ a45), iArr[2], -995338651, 23, a47);
    // Steps 49 to 64 use c ^ (b | ~d). They read words starting at 0 and advancing by 7 modulo 16,
    // and shift by 6, 10, 15 and 21.
    int a49 = DigestMath.step(a45 + ((~a46 | a48) ^ a47), iArr[0], -198630844, 6, a48);
    int a50 = DigestMath.step(a46 + ((~a47 | a49) ^ a48), iArr[7], 1126891415, 10, a49);
    int a51 = DigestMath.step(a47 + ((~a48 | a50) ^ a49), iArr[14], -1416354905, 15, a50);
    int a52 = DigestMath.step(a48 + ((~a49 | a51) ^ a50), iArr[5], -57434055, 21, a51);
    int a53 = DigestMath.step(a49 + ((~a50 | a52) ^ a51), iArr[12], 1700485571, 6, a52);
    int a54 = DigestMath.step(a50 + ((~a51 | a53) ^ a52), iArr[3], -1894986606, 10, a53);
    int a55 = DigestMath.step(a51 + ((~a52 | a54) ^ a53), iArr[10], -1051523, 15, a54);
    int a56 = DigestMath.step(a52 + ((~a53 | a55) ^ a54), iArr[1], -2054922799, 21, a55);
    int a57 = DigestMath.step(a53 + ((~a54 | a56) ^ a55), iArr[8], 1873313359, 6, a56);
    int a58 = DigestMath.step(a54 + ((~a55 | a57) ^ a56), iArr[15], -30611744, 10, a57);
    int a59 = DigestMath.step(a55 + ((~a56 | a58) ^ a57), iArr[6], -1560198380, 15, a58);
    int a60 = DigestMath.step(a56 + ((~a57 | a59) ^ a58), iArr[13], 1309151649, 21, a59);
    int a61 = DigestMath.step(a57 + ((~a58 | a60) ^ a59), iArr[4], -145523070, 6, a60);
    int a62 = DigestMath.step(a58 + ((~a59 | a61) ^ a60), iArr[11], -1120210379, 10, a61);
    int a63 = DigestMath.step(a59 + ((~a60 | a62) ^ a61), iArr[2], 718787259, 15, a62);
    int a64 = DigestMath.step(a60 + ((~a61 | a63) ^ a62), iArr[9], -343485551, 21, a63);

    // The last four step results map back to the registers by position: a61 to A, a64 to B, a63 to
    // C and a62 to D. Each is added to the value that register held when the block started.
    stateA = a61 + stateA;
    stateB = a64 + stateB;
    stateC = a63 + stateC;
    stateD = a62 + stateD;
    // Zeroing the buffer keeps the unused words of a later partial block at zero rather than left
    // over from this block; processLength writes only words 14 and 15.
    wordIndex = 0;
    int i = 0;
    while (true) {
      int[] iArr2 = words;
      if (i == iArr2.length) {
        return;
      } else {
        iArr2[i] = 0;
      }
      i++;
    }
  }

  @Override
  public final void processLength(long j2) {
    // When 15 words are already used, writing the length would overwrite data. The block is
    // therefore processed first, and the length goes into the newly cleared buffer. With 14 or
    // fewer words used, the length shares the current block.
    if (wordIndex > 14) {
      processBlock();
    }
    // The low 32 bits go into word 14 and the high 32 bits into word 15; for example, a length of
    // 0x100000008 stores 8 and 1.
    words[14] = (int) (j2 & -1);
    words[15] = (int) (j2 >>> 32);
  }

  @Override
  public final void processWord(byte[] bArr, int i2) {
    int at = wordIndex;
    wordIndex =at+1;

    // The bytes at i2 to i2+3 are combined low byte first, so 01 02 03 04 gives 0x04030201. The
    // caller must keep i2 + 3 inside bArr.
    words[at] = (int) (((long) bArr[i2 + 3] & 255) << 24 | ((long) bArr[i2] & 255) | ((long) (bArr[i2 + 1] & 255) << 8) | (((long) bArr[i2 + 2] & 255) << 16));
    if (wordIndex == 16) {
      processBlock();
    }
  }

  @Override
  public final int getDigestSize() {
    return 16;
  }

  @Override
  public final void reset() {
    // The register values loaded below are the standard MD5 initial values.
    super.reset();
    stateA = 1732584193;
    stateB = -271733879;
    stateC = -1732584194;
    stateD =  271733878;
    wordIndex = 0;
    int i2 = 0;
    while (true) {
      int[] iArr = words;
      if (i2 != iArr.length) {
        iArr[i2] = 0;
        i2++;
      } else {
        return;
      }
    }
  }
}
