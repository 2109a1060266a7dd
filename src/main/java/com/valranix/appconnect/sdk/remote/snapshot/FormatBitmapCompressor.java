package com.valranix.appconnect.sdk.remote.snapshot;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.OutputStream;

/**
 * Compresses specified bitmap to specified output stream using android bitmap compression.
 */
class FormatBitmapCompressor implements BitmapCompressor {
    private final Bitmap.CompressFormat format;
    private final int quality;

    public FormatBitmapCompressor(@NonNull final Bitmap.CompressFormat format, final int quality) {
        this.format = format;
        this.quality = quality;
    }

    /**
     * Returns the respecting compression format for given extension.
     *
     * @param extension File extension.
     *
     * @return Respecting bitmap compression format.
     */
    public static Bitmap.CompressFormat formatForExtension(@NonNull final String extension) {
        // Matching is exact and case-sensitive and needs the dot, so ".PNG" or "png" map to JPEG.
        switch (extension) {
            case ".webp":
                return Bitmap.CompressFormat.WEBP;
            case ".png":
                return Bitmap.CompressFormat.PNG;
        }

        return Bitmap.CompressFormat.JPEG;
    }

    @Override
    public void compress(@NonNull final Bitmap bitmap,
                         @NonNull final OutputStream outputStream) {
        // PNG is lossless, so the quality value has no effect on PNG output.
        bitmap.compress(this.format, this.quality, outputStream);
    }
}
