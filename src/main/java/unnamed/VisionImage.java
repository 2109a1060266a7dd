package unnamed;

import android.graphics.Bitmap;

import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;

/**
 * Lost internal of the on-device vision SDK (firebase_ml), written from MlKitTextRecognizer: an
 * image to recognize, a bitmap or a buffer with its metadata, and the frame made from it once.
 */
public final class VisionImage {
    public ByteBuffer buffer;
    public ImageMetadata metadata;
    public Frame frame;
    public final long timestamp;
    private final Bitmap bitmap;

    public VisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.timestamp = android.os.SystemClock.elapsedRealtime();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
