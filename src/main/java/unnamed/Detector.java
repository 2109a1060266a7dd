package unnamed;

import android.util.SparseArray;

/**
 * A detector of items in camera frames (Mobile Vision's Detector): each frame's items go to the
 * processor set under processorLock.
 */
public abstract class Detector<T> {
    public final Object processorLock = new Object();
    public Processor<T> processor;

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    /** The items found in one frame, by id. */
    public static final class Detections<T> {
        public final SparseArray<T> detectedItems;

        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }
    }

    /** The items in an NV21 frame. */
    public abstract SparseArray<T> detect(byte[] nv21, int width, int height);

    public boolean isOperational() {
        return true;
    }

    /** Detects the frame's items and hands them to the processor, if one is set. */
    public void receiveFrame(byte[] nv21, int width, int height) {
        SparseArray<T> items = detect(nv21, width, height);
        synchronized (processorLock) {
            if (processor != null) {
                processor.receiveDetections(new Detections<>(items));
            }
        }
    }
}
