package unnamed;

import com.google.android.gms.vision.Frame;

/**
 * Lost internal of the on-device vision SDK (firebase_ml), written from MlKitTextRecognizer: the
 * frame given to a model run.
 */
public final class FrameInput {
    public final Frame frame;

    public FrameInput(Frame frame) {
        this.frame = frame;
    }
}
