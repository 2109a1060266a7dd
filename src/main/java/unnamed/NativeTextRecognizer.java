package unnamed;

import android.content.Context;

import com.google.android.gms.internal.vision.zzal;

/** The on-device text recognition handle: the native model (zzal) reads the lines of a frame. */
public final class NativeTextRecognizer {
    public final Context context;
    public final zzal model;

    public NativeTextRecognizer(Context context, zzal model) {
        this.context = context;
        this.model = model;
    }

    public boolean isOperational() {
        return model.isOperational();
    }

    /** The text blocks of an NV21 frame. */
    public String[] recognize(byte[] nv21, int width, int height) {
        return model.recognize(nv21, width, height);
    }
}
