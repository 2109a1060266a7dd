package unnamed;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;

/**
 * Lost internal of the on-device vision SDK (firebase_ml), written from MlKitTextRecognizer: the
 * SDK's entry for one Firebase app (one per app key in instances), handing out its text recognizer.
 */
public final class VisionProvider {
    public static final HashMap instances = new HashMap();
    public final FirebaseApp app;

    public VisionProvider(FirebaseApp app) {
        this.app = app;
    }

    /** An on-device text recognizer on the app's context. */
    public TextRecognizerClient getTextRecognizer() {
        return new TextRecognizerClient(new OnDeviceRecognizer(new ModelRunner(), new RecognitionModel(app.getApplicationContext())));
    }
}
