package unnamed;

/**
 * Lost internal of the on-device vision SDK (firebase_ml), written from MlKitTextRecognizer: the
 * size, rotation (0 to 3) and format of an image buffer.
 */
public final class ImageMetadata {
    public final int width;
    public final int height;
    public final int rotation;
    public final int format;

    public ImageMetadata(int width, int height, int rotation, int format) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
    }
}
