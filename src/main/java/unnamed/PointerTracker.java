/*
 * Holds up to eight ByteUtil2 entries plus a separate main entry, each looked up by id. It also
 * owns a key buffer and a data buffer, whose byte arrays releaseAll passes to CryptoUtil.wipe.
 */
package unnamed;

public final class PointerTracker extends OtpSession {
    public final OtpHeader keyBuffer = new OtpHeader();
    public final OtpDetail dataBuffer = new OtpDetail();

    public final ByteUtil2[] pointers = new ByteUtil2[8];

    /**
     * Entry returned for the reserved id 100.
     */
    public ByteUtil2 mainPointer = new ByteUtil2();

    /**
     * Number of used slots in {@link #pointers}.
     */
    public int pointerCount;

    public final ByteUtil2 findPointerById(int theId) {
        // Id 100 is answered before the array is searched, so a slot whose id is 100 is never
        // returned.
        if (theId == 100) {
            return mainPointer;
        }

        // Only the first pointerCount slots are searched. The first match wins, and an unknown id
        // gives null.
        for (int i = 0; i < pointerCount; i++) {
            ByteUtil2 key = pointers[i];

            if (key.id == theId) {
                return key;
            }
        }

        return null;
    }

    /**
     * Wipes the data held in the buffers.
     */
    public final void releaseAll() {
        CryptoUtil.wipe(dataBuffer.seedBytes);
        CryptoUtil.wipe(dataBuffer.keyBytes);
        CryptoUtil.wipe(dataBuffer.counterBytes);
        CryptoUtil.wipe(dataBuffer.challengeBytes);

        CryptoUtil.wipe(keyBuffer.headerBytes);

        CryptoUtil.wipe(dataBuffer.pinBytes);
        CryptoUtil.wipe(dataBuffer.saltBytes);

        CryptoUtil.wipe(dataBuffer.tokenBytes);
        CryptoUtil.wipe(dataBuffer.signatureBytes);
    }
}
