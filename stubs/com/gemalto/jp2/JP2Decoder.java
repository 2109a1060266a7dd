package com.gemalto.jp2;

import android.graphics.Bitmap;

/* Stand-in for the JPEG 2000 decoder (com.gemalto.jp2:jp2-android is served by no registry the build reaches; it
 * is native code): the constructor and decode() the NFC reader calls. It decodes nothing and answers null, so a
 * chip photo in JPEG 2000 gives no face image. */
public class JP2Decoder {
    private final byte[] data;

    public JP2Decoder(byte[] data) {
        this.data = data;
    }

    public Bitmap decode() {
        return null;
    }
}
