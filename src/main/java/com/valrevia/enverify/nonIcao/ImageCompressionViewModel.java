package com.valrevia.enverify.nonIcao;

import unnamed.Clearable;

/**
 * ViewModel for image compression.
 * Compressed image bytes are reported through {@link OnImageCompressedListener}.
 */
public class ImageCompressionViewModel extends Clearable {

    /**
     * Receives the compressed bytes; the view model declares no other members.
     */
    public interface OnImageCompressedListener {
        void onImageCompressed(byte[] compressedImage);
    }
}
