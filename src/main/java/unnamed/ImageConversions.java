package unnamed;

/**
 * Lost internal of the on-device vision SDK (firebase_ml), written from MlKitTextRecognizer: image
 * buffer conversions.
 */
public final class ImageConversions {
    private ImageConversions() {
    }

    /** YV12 (Y plane, then V, then U) to NV21 (Y plane, then V and U interleaved). */
    public static byte[] yv12ToNv21(byte[] yv12) {
        int ySize = yv12.length * 2 / 3;
        int chroma = ySize / 4;
        byte[] nv21 = new byte[yv12.length];
        System.arraycopy(yv12, 0, nv21, 0, ySize);
        for (int i = 0; i < chroma; i++) {
            nv21[ySize + 2 * i] = yv12[ySize + i];
            nv21[ySize + 2 * i + 1] = yv12[ySize + chroma + i];
        }
        return nv21;
    }
}
