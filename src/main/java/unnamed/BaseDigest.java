package unnamed;

/**
 * Base of the MD4-family digests: buffers input into 32-bit words, and pads the message with a
 * 1 bit, zeros and its bit length before the last block.
 */
public abstract class BaseDigest {
    private final byte[] wordBuffer = new byte[4];
    private int wordBufferOffset;
    private long byteCount;

    public abstract int digest(byte[] output);

    public abstract void processWord(byte[] input, int inputOffset);

    public abstract void processLength(long bitLength);

    public abstract void processBlock();

    public abstract int getDigestSize();

    public void update(byte value) {
        wordBuffer[wordBufferOffset++] = value;
        if (wordBufferOffset == wordBuffer.length) {
            processWord(wordBuffer, 0);
            wordBufferOffset = 0;
        }
        byteCount++;
    }

    public void update(byte[] input, int offset, int length) {
        for (int i = 0; i < length; i++) {
            update(input[offset + i]);
        }
    }

    public void finish() {
        long bitLength = byteCount << 3;
        update((byte) 128);
        while (wordBufferOffset != 0) {
            update((byte) 0);
        }
        processLength(bitLength);
        processBlock();
    }

    public void reset() {
        byteCount = 0;
        wordBufferOffset = 0;
        java.util.Arrays.fill(wordBuffer, (byte) 0);
    }
}
