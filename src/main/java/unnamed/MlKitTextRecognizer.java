/*
 * Runs on-device text recognition on a bitmap and hands the results to an OCR callback. The
 * constructor gets one VisionProvider per FirebaseApp persistence key from a shared static map and
 * keeps that provider's text recognizer. recognizeBitmap wraps the bitmap in a VisionImage, builds
 * a vision Frame from its buffer or bitmap, and caches the Frame on the image. It then starts the
 * model run, whose outcome arrives through task listeners.
 */
package unnamed;

import android.graphics.Bitmap;

import com.dratelix.odeabank.ocr.OcrResultCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.vision.Frame;
import com.google.firebase.FirebaseApp;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;

public final class MlKitTextRecognizer extends RecognizerBase {

    public static MlKitTextRecognizer instance;
    public final String languageCode;
    public final TextRecognizerClient recognizer;

    public MlKitTextRecognizer(String languageCode) {
        FirebaseApp app = FirebaseApp.getInstance();
        String key = app.getPersistenceKey();
        HashMap instances = VisionProvider.instances;
        VisionProvider provider;
        // Lookup and insert share the map's lock, so constructors racing on the same key end up
        // sharing one provider.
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
        OnDeviceRecognizer onDevice = client.onDeviceRecognizer;
        int frameRotation = 1;
        // Only the on-device path exists here; a null onDeviceRecognizer fails this check before
        // any image work starts.
        Checks.checkArgument(onDevice != null, "Either on-device or cloud text recognizer should be enabled.");
        OnDeviceRecognizer onDeviceRecognizer = client.onDeviceRecognizer;
        if (onDeviceRecognizer == null) {
            throw null;
        }
        ModelRunner runner = onDeviceRecognizer.runner;
        RecognitionModel model = onDeviceRecognizer.model;
        Frame frame;
        // The frame is built at most once per VisionImage and kept in image.frame; holding the
        // image's lock stops two callers from both building it.
        synchronized (image) {
            if (image.frame == null) {
                Frame.Builder builder = new Frame.Builder();
                if (image.buffer != null) {
                    int format = image.metadata.format;
                    int nv21 = 17;
                    // Format 17 is used as is, 842094169 is converted in place, and any other
                    // buffer format throws; the check's message names these two as NV21 and YV12.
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
                        Checks.check(rotation == 0 || rotation == 1 || rotation == 2 || rotation == 3);
                        // The metadata is rebuilt with the same size and rotation but format 17,
                        // to match the converted buffer.
                        image.metadata = new ImageMetadata(width, height, rotation, 17);
                    }
                    ByteBuffer buffer = image.buffer;
                    int width = image.metadata.width;
                    int height = image.metadata.height;
                    int imageFormat = image.metadata.format;
                    // By this point the format can only be 17, so the nested choice passes 17.
                    builder.setImageData(buffer, width, height, imageFormat != 17 ? imageFormat != 842094169 ? 0 : 842094169 : nv21);
                    int rotation = image.metadata.rotation;
                    // Rotations 0, 2 and 3 map to the same frame rotation, and 1 keeps the initial
                    // value 1; anything else throws, for example 5 gives "Invalid rotation: 5".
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
                    builder.setRotation(frameRotation);
                } else {
                    // Images without a buffer take this path, and no rotation is set on the
                    // builder.
                    builder.setBitmap(image.getBitmap());
                }
                builder.setTimestampMillis(image.timestamp);
                image.frame = builder.build();
            }
            frame = image.frame;
        }
        // Recognition runs asynchronously. Success goes to OcrSuccessListener on the main thread,
        // and failure rejects the promise with "500" (ChannelDispatcher's failure case, which R8
        // merged with CameraX, Flutter and web view handlers that stay out of the build).
        Task task = runner.run(model, new FrameInput(frame));
        // scanLanguage is only passed through to the success listener; this class never reads it.
        OcrSuccessListener listener = new OcrSuccessListener(this, scanLanguage, callback);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        task.addOnFailureListener(e -> ((OcrResultCallback) callback).promise.reject("500", " unknownError"));
    }

}
