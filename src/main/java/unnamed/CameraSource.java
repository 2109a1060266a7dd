package unnamed;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The camera preview feeding a detector (Mobile Vision's CameraSource): start opens the camera
 * facing the given way (0 back, 1 front), shows the preview on the holder and hands each preview
 * frame (NV21) to frameProcessor on its own thread.
 */
@SuppressWarnings("deprecation")
public final class CameraSource {
    public Context context;
    public int facing;
    public int requestedPreviewWidth = 1024;
    public int requestedPreviewHeight = 768;
    public boolean autoFocusEnabled;
    public float requestedFps = 30.0f;
    public FrameProcessingRunnable frameProcessor;
    public final Object cameraLock = new Object();
    public Thread processingThread;
    public Camera camera;
    /** The preview's buffers, by their arrays. */
    public final Map<byte[], ByteBuffer> previewBuffers = new IdentityHashMap<>();
    private int previewWidth;
    private int previewHeight;

    public CameraSource start(SurfaceHolder holder) throws IOException {
        synchronized (cameraLock) {
            if (camera != null) {
                return this;
            }
            camera = openCamera();
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                camera.release();
                camera = null;
                throw e;
            }
            processingThread = new Thread(frameProcessor);
            frameProcessor.setActive(true);
            processingThread.start();
        }
        return this;
    }

    private Camera openCamera() {
        int id = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        if (id == -1) {
            throw new IllegalStateException("Could not find requested camera.");
        }
        Camera opened = Camera.open(id);
        Camera.Parameters parameters = opened.getParameters();
        // The supported preview size closest to the requested one (of equally close sizes the
        // larger), and the supported frame-rate range closest to the requested rate.
        Camera.Size size = null;
        for (Camera.Size s : parameters.getSupportedPreviewSizes()) {
            int diff = Math.abs(s.width - requestedPreviewWidth) + Math.abs(s.height - requestedPreviewHeight);
            int best = size == null ? Integer.MAX_VALUE
                    : Math.abs(size.width - requestedPreviewWidth) + Math.abs(size.height - requestedPreviewHeight);
            if (diff < best || diff == best && s.width * s.height > size.width * size.height) {
                size = s;
            }
        }
        parameters.setPreviewSize(size.width, size.height);
        parameters.setPreviewFormat(ImageFormat.NV21);
        int fps = (int) (requestedFps * 1000.0f);
        int[] range = null;
        for (int[] r : parameters.getSupportedPreviewFpsRange()) {
            if (range == null || Math.abs(r[0] - fps) + Math.abs(r[1] - fps) < Math.abs(range[0] - fps) + Math.abs(range[1] - fps)) {
                range = r;
            }
        }
        parameters.setPreviewFpsRange(range[0], range[1]);
        if (autoFocusEnabled && parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        try {
            opened.setParameters(parameters);
        } catch (RuntimeException e) {
            opened.release();
            throw e;
        }
        previewWidth = size.width;
        previewHeight = size.height;
        opened.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera c) {
                frameProcessor.setNextFrame(data, c);
            }
        });
        for (int i = 0; i < 4; i++) {
            opened.addCallbackBuffer(createPreviewBuffer());
        }
        return opened;
    }

    private byte[] createPreviewBuffer() {
        int size = previewWidth * previewHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
        byte[] bytes = new byte[size];
        previewBuffers.put(bytes, ByteBuffer.wrap(bytes));
        return bytes;
    }

    /** Runs the detector on the latest frame; frames that come while it is busy are skipped. */
    public final class FrameProcessingRunnable implements Runnable {
        private final Detector<?> detector;
        private final Object lock = new Object();
        private boolean active = true;
        private byte[] pending;

        public FrameProcessingRunnable(Detector<?> detector) {
            this.detector = detector;
        }

        public void setActive(boolean active) {
            synchronized (lock) {
                this.active = active;
                lock.notifyAll();
            }
        }

        void setNextFrame(byte[] data, Camera c) {
            synchronized (lock) {
                if (pending != null) {
                    c.addCallbackBuffer(pending);
                }
                pending = data;
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                byte[] frame;
                synchronized (lock) {
                    while (active && pending == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    if (!active) {
                        return;
                    }
                    frame = pending;
                    pending = null;
                }
                try {
                    detector.receiveFrame(frame, previewWidth, previewHeight);
                } finally {
                    Camera c = camera;
                    if (c != null) {
                        c.addCallbackBuffer(frame);
                    }
                }
            }
        }
    }
}
