package unnamed;

import android.graphics.Bitmap;

import com.dratelix.odeabank.ocr.OcrResultCallback;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Text recognizer backed by an on-device model. Success results reach OcrResultCallback on the
 * main thread.
 */
public final class MlKitTextRecognizer extends Delayer {

    public static MlKitTextRecognizer sharedInstance;
    public final String languageCode;
    public final TextRecognizerClient recognizer;

    public MlKitTextRecognizer(String languageCode) {
        AppInstance app = AppInstance.getInstance();
        String key = app.getKey();
        HashMap instances = VisionProvider.instances;
        VisionProvider provider;
        // There is one VisionProvider per app key, created lazily under the map's lock, so
        // concurrent constructors share one instance.
        synchronized (instances) {
            provider = (VisionProvider) instances.get(key);
            if (provider == null) {
                provider = new VisionProvider(app);
                instances.put(key, provider);
            }
        }
        recognizer = provider.getTextRecognizer();
        this.languageCode = languageCode;
    }

    public final void recognizeBitmap(Bitmap bitmap, int scanLanguage, OcrResultCallback callback) {
        VisionImage image = new VisionImage(bitmap);
        TextRecognizerClient client = recognizer;
        com.google.android.gms.internal.firebase_ml.x0 onDevice = client.onDeviceRecognizer;
        int frameRotation = 1;
        Checks.checkArgument(onDevice != null, "Either on-device or cloud text recognizer should be enabled.");
        OnDeviceRecognizer onDeviceRecognizer = client.onDeviceRecognizer;
        if (onDeviceRecognizer == null) {
            throw null;
        }
        ModelRunner runner = onDeviceRecognizer.runner;
        RecognitionModel model = onDeviceRecognizer.model;
        VisionFrame frame;
        // The frame is built once per image and cached under the image's lock; later calls reuse
        // image.frame.
        synchronized (image) {
            if (image.frame == null) {
                VisionFrame.Builder builder = new VisionFrame.Builder();
                if (image.buffer != null) {
                    int format = image.metadata.format;
                    int nv21 = 17;
                    // Only NV21 and YV12 buffers are accepted. YV12 is converted to NV21 first,
                    // and its metadata is rebuilt with format 17.
                    if (format != 17) {
                        if (image.metadata.format != 842094169) {
                            throw new IllegalStateException("Must be one of: IMAGE_FORMAT_NV21, IMAGE_FORMAT_YV12");
                        }
                        ByteBuffer buffer = image.buffer;
                        ((Buffer) buffer).rewind();
                        int limit = buffer.limit();
                        byte[] bytes = new byte[limit];
                        buffer.get(bytes, 0, limit);
                        image.buffer = ByteBuffer.wrap(ImageConversions.yv12ToNv21(bytes));
                        int width = image.metadata.width;
                        Checks.checkArgument(width > 0, "Image buffer width should be positive.");
                        int height = image.metadata.height;
                        Checks.checkArgument(height > 0, "Image buffer height should be positive.");
                        int rotation = image.metadata.rotation;
                        // Rotation must be one of 0 to 3.
                        Checks.check(rotation == 0 || rotation == 1 || rotation == 2 || rotation == 3);
                        image.metadata = new ImageMetadata(width, height, rotation, 17);
                    }
                    ByteBuffer buffer = image.buffer;
                    int width = image.metadata.width;
                    int height = image.metadata.height;
                    int imageFormat = image.metadata.format;
                    // Any other format would already have thrown above, so the format here is
                    // always 17 and nv21 is passed.
                    builder.setImageData(buffer, width, height, imageFormat != 17 ? imageFormat != 842094169 ? 0 : 842094169 : nv21);
                    int rotation = image.metadata.rotation;
                    // Rotations 0, 2 and 3 map to themselves, and 1 keeps frameRotation's initial
                    // 1; any other value throws.
                    if (rotation != 0) {
                        if (rotation != 1) {
                            if (rotation != 2) {
                                if (rotation != 3) {
                                    String message = new StringBuilder(29).append("Invalid rotation: ").append(rotation).toString();
                                    throw new IllegalArgumentException(message);
                                }
                                frameRotation = 3;
                            } else {
                                frameRotation = 2;
                            }
                        }
                    } else {
                        frameRotation = 0;
                    }
                    builder.frame.metadata.rotation = frameRotation;
                } else {
                    // Bitmap path: only the bitmap and its size are set, and rotation is not
                    // touched.
                    Bitmap imageBitmap = image.getBitmap();
                    int width = imageBitmap.getWidth();
                    int height = imageBitmap.getHeight();
                    VisionFrame builtFrame = builder.frame;
                    builtFrame.bitmap = imageBitmap;
                    VisionFrame.Metadata metadata = builtFrame.metadata;
                    metadata.width = width;
                    metadata.height = height;
                }
                long timestamp = image.timestamp;
                VisionFrame builtFrame = builder.frame;
                builtFrame.metadata.timestamp = timestamp;
                // At least one of buffer or bitmap must be set before the frame is cached.
                if (builtFrame.buffer == null && builtFrame.bitmap == null) {
                    throw new IllegalStateException("Missing image data.  Call either setBitmap or setImageData to specify the image");
                }
                image.frame = builtFrame;
            }
            frame = image.frame;
        }
        // Recognition runs asynchronously. Success goes to OcrSuccessListener on the main thread,
        // and failure goes to ChannelDispatcher.
        PendingTask task = runner.run(model, new FrameInput(frame));
        OcrSuccessListener listener = new OcrSuccessListener(this, scanLanguage, callback);
        task.addSuccessListener(MainThreadExecutors.MAIN_THREAD, listener);
        task.addFailureListener(new ChannelDispatcher(callback, 2));
    }

}
