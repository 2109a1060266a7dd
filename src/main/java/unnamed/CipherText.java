package unnamed;

import android.util.Base64;

/** Cipher output; its text is the Base64 of the bytes. */
public final class CipherText {
    public final byte[] bytes;

    public CipherText(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public String toString() {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
